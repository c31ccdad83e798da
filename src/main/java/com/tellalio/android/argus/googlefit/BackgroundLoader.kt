package com.tellalio.android.argus.googlefit

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

/** Loads the full-screen background of the onboarding screens, scaled to fill the view. */
object BackgroundLoader {
    @JvmStatic
    fun loadOnboardingBackground(imageView: ImageView, @DrawableRes background: Int) {
        PicassoImageLoader.getInstance().load(background).fit().centerCrop().into(imageView)
    }
}
