package com.tellalio.android.foodlenslibrary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.tellalio.android.foodlenslibrary.utils.ApplicationContextProvider

/**
 * Entry point of the food lens module: an instance authorized with the user's access token opens
 * the camera to take a picture of a meal. The picture is answered with request code
 * [REQUEST_CODE]; a recognised meal comes back as "Food_Checkin" JSON.
 */
class FoodLens private constructor(val accessToken: String) {

    /** Opens the camera for the meal; the answer goes to the activity's onActivityResult. */
    fun launchCameraActivityForResult(activity: Activity, meal: String) {
        activity.startActivityForResult(cameraIntent(meal), REQUEST_CODE)
    }

    /** Opens the camera for the meal; the answer goes to the fragment's onActivityResult. */
    fun launchCameraActivityForResult(fragment: Fragment, meal: String) {
        fragment.startActivityForResult(cameraIntent(meal), REQUEST_CODE)
    }

    private fun cameraIntent(meal: String) = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(EXTRA_MEAL, meal)

    companion object {
        const val REQUEST_CODE = 9001
        const val EXTRA_MEAL = "meal"

        private var lastAuthorizedInstance: FoodLens? = null

        @JvmStatic
        fun init(context: Context) {
            ApplicationContextProvider.init(context)
        }

        /** The instance authorized last, or null. */
        @JvmStatic
        fun getLastAuthorizedInstance(): FoodLens? = lastAuthorizedInstance

        /** Authorizes an instance for the access token; a blank token is refused. */
        @JvmStatic
        fun authorizedInstance(accessToken: String?, callback: (FoodLens?, Throwable?) -> Unit) {
            if (accessToken.isNullOrBlank()) {
                callback(null, IllegalArgumentException("No access token for FoodLens"))
                return
            }
            val instance = FoodLens(accessToken)
            lastAuthorizedInstance = instance
            callback(instance, null)
        }
    }
}
