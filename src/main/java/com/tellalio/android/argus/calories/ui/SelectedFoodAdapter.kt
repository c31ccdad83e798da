package com.tellalio.android.argus.calories.ui

import android.content.Context
import com.tellalio.android.argus.api.model.FoodSearchData

/**
 * The foods already chosen; a row swiped away removes its food.
 */
class SelectedFoodAdapter(items: List<FoodSearchData>, context: Context, listener: OnFoodItemClickedListener)
    : FoodAdapter(items, context, listener) {

    override val selected = true
}
