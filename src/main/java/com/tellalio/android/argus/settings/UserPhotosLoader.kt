package com.tellalio.android.argus.settings

import android.widget.ImageView
import com.tellalio.android.argus.api.model.User
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.view.ImageViewTarget

/**
 * Loads the avatar and background picture of a user, or of the signed-in user's profile, into
 * views.
 */
interface UserPhotosLoader {
    fun loadProfilePicture(profile: User, source: ImageViewTarget)

    fun loadBackgroundPicture(profile: User, source: ImageView)

    fun loadProfilePicture(userProfile: UserProfile, source: ImageViewTarget)

    fun loadBackgroundPicture(userProfile: UserProfile, source: ImageView)
}
