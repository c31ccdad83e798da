package com.tellalio.android.argus.foodDetection

import android.content.Intent
import com.tellalio.android.argus.utils.datetime.MealTimeHelper
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.framework.DisposableFragment

/**
 * Recognises food in a camera picture: launches the detection screen and reads its result.
 *
 * @param T the detection result
 */
interface FoodDetectionService<T> {

    /** Launches detection for a result in the activity, for the meal (by default the time of day's). */
    fun launchDetectionForResult(activity: DisposableActivity, meal: String = MealTimeHelper.getMealLabelByTimeOfDay())

    fun launchDetectionForResult(fragment: DisposableFragment, meal: String = MealTimeHelper.getMealLabelByTimeOfDay())

    /** The detection result carried by an activity result; null for other results. */
    fun parseDetectionResult(requestCode: Int, resultCode: Int, data: Intent?): T?
}
