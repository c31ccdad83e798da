package com.tellalio.android.argus.authentication

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.model.UserProfile

/**
 * Sends the local profile to the server and returns the profile the server keeps.
 */
object ProfileUploader {
    /**
     * Blocks until the server answers, so it must not run on the main thread.
     */
    @JvmStatic
    @Throws(APIException::class)
    fun uploadUserProfileSynchronously(session: Session, user: UserProfile): UserProfile {
        return API.getInstance().callRequest(UpdateUserProfileRequest(session, user))
            ?: throw APIException("The server returned no user profile!")
    }
}
