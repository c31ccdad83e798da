/*
 * Shows one meal check-in. onCreate reads the check-in remote id and timestamp from the launching
 * intent, checks them, inflates the layout and creates a MealPreviewPresenter, which loads the
 * meal and pushes it back through the View methods. Tapping a food row opens either a name dialog
 * or the food editor. Items edited in the editor come back through onActivityResult, are parsed
 * from JSON extras and passed to the presenter. The presenter is set in onCreate and cleared in
 * onDestroy, so its non-null assertions hold only between those two calls.
 */
package com.tellalio.android.argus.calories.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.ServingSizeData
import com.tellalio.android.argus.authentication.SignInHandler
import com.tellalio.android.argus.calories.DialogsUtils
import com.tellalio.android.argus.calories.FoodUtils
import com.tellalio.android.argus.calories.ui.FoodAdapter
import com.tellalio.android.argus.databinding.ActivityMealPreviewBinding
import com.tellalio.android.argus.databinding.ViewFoodPreviewBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

/**
 * Preview of a Meal.
 */
class MealPreviewActivity : AppCompatActivity(), MealPreviewContract.View, PopupMenu.OnMenuItemClickListener {

    private lateinit var binding: ActivityMealPreviewBinding
    private var presenter: MealPreviewContract.Presenter? = null
    private lateinit var viewFoodPreviewBinding: ViewFoodPreviewBinding

    /**
     * An item with no serving size is edited by name only, in a dialog, and sent straight to the
     * presenter. An item with a serving size goes to FoodUtils.editFoodItem, and that result
     * arrives later in onActivityResult.
     */
    private val editFoodCallback = FoodAdapter.OnFoodItemClickedListener { dataItem ->
        if (dataItem.servingSize == null) {
            DialogsUtils.showFoodNameDialog(this) { name ->
                dataItem.name = name
                presenter!!.onFoodEdited(dataItem)
            }
        } else {
            FoodUtils.editFoodItem(dataItem, this)
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)

        //Determine checkinID to load
        val socialCheckinRemoteId = intent.getStringExtra(CHECKIN_REMOTE_ID)
        // A missing timestamp reads as 0, which assertCheckinId rejects.
        val timestamp = intent.getLongExtra("timestamp", 0)

        // When the id extra is absent, no check is made and no preview is requested, but the
        // activity is not finished.
        if (socialCheckinRemoteId != null) {
            assertCheckinId(socialCheckinRemoteId, timestamp)
        }

        binding = ActivityMealPreviewBinding.inflate(layoutInflater)
        // Binds the food preview views from the same root, so showFoodPhoto can reach foodPhoto.
        viewFoodPreviewBinding = ViewFoodPreviewBinding.bind(binding.root)
        setContentView(binding.root)
        presenter = MealPreviewPresenter(this, this)


        // assertCheckinId may already have called finish(), and isFinishing then stops the load
        // request.
        if (socialCheckinRemoteId != null && !isFinishing) {
            presenter!!.onPreviewRequested(socialCheckinRemoteId, timestamp)
        }

        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        binding.toolbarBackArrow.setOnClickListener { view -> onBackPressed() }

        binding.menuButton.text = ArgusIconMap.getInstance()["argus-share-more"]
        binding.menuButton.setOnClickListener { view -> this.showPopupMenu() }
    }

    private fun showPopupMenu() {
        val popupMenu = PopupMenu(this, binding.menuButton)
        val inflater = popupMenu.menuInflater
        inflater.inflate(R.menu.meal_preview_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.show()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_edit -> {
                presenter!!.onEditDetailsRequested()
                true
            }
            R.id.menu_delete -> {
                presenter!!.onDeleteMeal()
                // The activity closes right after asking for the deletion and does not wait for
                // any result from the presenter.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Finishes the activity when the id is empty or the timestamp is zero or negative (for
     * example, timestamp 0 finishes it). It logs a RuntimeException so that a stack trace is
     * recorded.
     */
    private fun assertCheckinId(socialCheckinRemoteId: String, timestamp: Long) {
        if (TextUtils.isEmpty(socialCheckinRemoteId) || timestamp <= 0) {
            Log.e("MealPReviewActivity",
                "MealPreviewActivity started with empty checkin id or timestamp!",
                RuntimeException("MealPreviewActivity started with empty checkin id or timestamp!"))
            finish()
        }
    }


    //region view methods
    override fun setMealType(meal: String) {
        binding.mealTypeText.text = TextUtils.capitalise(meal)
    }

    override fun showFoodItems(foodItems: List<FoodSearchData>) {
        // A new layout manager and adapter are built on every call, so each call replaces the
        // whole list instead of updating it.
        binding.foodRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = FoodAdapter(foodItems, this, editFoodCallback)
        binding.foodRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun showTotalCaloriesCount(calories: Int) {
        binding.totalMealCaloriesCount.text = getString(R.string.meal_total_calories_count, calories)
    }

    override fun hideProgress() {
        // Advances only from child 0, so repeated calls leave the next child showing instead of
        // flipping back.
        if (binding.viewSwitcher.displayedChild == 0) {
            binding.viewSwitcher.showNext()
        }
    }

    override fun showFoodPhoto(photoUri: Uri) {
        PicassoImageLoader.loadFoodBackground(photoUri, viewFoodPreviewBinding.foodPhoto)
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told after super.onDestroy and is then dropped, so the activity no
        // longer holds it.
        presenter!!.onDestroy()
        presenter = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, and so is any other result code that is not RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == FoodUtils.REQUEST_EDIT_FOOD) {
            parseEditedFood(data)
        }
    }

    /**
     * Rebuilds the edited FoodSearchData from the "data" JSON extra. When a "unit" extra is
     * present, the serving size and numberOfServings are also set from the string extras; for
     * example, "1.5" becomes 1.5. An IOException while reading the JSON is only logged, and
     * nothing reaches the presenter.
     */
    private fun parseEditedFood(data: Intent?) {
        val oMapper = ObjectMapper()
        try {
            if (data != null) {
                if (data.getStringExtra("data") != null) {
                    val dataItem = oMapper.readValue(data.getStringExtra("data"), FoodSearchData::class.java)
                    if (data.getStringExtra("unit") != null) {
                        val servingSizeData = ServingSizeData()
                        servingSizeData.unit = data.extras!!.getString("unit")
                        servingSizeData.servingWeight = data.extras!!.getString("servingWeight")
                        dataItem.servingSize = servingSizeData
                        dataItem.numberOfServings =
                            java.lang.Double.parseDouble(data.extras!!.getString("numberOfServings")!!)
                    }
                    presenter!!.onFoodEdited(dataItem)
                }
            }
        } catch (e: IOException) {
            Log.e(SignInHandler.LOG_TAG, "Exception while handling onactivity result ", e)
        }
    }

    companion object {
        const val CHECKIN_REMOTE_ID = "checkinRemoteId"

        @JvmStatic
        fun start(context: Context, socialCheckinRemoteId: String?, timestamp: Long) {
            val intent = Intent(context, MealPreviewActivity::class.java)
            intent.putExtra(CHECKIN_REMOTE_ID, socialCheckinRemoteId)
            intent.putExtra("timestamp", timestamp)
            context.startActivity(intent)
        }
    }
}
