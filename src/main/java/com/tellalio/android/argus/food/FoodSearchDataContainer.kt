package com.tellalio.android.argus.food

import com.tellalio.android.argus.api.model.FoodSearchData

/**
 * A screen that foods found by a food search are added to.
 */
interface FoodSearchDataContainer {
    fun onAddFoodItem(foodSearchData: FoodSearchData?)
}
