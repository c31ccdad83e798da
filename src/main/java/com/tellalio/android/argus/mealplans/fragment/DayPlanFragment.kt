/*
 * Shows a day plan's breakfast, lunch and dinner images in one row, and sends non-premium users to
 * a premium screen when they tap the row. newInstance stores the image URLs as arguments, and
 * onCreate reads them into fields. onViewCreated then loads each image through Picasso, sized from
 * the device's portrait width. The binding exists only between onCreateView and onDestroyView, so
 * image loading has to happen inside that window.
 */
package com.tellalio.android.argus.mealplans.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.databinding.CellHorizontalMealImagesViewBinding
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.premium.PremiumScreenActivity
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.DeviceUtils
import com.tellalio.android.argus.utils.picasso.BitmapBorderTransformation
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.facebook.appevents.AppEventsLogger

/**Fragment showing specific day plan
 * */
class DayPlanFragment : Fragment() {

    /**
     * Cleared in onDestroyView because the fragment can outlive its view; the binding getter
     * throws if used outside that window.
     */
    private var _binding: CellHorizontalMealImagesViewBinding? = null
    private val binding: CellHorizontalMealImagesViewBinding
        get() = _binding!!

    /**
     * Set from the "index" argument, which newInstance never stores, so Bundle.getInt yields 0
     * whenever arguments exist; 1 is used only when there are no arguments.
     */
    private var indexNumber = 0
    private lateinit var breakfastImage: String
    private lateinit var lunchImage: String
    private lateinit var dinnerImage: String

    private lateinit var mEventsLogger: AppEventsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no activity when onCreate runs.
        mEventsLogger = activity?.let { AppEventsLogger.newLogger(it) }!!
        indexNumber = if (arguments != null) requireArguments().getInt(ARGUMENT) else 1
        // A missing key or missing arguments gives an empty string, which onViewCreated treats as
        // no image.
        breakfastImage = arguments?.getString(BREAKFAST, "") ?: ""
        lunchImage = arguments?.getString(LUNCH, "") ?: ""
        dinnerImage = arguments?.getString(DINNER, "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CellHorizontalMealImagesViewBinding.inflate(inflater, container, false)
        val view: View = binding.root
        (view as RelativeLayout).setOnClickListener {
            // Only non-premium users get the premium flow; a premium user's tap does nothing.
            if (!PremiumStatus.isPremium(UserProfile.premiumStatus)) {
                val params = Bundle()
                params.putString("Selection Screen", "Meal Plans Overview - Recipes")
                openPremiumScreen("")
                mEventsLogger.logEvent("AA_Application Premium Select", params)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deviceSize = DeviceUtils.getDeviceWidthPortait()
        // Each image is 70% of a third of the portrait width, and its height is 70% of that. For a
        // width of 1080, 1080 / 3 * 0.7 gives 252, and 252 * 0.7 truncates to 176.
        val imageDimension = ((deviceSize / 3) * 0.7).toInt()
        val imageHeightDimen = (imageDimension * 0.7).toInt()
        // Empty URLs are skipped, so that slot keeps whatever its layout shows.
        if (breakfastImage.isNotEmpty()) PicassoImageLoader.getInstance().load(breakfastImage).centerCrop().resize(imageDimension, imageHeightDimen).transform(BitmapBorderTransformation(10, 0)).into(binding.breakfast);
        if (lunchImage.isNotEmpty()) PicassoImageLoader.getInstance().load(lunchImage).centerCrop().resize(imageDimension, imageHeightDimen).transform(BitmapBorderTransformation(10, 0)).into(binding.lunch);
        if (dinnerImage.isNotEmpty()) PicassoImageLoader.getInstance().load(dinnerImage).resize(imageDimension, imageHeightDimen).centerCrop().transform(BitmapBorderTransformation(10, 0)).into(binding.dinner);
    }

    private fun openPremiumScreen(entryPoint: String) {
        // A non-null result opens PremiumScreenActivity; a null result goes straight to
        // PremiumPurchaseActivity. Both are started for a result with the same entryPoint.
        val constanst = AZB.getCaloriePremiumDetails("calorieapp_premium")
        if (constanst != null) {
            PremiumScreenActivity.startActivityForResult(activity as Activity?, entryPoint)
        } else {
            PremiumPurchaseActivity.startActivityForResult(requireActivity(), entryPoint)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    companion object {
        private const val ARGUMENT = "index"
        private const val BREAKFAST = "breakfast"
        private const val LUNCH = "lunch"
        private const val DINNER = "dinner"
        /**
         * Creates a new DayPlanFragment with the breakfast, lunch and dinner
         * image URLs as arguments.
         */
        fun newInstance(breakfastImage: String, lunchImage: String,dinnerImage:String): DayPlanFragment {
            val f = DayPlanFragment()
            val bundle = Bundle()
            bundle.putString(BREAKFAST,breakfastImage)
            bundle.putString(LUNCH,lunchImage)
            bundle.putString(DINNER,dinnerImage)
            // Passing data as arguments lets the fragment be recreated without constructor
            // parameters and still find its image URLs.
            f.arguments = bundle
            return f
        }
    }
}
