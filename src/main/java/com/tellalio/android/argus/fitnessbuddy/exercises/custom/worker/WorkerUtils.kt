/*
 * Uploads exercise photos using the default session. A blocking upload returns the hosted URL or
 * null. Two asynchronous variants hand the response to a callback instead. A check reports whether
 * an image string names a local file.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.worker

import android.net.Uri
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.model.PhotoUploadResponse
import com.tellalio.android.argus.api.request.PhotoUploadRequest
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.utils.Log
import java.io.IOException

object WorkerUtils {
    /**
     * Returns the response href. An IOException or a missing href both give null, while any other
     * exception reaches the caller.
     */
    fun uploadExercisePhoto(image: String) : String? {
        try {
            val session = SessionController.getDefaultSession()
            val api = API.getInstance()
            val photoUploadResponse = api.callRequest(PhotoUploadRequest(session, Uri.parse(image)))
            val href = photoUploadResponse?.href
            if (href != null) {
                return href
            } else {
                Log.d(UploadCustomExerciseTask.TAG, "Update failed href is missing")
            }
        } catch (e: IOException) {
            return null
        }
        return null
    }

    /**
     * Parses the string into a Uri and passes it to the Uri overload.
     */
    fun uploadPhotoAsync(image: String, callback: API.OnAPIAsyncResponse<PhotoUploadResponse>) {
        uploadPhotoAsync(Uri.parse(image), callback)
    }

    fun uploadPhotoAsync(image: Uri, callback: API.OnAPIAsyncResponse<PhotoUploadResponse>) {
        val session = SessionController.getDefaultSession()
        API.getInstance().asyncCallRequest(PhotoUploadRequest(session, image) ,callback)
    }

    /**
     * Null counts as not local; any string starting with "file", such as a file: URI, counts as
     * local.
     */
    fun hasLocalPhoto(image: String?) = image?.let { it.startsWith("file") } ?: false
}
