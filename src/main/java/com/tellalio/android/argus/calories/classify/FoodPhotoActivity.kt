/*
 * Shows a food photo and lets the user build a meal from classifier suggestions, barcode scans and
 * manual search, acting as the passive view of a presenter. onCreate reads the launch extras,
 * wires the lists and the meal and location pickers, then hands the photo, prior food, place, meal
 * and check-in to the presenter, which calls back through the contract methods to draw groups,
 * recognized items, locations, selection and totals. Swiping a recognized item toward the end
 * reports it as chosen, and swiping a chosen item toward the start reports its removal. Results
 * from the search, edit and scan screens come back through onActivityResult, are parsed into
 * FoodSearchData and passed to the presenter. Leaving the screen always goes through a yes/no
 * dialog.
 */
package com.tellalio.android.argus.calories.classify

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.DataWrapper
import com.tellalio.android.argus.api.model.FoodRecognitionResult
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.Place
import com.tellalio.android.argus.api.model.ServingSizeData
import com.tellalio.android.argus.api.model.TaggablePlace
import com.tellalio.android.argus.calories.DialogsUtils
import com.tellalio.android.argus.calories.FoodUtils
import com.tellalio.android.argus.calories.activity.AddFoodActivity
import com.tellalio.android.argus.calories.activity.ScanBarCodeActivity
import com.tellalio.android.argus.calories.common.BarcodeScanHelper
import com.tellalio.android.argus.calories.ui.FoodAdapter
import com.tellalio.android.argus.calories.ui.FoodItemViewHolder
import com.tellalio.android.argus.calories.ui.SelectedFoodAdapter
import com.tellalio.android.argus.calories.ui.SimpleItemTouchHelperCallback
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityFoodPhotoBinding
import com.tellalio.android.argus.databinding.ViewFoodPreviewBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.main_menu.MainActivity
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.mealplans.ui.BubbleViewHolder
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.utils.Consumer
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.datetime.MealTimeHelper
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.zxing.integration.android.IntentIntegrator
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

class FoodPhotoActivity : AppCompatActivity(), FoodPhotoContract.View {
    /**
     * The bindings and helpers are lateinit and are assigned in onCreate, so no view callback may
     * touch them before onCreate has run.
     */
    private lateinit var binding: ActivityFoodPhotoBinding
    private lateinit var foodPreviewBinding: ViewFoodPreviewBinding
    private lateinit var dialogUtils: DialogUtils
    private lateinit var barcodeResultHelper: BarcodeScanHelper

    /**
     * Holds the meal label most recently chosen in the spinner. It stays null until the spinner
     * reports a selection, and it is read when the search buttons are wired in showRecognizedFood.
     */
    private var meal: String? = null
    /**
     * Maps each recognition group to its bubble so that selectGroup can highlight one. showGroups
     * rebuilds it, so lookups depend on the group type's equals and hashCode.
     */
    private val groupViews: MutableMap<FoodRecognitionResult.RecognitionResultGroup, BubbleViewHolder> =
        HashMap<FoodRecognitionResult.RecognitionResultGroup, BubbleViewHolder>()
    /**
     * Maps places to their bubbles in the same way for markLocationSelected. showLocations
     * rebuilds it.
     */
    private val locationViews: MutableMap<TaggablePlace, BubbleViewHolder> =
        HashMap<TaggablePlace, BubbleViewHolder>()
    /**
     * Both flags default to true and are replaced from the launch intent in onCreate before the
     * panels are set up.
     */
    private var showLocation = true
    private var showMealPicker = true
    private lateinit var presenter: FoodPhotoContract.Presenter
    private lateinit var selectedFoodAdapter : FoodAdapter
    /**
     * Kept so the previous helper can be detached from the recognized list before a new one is
     * attached.
     */
    private var recognizedFoodTouchHelper: ItemTouchHelper? = null

    /**
     * Both the recognized list and the selected list share this listener, so a tap in either list
     * takes the same path.
     */
    private val editFoodCallback: FoodAdapter.OnFoodItemClickedListener =
        object : FoodAdapter.OnFoodItemClickedListener {

            override fun onItemClicked(data: FoodSearchData) {
                // An item with no serving size can't go through the edit screen. The user is asked
                // for a name instead, and the renamed item is re-added through the presenter.
                if (data.servingSize == null) {
                    showFoodNameDialog(Consumer<String> { result ->
                        data.name = result
                        presenter.onAddedFromOutsideClassifier(data)
                    })
                } else {
                    FoodUtils.editFoodItem(data, this@FoodPhotoActivity)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        binding = ActivityFoodPhotoBinding.inflate(layoutInflater)
        // The preview binding is bound to the same root, so its views are part of this activity's
        // layout and not a separate window.
        foodPreviewBinding = ViewFoodPreviewBinding.bind(binding.root)
        setContentView(binding.root)
        showLocation = intent.getBooleanExtra(SHOW_LOCATION, true)
        showMealPicker = intent.getBooleanExtra(SHOW_MEAL_PICKER, true)
        setupFoodLists()
        initMealTypeSpinner()
        dialogUtils = DialogUtils(this)
        val allowSearch = intent.getBooleanExtra(ALLOW_SEARCH, true)
        if (!allowSearch) {
            binding.magnifyGlass.visibility = View.GONE
        }
        val pickerMode: Boolean = intent.getBooleanExtra(PICKER_MODE, false)
        // The presenter is built from the flags read above, so it is told whether picker mode is
        // on and whether the location and meal panels exist.
        presenter = FoodPhotoPresenter(this, this, pickerMode, showLocation, showMealPicker)
        // start always puts the photo file and the food wrapper, so these non-null casts hold when
        // the screen is opened through it.
        val photoFile = intent.getSerializableExtra(FOOD_PHOTO_FILE) as File
        PicassoImageLoader.loadFoodBackground(photoFile, foodPreviewBinding.foodPhoto)
        val foodList = intent.getSerializableExtra(CONSUMED_FOOD) as DataWrapper
        val location = intent.getParcelableExtra<Place>(LOCATION)
        // The "meal" and "checkin" keys are literals and must match the ones written in start.
        val meal = intent.getStringExtra("meal")
        val checkIn = intent.getParcelableExtra<CheckIn>("checkin")
        // Hands the launch data to the presenter, which then drives the view through the contract
        // methods.
        presenter.onCreate(photoFile, foodList.list, location, meal, checkIn)
        dialogUtils = DialogUtils(this)
        initBackArrow()
        setupLocationPanel()
        setupSelectedItems()
        binding.doneButton.setOnClickListener { v: View? ->
            presenter.onActionDone()
        }
        // The package-goods button opens the barcode scanner only after the camera permission
        // check.
        binding.packageGoods.setOnClickListener { v: View? -> openBarcodeScanner() }
        barcodeResultHelper = BarcodeScanHelper(this)
        // With nested scrolling off, neither list sends its scroll to a scrolling parent.
        binding.selectedFoodRecyclerView.setNestedScrollingEnabled(false)
        binding.foodRecyclerView.setNestedScrollingEnabled(false)
        ColorUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
    }

    private fun setupFoodLists() {
        binding.foodRecyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.selectedFoodRecyclerView.setLayoutManager(LinearLayoutManager(this))
    }

    private fun openBarcodeScanner() {
        val neededPerm = arrayOf(Manifest.permission.CAMERA)
        // 1010 is the permission request code. On grant the scanner starts, and the empty lambda
        // means a denial does nothing.
        PermissionsHandler.withContextOf(this).tryToObtain(neededPerm, 1010,
                { startScanner() }) {}
    }

    private fun startScanner() {
        // Only one-dimensional barcode formats are requested, with the beep off and orientation
        // unlocked. The scan result returns through onActivityResult to barcodeResultHelper.
        IntentIntegrator(this).setCaptureActivity(ScanBarCodeActivity::class.java)
            .setOrientationLocked(false)
            .setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES)
            .setBeepEnabled(false).initiateScan()
    }

    private fun setupLocationPanel() {
        // When locations are hidden both the container and the outer view are removed from layout.
        // Otherwise only the icon is set here, and the bubbles come later from showLocations.
        if (!showLocation) {
            binding.locationContainer.visibility = View.GONE
            binding.locationView.visibility = View.GONE
            return
        }
        binding.locationIcon.text = ArgusIconMap.getInstance().get("location")
    }

    private fun initMealTypeSpinner() {
        // With the picker hidden no listener is installed, so onMealChanged is never sent from the
        // spinner.
        if (!showMealPicker) {
            binding.mealTypeSpinner.visibility = View.GONE
            return
        }
        val mealLabels = resources.getStringArray(R.array.meal_types)
        binding.mealTypeSpinner.setItems(mealLabels)
        binding.mealTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Reads the label at the chosen position from the adapter, stores it in meal and
                // reports it to the presenter.
                val selectedMeal = binding.mealTypeSpinner.getAdapter().getItem(position).toString()
                meal = selectedMeal
                presenter.onMealChanged(selectedMeal)
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // Clears the group map. locationViews is left as is.
        groupViews.clear()
    }

    override fun showCurrentMealLabel(resourceName: String) {
        // The presenter passes a resource-style name, which is capitalised before being looked up
        // among the spinner labels. If no label matches, indexOf yields -1 and that value is what
        // setSelection receives.
        val mealType = TextUtils.capitalise(resourceName)
        val labels = Arrays.asList(*resources.getStringArray(R.array.meal_types))
        binding.mealTypeSpinner.setSelection(labels.indexOf(mealType))
    }

    override fun hideMainProgress() {
        // Each showNext call moves the switcher to its next child and wraps around, so a second
        // call would show the progress child again.
        binding.viewSwitcher.showNext()
    }

    override fun showGroups(response: FoodRecognitionResult) {
        //activity is gone
        if (ContextUtils.isGoneOrFinishing(this)) {
            return
        }

        // Old bubbles and map entries are dropped first, so groups from an earlier response can't
        // stay on screen or be highlighted.
        binding.groupBubblesContainer.removeAllViews()
        groupViews.clear()
        for (group in response.results) {
            val rootView = layoutInflater
                .inflate(R.layout.item_bubble_solid, binding.groupBubblesContainer, false)
            val bubble = BubbleViewHolder(rootView)
            bubble.bubbleName!!.text = group.group
            binding.groupBubblesContainer.addView(rootView)
            groupViews[group] = bubble
            // Each bubble captures its own group, so a tap reports that group to the presenter.
            rootView.setOnClickListener { v: View? -> presenter.onGroupSelected(group) }
        }
    }

    override fun selectGroup(group: FoodRecognitionResult.RecognitionResultGroup) {
        // Every bubble is cleared before the chosen one is marked, so at most one group looks
        // selected. If the group isn't in the map, nothing is highlighted.
        clearSelection(groupViews.values)
        val bubble = groupViews[group]
        bubble?.setSelected(true)
        // The more button is rebound on each selection, so it always expands the group chosen
        // last.
        binding.moreButton.setOnClickListener { v: View? -> presenter.onGroupExpanded(group) }
    }

    override fun showRecognizedFood(
        items: List<FoodSearchData>,
        showMore: Boolean,
        packageGoods: Boolean,
        group: String
    ) {
        //activity is gone
        if (ContextUtils.isGoneOrFinishing(this)) {
            return
        }
        // A new adapter is built for each call instead of updating the old list in place.
        val adapter = FoodAdapter(items, this, editFoodCallback)
        binding.foodRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.moreButton.visibility = if (showMore) View.VISIBLE else View.GONE
        // A swipe hands the swiped holder to the presenter, which decides what it means for the
        // recognized item.
        val swipe = Consumer { viewHolder: FoodItemViewHolder? ->
            presenter.onFoodItemSelected(viewHolder)
        }
        val callback = SimpleItemTouchHelperCallback<FoodItemViewHolder>(
            swipe,
            { holder: FoodItemViewHolder -> holder.background },
            ItemTouchHelper.END
        )
        // The earlier helper is detached first, so repeated calls don't leave several helpers
        // handling swipes on the same list.
        recognizedFoodTouchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.foodRecyclerView)
        recognizedFoodTouchHelper = itemTouchHelper
        // The package-goods button is shown only when the presenter asks for it.
        binding.packageGoods.visibility = if (packageGoods) View.VISIBLE else View.GONE
        // Both search listeners capture this.meal as it is right now. A later spinner change
        // reaches them only when this method runs again. The manual search button passes the group
        // name as the query, and the magnifying glass passes none.
        binding.manualSearch.setOnClickListener(
            SearchListenerWithOptionalQuery(
                this.meal,
                group,
                this
            )
        )
        binding.magnifyGlass.setOnClickListener(SearchListenerWithOptionalQuery(this.meal, this))
        binding.magnifyGlass.text = ArgusIconMap.getInstance().get("magnifying-glass")
    }

    override fun showManualSearchButton(show: Boolean) {
        binding.manualSearch.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setupSelectedItems() {
        // The selected list starts empty and is filled by updateSelectedFoodItems. The adapter is
        // created once and kept for the life of the activity.
        selectedFoodAdapter = SelectedFoodAdapter(
            mutableListOf(),
            this,
            editFoodCallback
        )
        binding.selectedFoodRecyclerView.adapter = selectedFoodAdapter
        // Swiping toward the start on a chosen item asks the presenter to remove it.
        val swipe = Consumer { viewHolder: FoodItemViewHolder? ->
            presenter.onFoodItemRemoved(viewHolder)
        }
        val callback = SimpleItemTouchHelperCallback<FoodItemViewHolder>(
            swipe,
            { holder: FoodItemViewHolder -> holder.background },
            ItemTouchHelper.START
        )
        // This helper isn't stored because the selected list and its adapter never change after
        // setup.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.selectedFoodRecyclerView)
    }

    override fun setTotalCaloriesCount(total: Int) {
        binding.totalMealCaloriesCount.text = getString(R.string.meal_total_calories_count, total)
    }

    override fun hideLocationView() {
        binding.locationView.visibility = View.GONE
    }

    override fun showLocations(response: List<TaggablePlace>) {
        //activity is gone
        if (ContextUtils.isGoneOrFinishing(this)) {
            return
        }
        binding.locationContainer.removeAllViews()
        locationViews.clear()
        for (place in response) {
            val rootView = layoutInflater
                .inflate(R.layout.item_bubble_solid, binding.locationContainer, false)
            val bubble = BubbleViewHolder(rootView)
            bubble.bubbleName!!.text = place.name
            binding.locationContainer.addView(rootView)
            locationViews[place] = bubble
            rootView.setOnClickListener { v: View? -> presenter.onLocationSelected(place) }
        }
    }

    override fun markLocationSelected(place: TaggablePlace) {
        deselectAllLocations()
        locationViews[place]?.setSelected(true)
    }

    override fun deselectAllLocations() {
        clearSelection(locationViews.values)
    }

    override fun showOfflineDialog() {
        // The retry action sends the upload back to the presenter.
        dialogUtils.showAlertDialog("", getString(R.string.internet_connection), this
        ) { presenter.onRetryUpload() }
    }

    override fun setFtueVisible(visible: Boolean) {
        // Text and tap handler are set only when the first-run hint is shown. Hiding it only
        // changes visibility, and a tap on it reports closing to the presenter.
        if (visible) {
            binding.ftueText.text = Html.fromHtml(getString(R.string.food_activity_ftue_text))
            binding.ftueView.setOnClickListener { v: View? -> presenter.onFtueClosed() }
        }
        binding.ftueView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateSelectedFoodItems(selectedFood: List<FoodSearchData>) {
        // The whole item list is replaced and redrawn, and the separator is hidden when the list
        // is empty.
        selectedFoodAdapter.items = selectedFood
        selectedFoodAdapter.notifyDataSetChanged()
        binding.selectedFoodSeparator.visibility = if (selectedFood.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun setTotalSelectedItems(items: Int) {
        //activity is gone
        if (ContextUtils.isGoneOrFinishing(this)) {
            return
        }
        // Zero shows the "select items" prompt. Any other count uses the plural string with the
        // count filled in, so 3 picks the plural form and shows 3.
        if (items == 0) {
            binding.selectedItems.text = getString(R.string.food_recognized_select_items)
        } else {
            binding.selectedItems.text = resources.getQuantityString(R.plurals.food_total_items_added, items, items)
        }
    }

    override fun setDoneButtonVisible(visible: Boolean) {
        binding.doneButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun dismissView(goToCalories: Boolean) {
        // The activity is finished before anything else runs.
        finish()
        if (goToCalories && "FB".equals("CM", ignoreCase = true)) {
            MainActivity.start(this)
        }
    }

    override fun showFoodNameDialog() {
        // The contract version sends the entered name to presenter.onActionDone. The private
        // overload lets editFoodCallback supply a different action.
        showFoodNameDialog(Consumer<String> { result -> presenter.onActionDone(result) })
    }

    private fun showFoodNameDialog(onPositiveAction: Consumer<String>) {
        DialogsUtils.showFoodNameDialog(this, onPositiveAction)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The barcode helper sees every result, including cancelled ones and those for any request
        // code, because it runs before the RESULT_OK check.
        barcodeResultHelper.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        // 123 comes from the edit flow and 1013 from SearchListenerWithOptionalQuery. 1011 is
        // handled as a single found item.
        when (requestCode) {
            RESULT_CODE_EDIT -> parseEditedFood(data)
            1011 -> parseFoundFood(data)
            1013 -> parseManualAddedFood(data)
        }

    }

    private fun parseManualAddedFood(data: Intent?) {
        // The "data" extra holds a DataWrapper whose list is spread into the presenter's vararg
        // call. A null intent, wrapper or list adds nothing.
        val wrapper: DataWrapper? = data?.getSerializableExtra("data") as DataWrapper?
        wrapper?.list?.toTypedArray()?.let { presenter.onAddedFromOutsideClassifier(*it) }
    }

    /**
     * The "data" extra is a JSON string read by Jackson into FoodSearchData. If a "unit" extra is
     * present, the serving details are copied from the intent. On any exception the trace is
     * printed and the item is dropped.
     */
    private fun parseFoundFood(data: Intent?) {
        val mapper = ObjectMapper()
        try {
            if (data == null) {
                return
            }
            if (data.getStringExtra("data") != null) {
                val foodSearchData = mapper.readValue(data.getStringExtra("data"), FoodSearchData::class.java)
                if (data.getStringExtra("unit") != null) {
                    FoodSearchData.updateFoodItemFromIntent(foodSearchData, data)
                }
                presenter.onAddedFromOutsideClassifier(foodSearchData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parseEditedFood(data: Intent?) {
        val mapper = ObjectMapper()

        // A null result intent is logged and ignored.
        if (data == null) {
            Log.w(LOG_TAG, "Failed to receive edited food in intent!")
            return
        }

        // Jackson's parse errors extend IOException, so a malformed JSON string is logged here
        // instead of ending the activity.
        try {
            if (data.getStringExtra("data") != null) {
                val foodItem = mapper.readValue(data.getStringExtra("data"), FoodSearchData::class.java)
                if (data.getStringExtra("unit") != null) {
                    val bundle = data.extras!!

                    // Serving details arrive as separate string extras and are put back together
                    // into a ServingSizeData on the parsed item.
                    val unit = bundle.getString("unit")
                    val serving = bundle.getString("servingWeight")
                    val numberOfServings = bundle.getString("numberOfServings")

                    val sizeData = ServingSizeData()
                    sizeData.unit = unit
                    sizeData.servingWeight = serving

                    foodItem.servingSize = sizeData
                    // A missing count gives null. For example, "1.5" becomes 1.5.
                    foodItem.numberOfServings = numberOfServings?.toDouble()
                }
                presenter.onAddedFromOutsideClassifier(foodItem)
            }
        } catch (e: IOException) {
            Log.e(LOG_TAG, "Exception while handling onactivity result ", e)
        }
    }

    /**
     * Takes the live values view of a bubble map and unmarks every bubble in it.
     */
    private fun clearSelection(values: MutableCollection<BubbleViewHolder>) {
        for (bubble in values) {
            bubble.setSelected(false)
        }
    }

    private fun initBackArrow() {
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        // The toolbar arrow shows the same confirmation as the system back button.
        binding.toolbarBackArrow.setOnClickListener {
            // show dialog
            val title = resources.getString(R.string.dialog_title)
            val message = resources.getString(R.string.dialog_message)
            showAlertDialog(title, message)
        }
    }

    fun showAlertDialog(title: String, message: String) {
        // Yes closes the dialog and then asks the presenter to leave the screen. No only closes
        // the dialog.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(com.tellalio.android.argus.core.R.string.action_yes) { dialog, which ->
                dialog.cancel()
                exitScreen()
            }
            .setNegativeButton(com.tellalio.android.argus.core.R.string.action_no) { dialog, which -> dialog.cancel() }
            .create().show()
    }

    /**
     * super is not called, so back never finishes the activity directly. Leaving happens only
     * through the dialog's Yes button.
     */
    override fun onBackPressed() {
        val title = resources.getString(R.string.dialog_title)
        val message = resources.getString(R.string.dialog_message)
        showAlertDialog(title, message)
    }

    // exit screen
    private fun exitScreen() {
        // The presenter decides how the screen closes, which reaches the activity again through
        // dismissView.
        presenter.onExitScreen()
    }

    /**
     * Opens AddFoodActivity in return-food mode with request code 1013, so the chosen food comes
     * back to parseManualAddedFood.
     */
    private class SearchListenerWithOptionalQuery(
        private val mealName: String?,
        private val query: String?,
        private val activity: Activity
    ) : View.OnClickListener {
        /**
         * Builds a listener with no search query, used by the magnifying glass.
         */
        constructor(mealName: String?, activity: Activity) : this(mealName, null, activity)

        override fun onClick(v: View) {
            var mealName = mealName
            // A null meal falls back to the label that MealTimeHelper picks for the current time
            // of day.
            if (this.mealName == null) {
                mealName = MealTimeHelper.getMealLabelByTimeOfDay()
            }
            val intent = Intent(activity, AddFoodActivity::class.java)
            intent.putExtra("modeReturnFood", true)
            intent.putExtra("searchQuery", query)
            intent.putExtra("food_type", mealName)
            activity.startActivityForResult(intent, 1013)
        }
    }

    companion object {
        /**
         * Extra keys and codes shared between start, onCreate and onActivityResult.
         * RESULT_CODE_EDIT (123) is public so other code can use it as the edit request code.
         */
        private const val LOCATION = "location"
        private const val FOOD_PHOTO_FILE = "foodPhotoFile"
        private const val CONSUMED_FOOD = "consumedFood"
        const val SHOW_LOCATION: String = "showLocation"
        const val ALLOW_SEARCH: String = "allowSearch"
        const val SHOW_MEAL_PICKER: String = "showMealPicker"
        const val PICKER_MODE: String = "pickerMode"
        private const val LOG_TAG = "FoodPhotoActivity"
        const val RESULT_CODE_EDIT: Int = 123

        /**
         * JvmOverloads generates Java overloads for the trailing defaults, so Java callers can
         * leave out any run of trailing parameters.
         */
        @JvmOverloads
        fun start(
            context: Context,
            photoFile: File,
            checkin: CheckIn,
            meal: String? = null,
            consumedFood: List<FoodSearchData> = ArrayList(),
            location: Place? = null,
            showLocation: Boolean = true,
            allowSearch: Boolean = true,
            showMealPicker: Boolean = true,
            pickerMode: Boolean = false
        ) {
            val starter = Intent(context, FoodPhotoActivity::class.java)
            starter.putExtra(FOOD_PHOTO_FILE, photoFile)
            // The consumed list is wrapped in a DataWrapper so it travels as one extra. onCreate
            // casts it back and reads its list.
            starter.putExtra(CONSUMED_FOOD, DataWrapper(consumedFood))
            starter.putExtra(LOCATION, location)
            starter.putExtra("checkin", checkin)
            starter.putExtra("meal", meal)
            starter.putExtra(SHOW_LOCATION, showLocation)
            starter.putExtra(ALLOW_SEARCH, allowSearch)
            starter.putExtra(SHOW_MEAL_PICKER, showMealPicker)
            starter.putExtra(PICKER_MODE, pickerMode)
            // It is started with startActivity, not for a result, so nothing is returned to the
            // caller when it finishes.
            context.startActivity(starter)
        }
    }
}
