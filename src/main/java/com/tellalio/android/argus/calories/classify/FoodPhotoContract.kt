package com.tellalio.android.argus.calories.classify

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.FoodRecognitionResult
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.Place
import com.tellalio.android.argus.api.model.TaggablePlace
import com.tellalio.android.argus.calories.ui.FoodItemViewHolder
import java.io.File

/**
 * View and presenter of the food photo screen: the photo's recognised food groups and foods, the
 * foods chosen, an optional place and the meal.
 */
interface FoodPhotoContract {

    interface View {
        fun showCurrentMealLabel(resourceName: String)
        fun hideMainProgress()
        fun showGroups(response: FoodRecognitionResult)
        fun selectGroup(group: FoodRecognitionResult.RecognitionResultGroup)
        fun showRecognizedFood(items: List<FoodSearchData>, showMore: Boolean, packageGoods: Boolean, group: String)
        fun showManualSearchButton(show: Boolean)
        fun setTotalCaloriesCount(total: Int)
        fun hideLocationView()
        fun showLocations(response: List<TaggablePlace>)
        fun markLocationSelected(place: TaggablePlace)
        fun deselectAllLocations()
        fun showOfflineDialog()
        fun setFtueVisible(visible: Boolean)
        fun updateSelectedFoodItems(selectedFood: List<FoodSearchData>)
        fun setTotalSelectedItems(items: Int)
        fun setDoneButtonVisible(visible: Boolean)
        fun dismissView(goToCalories: Boolean)
        fun showFoodNameDialog()
    }

    interface Presenter {
        fun onCreate(photoFile: File, consumedFood: List<FoodSearchData>?, location: Place?, meal: String?, checkIn: CheckIn?)
        fun onMealChanged(meal: String)
        fun onGroupSelected(group: FoodRecognitionResult.RecognitionResultGroup)
        fun onGroupExpanded(group: FoodRecognitionResult.RecognitionResultGroup)
        fun onFoodItemSelected(viewHolder: FoodItemViewHolder?)
        fun onFoodItemRemoved(viewHolder: FoodItemViewHolder?)
        fun onAddedFromOutsideClassifier(vararg items: FoodSearchData)
        fun onLocationSelected(place: TaggablePlace)
        fun onRetryUpload()
        fun onFtueClosed()
        /** Done: in picker mode hands the chosen foods back; else asks for the meal's name. */
        fun onActionDone()
        /** Logs the chosen foods as the named meal with the photo. */
        fun onActionDone(name: String)
        fun onExitScreen()
        fun onDestroy()
    }
}
