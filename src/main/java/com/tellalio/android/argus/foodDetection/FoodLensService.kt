/*
 * Implements food detection with the FoodLens SDK. Each launch first gets an authorized FoodLens
 * instance, either reusing the SDK's last authorized one or initializing and authorizing with the
 * logged-in session's access token. It then opens the camera screen for the given meal. The
 * authorization Single is subscribed on every launch and disposed when the host detaches.
 * parseDetectionResult is the read side: it turns the returned Intent's JSON extra into a
 * FoodLensDetectionResult.
 */
package com.tellalio.android.argus.foodDetection

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.tellalio.android.argus.api.model.FoodLensToken
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.serialization.JacksonJsonServiceImpl
import com.tellalio.android.argus.serialization.JsonService
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.foodlenslibrary.FoodLens

import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * By default this uses the application context and a Jackson-backed JsonService; both can be
 * passed in instead.
 */
class FoodLensService(private val context: Context = AppContextProvider.getContext(),
											private val jsonService: JsonService = JacksonJsonServiceImpl())
	: FoodDetectionService<FoodLensDetectionResult> {
	companion object {
		private const val FOOD_LENS_TOKEN_GRANT_TYPE = "foodapi"
	}

	/**
	 * Initialize and authorize FoodLens
	 * @return the fully authorized instance of FoodLens SDK
	 */
	private fun authorizeInstance(): Single<FoodLens> {
		// obtainAccessToken runs when this is called, not on subscribe. A missing session
		// therefore throws straight to the launching caller instead of reaching the error
		// callback.
		return authorizeInstance(obtainAccessToken())
	}

	private fun authorizeInstance(accessToken: FoodLensToken): Single<FoodLens> {
		return Single.create { emitter: SingleEmitter<FoodLens> ->
			// reuse the last authorized instance if there is one
			val authorizedInstance = FoodLens.getLastAuthorizedInstance()
			// The SDK is initialized and authorized only when it holds no authorized instance;
			// otherwise the token goes unused.
			if (authorizedInstance == null) {
				FoodLens.init(context)

				// The callback gives either an instance or an error. A null error is replaced by a
				// generic RuntimeException so the Single still terminates.
				FoodLens.authorizedInstance(accessToken.accessToken, { foodLens, error ->
					if (foodLens != null)
						emitter.onSuccess(foodLens)
					else
						emitter.onError(error ?: RuntimeException("Error when authorizing instance of FoodLens"))
				})
			} else {
				emitter.onSuccess(authorizedInstance)
			}
		}
	}

	/**
	 * @return FoodLensToken object with only accessToken property
	 */
	private fun obtainAccessToken(): FoodLensToken {
		val session: Session? = SessionController.getDefaultSession()
		if (session == null)
			throw RuntimeException("User is not logged in for FoodLens usage.")
		// The session's access token is used directly as the FoodLens token.
		val accessToken: String = session.accessToken
		return FoodLensToken(accessToken)
	}

	override fun launchDetectionForResult(activity: DisposableActivity, meal: String) {

		// Authorization may finish later, so the camera screen is opened in the success callback.
		val disposable = authorizeInstance().subscribe({
			foodLens -> foodLens.launchCameraActivityForResult(activity, meal = meal)
		}, {
			error: Throwable -> logOnError(error)
		})

		// Disposing on detach drops a pending authorization so the camera is not launched for a
		// detached activity.
		activity.registerDetachAction {
			disposable.dispose()
		}
	}

	override fun launchDetectionForResult(fragment: DisposableFragment, meal: String) {
		val disposable = authorizeInstance().subscribe({
			foodLens -> foodLens.launchCameraActivityForResult(fragment, meal = meal)
		}, {
			error: Throwable -> logOnError(error)
		})

		fragment.registerDetachAction {
			disposable.dispose()
		}
	}

	/**
	 * Only FoodLens.REQUEST_CODE with resultCode RESULT_OK or 9001 and non-null data is accepted.
	 * Every other combination returns null.
	 */
	override fun parseDetectionResult(requestCode: Int, resultCode: Int,
	                                  data: Intent?): FoodLensDetectionResult? {
		// check the request
		if (requestCode == FoodLens.REQUEST_CODE &&
			// check the result
			(resultCode == 9001 ||
					resultCode == Activity.RESULT_OK) &&
				// check the intent
				data != null) {
			// The payload is JSON under the "Food_Checkin" extra. A missing extra also gives null.
			val foodCheckinString = data.getStringExtra("Food_Checkin")
			if (foodCheckinString != null) {
				val result = jsonService.fromJson(foodCheckinString, FoodLensDetectionResult::class.java)

				for (foodData in result.foodLogs) {
					// Each detected item's remoteId is copied into parentId before the result is
					// returned.
					foodData.parentId = foodData.remoteId
				}

				return result
			}
		}

		return null
	}
}
