/*
 * Keeps the state of one food-photo screen (the chosen foods, the meal, an optional place and the
 * check-in to log into) and drives the view from it. onCreate must run first: it stores its
 * inputs, including the photo file that the upload and logging use, then starts the places and
 * recognition requests. Every change to the chosen foods goes through updateSelection, which
 * pushes a copy of the list, its count, its calories and the Done button's state to the view.
 * After onDestroy the view is null, so late request callbacks do nothing.
 */
package com.tellalio.android.argus.calories.classify

import android.content.Context
import android.net.Uri
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle
import com.tellalio.android.argus.api.model.FoodRecognitionResult
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.Place
import com.tellalio.android.argus.api.model.Privacy
import com.tellalio.android.argus.api.model.TaggablePlace
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.PlacesRequest
import com.tellalio.android.argus.api.request.UploadFoodPhotoRequest
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.calories.ui.FoodItemViewHolder
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.datetime.MealTimeHelper
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Uploads the food photo for recognition (v2/photos?foodrecognition=true), shows the recognised
 * groups and their foods, keeps the foods the user chooses and, when done, either hands them back
 * (picker mode) or logs them to the food check-in as a meal together with a photo check-in.
 */
class FoodPhotoPresenter(
        private val context: Context,
        private var view: FoodPhotoContract.View?,
        private val pickerMode: Boolean,
        private val showLocation: Boolean,
        private val showMealPicker: Boolean
) : FoodPhotoContract.Presenter {

    private val disposables = CompositeDisposable()
    /**
     * The chosen foods in the order they were chosen; a food already in the list is not added
     * again by onAddedFromOutsideClassifier.
     */
    private val selected = ArrayList<FoodSearchData>()
    private lateinit var photoFile: File
    /**
     * The key the foods are logged under; replaced by the meal given to onCreate or by
     * onMealChanged.
     */
    private var meal: String = MealTimeHelper.getMealLabelByTimeOfDay()
    /**
     * When null, onActionDone(name) logs into today's calories check-in instead.
     */
    private var checkIn: CheckIn? = null
    private var location: Place? = null
    /**
     * The place the user tapped, cleared by tapping it again.
     */
    private var place: TaggablePlace? = null

    override fun onCreate(photoFile: File, consumedFood: List<FoodSearchData>?, location: Place?, meal: String?, checkIn: CheckIn?) {
        this.photoFile = photoFile
        this.location = location
        this.checkIn = checkIn
        meal?.let { this.meal = it }
        // Foods already eaten are preselected; null entries are dropped.
        consumedFood?.filterNotNull()?.let { selected.addAll(it) }
        if (showMealPicker) view?.showCurrentMealLabel(this.meal)
        // The first-time tip shows until onFtueClosed records that it was closed.
        view?.setFtueVisible(!prefs().getBoolean(FTUE_SHOWN, false))
        loadPlaces()
        // Runs before the upload, so preselected foods and their calories show at once.
        updateSelection()
        upload()
    }

    private fun prefs() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun upload() {
        API.getInstance().asyncCallRequest(UploadFoodPhotoRequest(Uri.fromFile(photoFile)),
                object : API.OnAPIAsyncResponse<FoodRecognitionResult> {
                    override fun onAPIRequestSuccess(request: APIRequest<FoodRecognitionResult>, result: FoodRecognitionResult?) {
                        // A result that arrives after onDestroy is dropped.
                        val view = view ?: return
                        view.hideMainProgress()
                        if (result == null) return
                        view.showGroups(result)
                        // Selecting the first group shows its first three foods.
                        result.results.firstOrNull()?.let { onGroupSelected(it) }
                    }

                    override fun onAPIRequestFailure(request: APIRequest<FoodRecognitionResult>, exception: APIException) {
                        Log.e(LOG_TAG, "Food photo upload failed", exception)
                        // onRetryUpload repeats the whole upload.
                        view?.showOfflineDialog()
                    }
                })
    }

    /** Places near the photo's location ("latitude,longitude"); hidden without one. */
    private fun loadPlaces() {
        // Parses "latitude,longitude": "52.5, 13.4" gives [52.5, 13.4], while "52.5" or "x,13.4"
        // leave one number, so the location view is hidden.
        val coordinates = location?.location?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
        if (!showLocation || coordinates == null || coordinates.size != 2) {
            view?.hideLocationView()
            return
        }
        API.getInstance().asyncCallRequest(PlacesRequest(coordinates[0], coordinates[1], ""),
                object : API.OnAPIAsyncResponse<List<TaggablePlace>> {
                    override fun onAPIRequestSuccess(request: APIRequest<List<TaggablePlace>>, places: List<TaggablePlace>?) {
                        // No places and a failed request both hide the location view.
                        if (places.isNullOrEmpty()) view?.hideLocationView() else view?.showLocations(places)
                    }

                    override fun onAPIRequestFailure(request: APIRequest<List<TaggablePlace>>, exception: APIException) {
                        view?.hideLocationView()
                    }
                })
    }

    override fun onRetryUpload() = upload()

    override fun onMealChanged(meal: String) {
        // Stored lowercased, since the meal is the key under which logFoods writes the foods.
        this.meal = meal.lowercase()
    }

    override fun onGroupSelected(group: FoodRecognitionResult.RecognitionResultGroup) {
        view?.selectGroup(group)
        showGroupFoods(group, false)
    }

    override fun onGroupExpanded(group: FoodRecognitionResult.RecognitionResultGroup) = showGroupFoods(group, true)

    private fun showGroupFoods(group: FoodRecognitionResult.RecognitionResultGroup, all: Boolean) {
        val foods = group.foods.orEmpty().filterNotNull()
        // A group of 5 foods shows 3 with showMore true; after expanding, it shows all 5 with
        // showMore false.
        val shown = if (all) foods else foods.take(GROUP_PREVIEW_SIZE)
        view?.showRecognizedFood(shown, shown.size < foods.size, true, group.group ?: "")
        view?.showManualSearchButton(true)
    }

    override fun onFoodItemSelected(viewHolder: FoodItemViewHolder?) {
        viewHolder?.food?.let { onAddedFromOutsideClassifier(it) }
    }

    override fun onFoodItemRemoved(viewHolder: FoodItemViewHolder?) {
        val food = viewHolder?.food ?: return
        // Removes the first equal food, if there is one.
        selected.remove(food)
        updateSelection()
    }

    override fun onAddedFromOutsideClassifier(vararg items: FoodSearchData) {
        // Skips foods already chosen, so picking the same food again has no effect.
        items.filterNot { it in selected }.forEach { selected.add(it) }
        updateSelection()
    }

    private fun updateSelection() {
        val view = view ?: return
        // Passes a copy, so later changes to selected don't alter the list the view holds.
        view.updateSelectedFoodItems(ArrayList(selected))
        view.setTotalSelectedItems(selected.size)
        // Calories are strings, and missing or non-integer ones count as 0, e.g. "120", "80" and
        // null sum to 200.
        view.setTotalCaloriesCount(selected.sumOf { it.calculatedCalories?.toIntOrNull() ?: 0 })
        view.setDoneButtonVisible(selected.isNotEmpty())
    }

    override fun onLocationSelected(place: TaggablePlace) {
        // Tapping the chosen place again unselects it.
        if (this.place == place) {
            this.place = null
            view?.deselectAllLocations()
        } else {
            this.place = place
            view?.markLocationSelected(place)
        }
    }

    override fun onFtueClosed() {
        prefs().edit().putBoolean(FTUE_SHOWN, true).apply()
        view?.setFtueVisible(false)
    }

    override fun onActionDone() {
        if (pickerMode) {
            // Picker mode publishes a copy of the chosen foods and closes without going to
            // calories.
            FoodSelectedObservable.onFoodSelected(ArrayList(selected))
            view?.dismissView(false)
        } else {
            view?.showFoodNameDialog()
        }
    }

    override fun onActionDone(name: String) {
        // A "food" social check-in whose note is the meal's name; the bundle collects the photo,
        // default privacy and the chosen place together with it.
        val social = CheckIn("food", null)
        social.note = name
        val bundle = CheckInSocialDataBundle()
        bundle.imageUri = Uri.fromFile(photoFile)
        bundle.setPrivacy(Privacy.DEFAULT_VALUE.intValue)
        place?.let { bundle.place = Place(it.name, it.location) }
        bundle.addCheckInSocialData(social)
        // Its remoteId is passed along with the foods so the logged meal refers to this check-in.
        CheckinSyncServiceAPI.insertCheckin(context, social)

        // A snapshot taken now, because the asynchronous path below runs later.
        val foods = ArrayList(selected)
        val target = checkIn
        if (target != null) {
            logFoods(target, foods, social.remoteId)
        } else {
            // Without a given check-in, today's calories check-in is fetched through the sync
            // service, and the binding is released after either success or failure.
            val helper = CheckinsSyncServiceConnectionHelper(context)
            helper.connect { service, _ ->
                CheckinServiceHelper.getCaloriesCheckin(service, System.currentTimeMillis()).subscribe({
                    logFoods(it, foods, social.remoteId)
                    helper.unbindService()
                }, { error ->
                    Log.e(LOG_TAG, "Loading the calories check-in failed", error)
                    helper.unbindService()
                })
            }
        }
        // Dismisses at once, without waiting for the foods to be logged, and asks to go to
        // calories.
        view?.dismissView(true)
    }

    private fun logFoods(target: CheckIn, foods: List<FoodSearchData>, socialId: String) {
        // The foods go under the current meal key, tied to the social check-in's id, and the
        // check-in is then saved through the sync service.
        CaloriesManager.updateCheckin(target, mapOf(meal to foods), socialId)
        CheckinSyncServiceAPI.createOrUpdateCheckin(context, target)
    }

    override fun onExitScreen() {
        view?.dismissView(false)
    }

    override fun onDestroy() {
        view = null
        disposables.clear()
    }

    companion object {
        private const val LOG_TAG = "FoodPhotoPresenter"
        private const val PREFS = "FoodPhotoPreferences"
        private const val FTUE_SHOWN = "ftue_shown"
        /**
         * The number of foods shown per group before it is expanded.
         */
        private const val GROUP_PREVIEW_SIZE = 3
    }
}
