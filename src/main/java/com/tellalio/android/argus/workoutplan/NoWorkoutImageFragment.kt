/*
 * Shows one image loaded from a local file path passed in as a fragment argument. newInstance
 * stores the path in the arguments Bundle. onViewCreated reads it back and loads the image with
 * Picasso into the binding's image view. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.tellalio.android.argus.workoutplan

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.databinding.FragmentNoWorkoutImageBinding
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import java.io.File

class NoWorkoutImageFragment : Fragment() {

    private lateinit var imagePath: String
    private var _binding: FragmentNoWorkoutImageBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNoWorkoutImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadImage, because imagePath is lateinit and loadImage reads it.
        initFieldsFromArguments()
        loadImage()
    }

    // MARK: Image load

    private fun loadImage() {
        val uri = Uri.fromFile(File(imagePath))
        PicassoImageLoader.getInstance().load(uri).into(binding.image)
    }

    // MARK: Initialization

    private fun initFieldsFromArguments() {
        val arguments = requireArguments()
        // The fragment must be created through newInstance; missing arguments or a missing key
        // throw here.
        imagePath = arguments.getString(IMAGE_PATH_KEY)!!
    }

    // MARK: Lifecycle

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the destroyed
        // views.
        _binding = null
    }

    // MARK: Companion

    companion object {
        private const val IMAGE_PATH_KEY = "IMAGE_PATH_KEY"

        /**
         * Arguments in a Bundle are restored when the system recreates the fragment, unlike
         * constructor parameters.
         */
        fun newInstance(imagePath: String): NoWorkoutImageFragment {
            val fragment = NoWorkoutImageFragment()

            val bundle = Bundle()
            bundle.putString(IMAGE_PATH_KEY, imagePath)
            fragment.arguments = bundle

            return fragment
        }
    }
}
