/*
 * Binds to the check-in sync service, then loads the day's calories check-in by timestamp and the
 * photo check-in by id as two independent subscriptions. The meal's foods are those whose statusId
 * equals the photo check-in's id. Edits and deletes rewrite the whole food list as
 * Jackson-converted maps and send it through CheckinSyncServiceAPI. Until the food check-in has
 * loaded, edit and delete return without doing anything. onDestroy disposes the subscriptions,
 * unbinds the service and swaps in the NULL view.
 */
package com.tellalio.android.argus.calories.preview

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.tellalio.android.argus.api.model.APIObjectUtils
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.CheckinDetailActivity
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.disposables.CompositeDisposable

/**
 * A logged meal: the foods of a day's food check-in that belong to one social (photo) check-in,
 * their calories and the photo. Edited foods are saved back to the food check-in; deleting the
 * meal removes its foods and the photo check-in.
 */
class MealPreviewPresenter(private val context: Context, view: MealPreviewContract.View) : MealPreviewContract.Presenter {

    /**
     * A var so that onDestroy can replace it with the NULL view.
     */
    private var view: MealPreviewContract.View = view
    private val disposables = CompositeDisposable()
    private val serviceHelper = CheckinsSyncServiceConnectionHelper(context)
    /**
     * Set before the service connects, so the filter in mealFoods already has the id when the
     * foods arrive.
     */
    private var socialCheckinId: String? = null
    private var foodCheckin: CheckIn? = null
    private var socialCheckin: ICheckIn? = null

    override fun onPreviewRequested(socialCheckin: String, timestamp: Long) {
        socialCheckinId = socialCheckin
        serviceHelper.connect { service, _ -> load(service, socialCheckin, timestamp) }
    }

    private fun load(service: CheckInsSyncService, socialId: String, timestamp: Long) {
        // The two loads may finish in either order, so the photo can appear before or after the
        // foods; only the foods path hides the progress.
        disposables.add(CheckinServiceHelper.getCaloriesCheckin(service, timestamp).subscribe({ checkIn ->
            foodCheckin = checkIn
            showMeal()
        }, logOnError))
        disposables.add(CheckinServiceHelper.getCheckinById(service, socialId).subscribe({ checkIn ->
            socialCheckin = checkIn
            APIObjectUtils.getPhotoUri(checkIn)?.let { view.showFoodPhoto(it) }
        }, logOnError))
    }

    /**
     * A food with a null statusId never matches, even when socialCheckinId is null.
     */
    private fun mealFoods(): List<FoodSearchData> =
            CaloriesManager.readFoods(foodCheckin).filter { it.statusId != null && it.statusId == socialCheckinId }

    private fun showMeal() {
        val foods = mealFoods()
        // The meal type comes from the first matching food; with no foods, the type is not set.
        foods.firstOrNull()?.meal?.let { view.setMealType(it) }
        view.showFoodItems(foods)
        // Calories are strings: for "120" and "abc" the total is 120, because null or non-numeric
        // values count as 0.
        view.showTotalCaloriesCount(foods.sumOf { it.calculatedCalories?.toIntOrNull() ?: 0 })
        view.hideProgress()
    }

    override fun onFoodEdited(dataItem: FoodSearchData?) {
        val checkIn = foodCheckin ?: return
        if (dataItem == null) return
        val mapper = ObjectMapper()
        // Only the first food matching both statusId and id is replaced; any later duplicates stay
        // as they were.
        var replaced = false
        val foods = CaloriesManager.readFoods(checkIn).map { food ->
            if (!replaced && food.statusId == socialCheckinId && food.id == dataItem.id) {
                replaced = true
                // The passed item itself is changed to take over the stored food's meal, statusId
                // and timestamp, so it stays tied to this meal and time.
                dataItem.meal = food.meal
                dataItem.statusId = food.statusId
                dataItem.timestamp = food.timestamp
                dataItem
            } else food
        }
        // If nothing matched, the unchanged list is still written back and synced.
        CaloriesManager.setFoods(checkIn, foods.map { mapper.convertValue(it, Map::class.java) })
        CheckinSyncServiceAPI.createOrUpdateCheckin(context, checkIn)
        showMeal()
    }

    override fun onEditDetailsRequested() {
        socialCheckin?.let { CheckinDetailActivity.start(it) }
    }

    override fun onDeleteMeal() {
        val checkIn = foodCheckin ?: return
        val mapper = ObjectMapper()
        // Keeps foods of other meals and foods that have no statusId.
        val kept = CaloriesManager.readFoods(checkIn).filter { it.statusId == null || it.statusId != socialCheckinId }
        CaloriesManager.setFoods(checkIn, kept.map { mapper.convertValue(it, Map::class.java) })
        CheckinSyncServiceAPI.createOrUpdateCheckin(context, checkIn)
        socialCheckin?.let { social ->
            val copy = CheckIn(social.primaryValues, social.secondaryValues)
            // The delete is sent on a new CheckIn built from the photo check-in's values, with its
            // version raised by one.
            copy.version = copy.version + 1
            CheckinSyncServiceAPI.deleteCheckins(context, arrayOf<ICheckIn>(copy))
        }
    }

    override fun onDestroy() {
        // Disposing stops pending load callbacks from reaching the presenter after destruction.
        disposables.dispose()
        serviceHelper.unbindService()
        view = MealPreviewContract.View.NULL
    }
}
