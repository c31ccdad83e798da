package com.tellalio.android.argus.calories

import android.app.Activity
import android.content.Intent
import com.fasterxml.jackson.databind.ObjectMapper
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.calories.activity.EditEntryActivity

/**
 * Shared food actions of the food screens.
 */
object FoodUtils {

    /** Request code the edited food comes back with. */
    const val REQUEST_EDIT_FOOD = 123

    /** Opens the serving editor for the food; the edited food returns with REQUEST_EDIT_FOOD. */
    @JvmStatic
    fun editFoodItem(food: FoodSearchData, activity: Activity) {
        val intent = Intent(activity, EditEntryActivity::class.java)
        intent.putExtra("id", food.id ?: food.parentId)
        intent.putExtra("type", food.type ?: "food")
        intent.putExtra("data", ObjectMapper().writeValueAsString(food))
        activity.startActivityForResult(intent, REQUEST_EDIT_FOOD)
    }
}
