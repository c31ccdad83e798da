/*
 * Connects the food detection screen to the calories check-in. The launch overloads log the call
 * and forward it to foodLensService. The handleDetectionResult overloads take the host's
 * onActivityResult arguments, pick a Context and pass everything to one protected method. That
 * method parses the result, binds the check-in sync service, fetches the current calories
 * check-in, merges the detected food into it grouped by meal, and sends it for create-or-update.
 * Each Rx subscription is disposed through the host's registered detach action.
 */
package com.tellalio.android.argus.foodDetection

import android.content.Context
import android.content.Intent

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.datetime.MealTimeHelper
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.framework.DisposableView
import com.tellalio.android.argus.utils.logOnError

/**
 * Launches food detection and updates the current calories checkIn with detected food
 */
open class CaloriesCheckinUpdateFoodDetectionUseCase {
	companion object {
		private const val LOG_TAG = "CaloriesCheckinUpdateFoodDetectionUseCase"
	}

	/**
	 * This is created per use-case instance. It is protected so that subclasses overriding
	 * handleDetectionResult use the same service that launched detection.
	 */
	protected val foodLensService: FoodDetectionService<FoodLensDetectionResult> = FoodLensService()

	fun launchDetectionForResult(activity: DisposableActivity) {
		Log.d(LOG_TAG, "launchDetectionForResult from $activity")
		foodLensService.launchDetectionForResult(activity)
	}

	/**
	 * When meal is omitted, the default label is computed by MealTimeHelper from the time of day
	 * at call time.
	 */
	fun launchDetectionForResult(activity: DisposableActivity, meal: String = MealTimeHelper.getMealLabelByTimeOfDay()) {
		Log.d(LOG_TAG, "launchDetectionForResult from $activity")
		foodLensService.launchDetectionForResult(activity, meal)
	}

	fun launchDetectionForResult(fragment: DisposableFragment) {
		Log.d(LOG_TAG, "launchDetectionForResult from $fragment")
		foodLensService.launchDetectionForResult(fragment)
	}

	fun launchDetectionForResult(fragment: DisposableFragment, meal: String = MealTimeHelper.getMealLabelByTimeOfDay()) {
		Log.d(LOG_TAG, "launchDetectionForResult from $fragment")
		foodLensService.launchDetectionForResult(fragment, meal)
	}

	fun handleDetectionResult(fragment: DisposableFragment, requestCode: Int, resultCode: Int, data: Intent?) {
		// A fragment may have no context, so the application context is used as a fallback.
		val context: Context = fragment.getContext() ?: AppContextProvider.getContext()

		handleDetectionResult(fragment, context, requestCode, resultCode, data)
	}

	fun handleDetectionResult(activity: DisposableActivity, requestCode: Int, resultCode: Int, data: Intent?) {
		// The activity acts both as the DisposableView that owns the subscription and as the
		// Context for binding.
		handleDetectionResult(activity, activity, requestCode, resultCode, data)
	}

	protected open fun handleDetectionResult(disposableView: DisposableView,
	                                         context: Context,
																					 requestCode: Int,
																					 resultCode: Int, data: Intent?) {
		Log.d(LOG_TAG, "handleDetectionResult from $disposableView")

		val result: FoodLensDetectionResult? = foodLensService
				.parseDetectionResult(requestCode, resultCode, data)

		Log.d(LOG_TAG, "parseDetectionResult result $result")

		// parseDetectionResult returns null for requests it does not own, for unaccepted result
		// codes, and for results without the payload. Such onActivityResult calls stop here
		// without binding the service.
		if (result == null)
			return

		val helper = CheckinsSyncServiceConnectionHelper(context)
		// This runs after the bound service is ready, and the calories check-in is requested for
		// the current time.
		helper.setOnServiceReadyListener { service, _ ->
			val observable = CheckinServiceHelper.getCaloriesCheckin(
					service!!, System.currentTimeMillis())

			val disposable = observable.subscribe({ checkIn: CheckIn ->
				val foodLogs: MutableMap<String, MutableList<FoodSearchData>> = LinkedHashMap()

				// group detected food history by "meal" label
				for (foodLog in result.foodLogs) {
					// LinkedHashMap keeps meals in first-seen order. For example, logs with meals
					// lunch, dinner, lunch give {lunch: [1st, 3rd], dinner: [2nd]}.
					foodLogs.getOrPut(foodLog.meal, { ArrayList() }).add(foodLog)
				}
				// update calories checkIn with detected food
				CaloriesManager.updateCheckin(checkIn, foodLogs)
				// create or update checkIn
				CheckinSyncServiceAPI.createOrUpdateCheckin(context, checkIn)
			}, {
				// A failure to fetch the check-in is only logged, and no update is sent.
				error: Throwable ->
				logOnError(error)
			})

			// If the host detaches before the check-in arrives, disposing cancels the pending
			// update.
			disposableView.registerDetachAction({
				disposable.dispose()
			})
		}
		helper.bindService()
	}
}
