/*
 * Defines the view and presenter pair for the meal preview screen. The presenter receives user
 * actions and lifecycle events, and it reports what it loads through View calls.
 */
package com.tellalio.android.argus.calories.preview

import android.net.Uri
import com.tellalio.android.argus.api.model.FoodSearchData

interface MealPreviewContract {
    interface View {
        fun setMealType(meal: String)
        fun showFoodItems(foodItems: List<FoodSearchData>)
        fun showTotalCaloriesCount(calories: Int)
        fun hideProgress()
        fun showFoodPhoto(photoUri: Uri)

        companion object {
            @JvmField
            val NULL: View = object : View {
                override fun setMealType(meal: String) {}

                override fun showFoodItems(foodItems: List<FoodSearchData>) {}

                override fun showTotalCaloriesCount(calories: Int) {}

                override fun hideProgress() {}

                override fun showFoodPhoto(photoUri: Uri) {}
            }
        }
    }

    interface Presenter {
        fun onPreviewRequested(socialCheckin: String, timestamp: Long)
        fun onFoodEdited(dataItem: FoodSearchData?)
        fun onEditDetailsRequested()
        fun onDestroy()
        fun onDeleteMeal()
    }
}
