/*
 * Shows one image full screen with a close button over it. Both start overloads go through
 * createStartingIntent, which puts the image Uri under IMAGE_KEY. onCreate reads that Uri back,
 * sets up the close button and then passes the Uri and the image view to PicassoImageLoader.
 */
package com.tellalio.android.argus.imageDisplay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.tellalio.android.argus.core.databinding.ActivityFullscreenImageBinding
import com.tellalio.android.argus.core.databinding.ViewWebViewClosingButtonBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

class FullscreenImageActivity : DisposableActivity() {

    private lateinit var binding: ActivityFullscreenImageBinding
    private lateinit var closeBinding: ViewWebViewClosingButtonBinding
    private lateinit var image: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        binding = ActivityFullscreenImageBinding.inflate(layoutInflater)
        // Passing binding.root with true adds the close button layout into the image layout before
        // that layout becomes the content view.
        closeBinding = ViewWebViewClosingButtonBinding.inflate(layoutInflater, binding.root, true)
        setContentView(binding.root)

        // The !! throws when the intent has no IMAGE_KEY extra, so launching without the companion
        // start methods fails here.
        image = intent.getParcelableExtra(IMAGE_KEY)!!

        setupCloseButton()

        loadImage()
    }

    private fun loadImage() {
        val imageView = binding.imageView
        PicassoImageLoader.cancelCurrentLoadNewImage(image, imageView)
    }

    private fun setupCloseButton() {
        // The cross label's text is looked up in ArgusIconMap under the key close; tapping it
        // finishes the activity.
        closeBinding.cross.text = ArgusIconMap.getInstance()["close"]
        closeBinding.cross.setOnClickListener {
            finish()
        }
    }

    companion object {
        private const val IMAGE_KEY = "IMAGE_KEY"
        fun start(activity: Activity, image: Uri) {
            activity.startActivity(createStartingIntent(activity, image))
        }

        fun start(fragment: Fragment, image: Uri) {
            val context = fragment.requireContext()
            fragment.startActivity(createStartingIntent(context, image))
        }

        private fun createStartingIntent(context: Context, image: Uri): Intent {
            val intent = Intent(context, FullscreenImageActivity::class.java)
            intent.putExtra(IMAGE_KEY, image)
            return intent
        }
    }
}
