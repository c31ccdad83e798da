package com.tellalio.android.argus.settings

import android.widget.ImageView
import com.tellalio.android.argus.api.model.User
import com.tellalio.android.argus.view.ImageViewTarget

/**
 * Loads a user's avatar and background picture into views.
 */
interface UserPhotosLoader {
    fun loadProfilePicture(profile: User, source: ImageViewTarget)

    fun loadBackgroundPicture(profile: User, source: ImageView)
}
