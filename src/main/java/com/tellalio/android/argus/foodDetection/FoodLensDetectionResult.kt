package com.tellalio.android.argus.foodDetection

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.tellalio.android.argus.api.model.FoodSearchData

/**
 * The foods FoodLens detected in a picture, each with the meal it is logged to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FoodLensDetectionResult {
    var foodLogs: List<FoodSearchData> = ArrayList()
}
