/*
 * Food-logging form with a four-cell header (quick add, take photo, search, barcode scan) and four
 * numeric fields that fill the model's quick-add record. Picked food arrives three ways: from
 * FoodSelectedObservable, as a search activity result, or through the barcode helper. Every picked
 * item goes through onAddFoodItem, which sends a fresh CaloriesModel to modelListener. The log
 * button saves only when carbs and calories are both set, then rebuilds the screen with a blank
 * model. The profile is fetched at view creation and is required for that rebuild.
 */
package com.tellalio.android.argus.v3logger.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.DataWrapper
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.activity.AddFoodActivity
import com.tellalio.android.argus.calories.activity.ScanBarCodeActivity
import com.tellalio.android.argus.calories.classify.FoodSelectedObservable
import com.tellalio.android.argus.calories.common.BarcodeScanHelper
import com.tellalio.android.argus.databinding.BaseInputFragmentBinding
import com.tellalio.android.argus.food.FoodSearchDataContainer
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment
import com.tellalio.android.argus.v3logger.CaloriesModel
import com.tellalio.android.argus.v3logger.LogCategoryImpl
import com.tellalio.android.argus.v3logger.LoggingActivity
import com.tellalio.android.argus.v3logger.QuickAddCarbs
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.XMLTypefaceTextView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.zxing.integration.android.IntentIntegrator

class CarbsInputFragment : BaseInputFragment<CaloriesModel>(), UserProfileRetriever.UserRetrieveListener,
    FoodSearchDataContainer {

    /**
     * Each index is a position in headerText and headerIconText and matches the layout id suffix
     * in "cell0".."cell3".
     */
    companion object {
        const val INDEX_QUICK_ADD = 0
        const val INDEX_TAKE_PHOTO = 1
        const val INDEX_SEARCH = 2
        const val INDEX_BARCODE_SCAN = 3

        /**
         * The model reaches the base fragment through the arguments bundle built by
         * createStartingBundle.
         */
        fun newInstance(model: CaloriesModel): CarbsInputFragment {
            return CarbsInputFragment().apply {
                arguments = BaseCategoryModelFragment.createStartingBundle(model)
            }
        }
    }

    /**
     * Assigned in onViewCreated; the log button's click handler depends on it.
     */
    private lateinit var dialogUtils: DialogUtils
    private var profile: UserProfile? = null
    /**
     * Lazy, so it is created on first use, inside onActivityResult while the fragment is attached
     * to an activity.
     */
    private val barcodeHelper by lazy { BarcodeScanHelper(requireActivity()) }

    private lateinit var binding: BaseInputFragmentBinding

    /**
     * Parallel to headerIconText: entry i of both arrays labels header cell i.
     */
    private val headerText = arrayOf("Quick Add", "Take Photo", "Search", "Barcode Scan")
    private val headerIconText = arrayOf("argus_plus", "argus_camera", "magnifying-glass", "argus_barcode")

    override fun onRetrieved(userProfile: UserProfile?) {
        profile = userProfile
        if (userProfile == null) {
        }
    }

    override fun logButtonText() = "ADD FOOD"

    override fun isLogButtonShown() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must be set before setupHeader and the log button listener run.
        binding = BaseInputFragmentBinding.bind(view)

        initialize("food", null, false)
        // The listener stores the profile in onRetrieved. The request is disposed when the
        // fragment detaches.
        UserProfileRetriever()
            .apply { setRetrieveListener(this@CarbsInputFragment) }
            .retrieveCurrentProfile()
            .disposeOnDetach()

        dialogUtils = DialogUtils(activity)

        setupHeader()
        setupInputFields()
        observeFoodAdded()

        binding.logButton.setOnClickListener {
            if (isModelValid()) {
                // Saving happens before reloadTheScreen so the filled model is stored before a
                // blank one replaces it.
                onSave()

                reloadTheScreen()
            } else {
                dialogUtils.showAlertDialog(
                    getString(R.string.complete_carb_form_msg),
                    requireContext()
                )
            }
        }
    }

    /**
     * Blank model with only the category kept. If the profile has not arrived yet, `?: return`
     * skips the reload entirely. The host activity must be a LoggingActivity or the cast throws.
     */
    private fun reloadTheScreen() {
        val newModel = CaloriesModel(
            null,
            null,
            model.category,
            false,
            null,
            null
        )
        (activity as LoggingActivity).showCategory(
            LogCategoryImpl.CARBS,
            newModel,
            profile ?: return
        )
    }

    /**
     * Each cell is found by a runtime id lookup of "cell" plus its index, so the header layout
     * must define cell0 to cell3.
     */
    private fun setupHeader() {
        val headerView: View = addExtraHeaderView(R.layout.gb_calories_input_fragment_header)

        headerText.indices.forEach { cellIndex ->
            val headerItemView = headerView.findViewById<ConstraintLayout>(
                resources.getIdentifier("cell$cellIndex", "id", requireActivity().packageName)
            )
            val headerItemIcon = headerItemView.findViewById<CenteredCustomFontView>(R.id.icon)
            val headerItemText = headerItemView.findViewById<XMLTypefaceTextView>(R.id.text)

            headerItemIcon.text = ArgusIconMap.getInstance().get(headerIconText[cellIndex])
            headerItemText.text = headerText[cellIndex]

            // Backgrounds are layered by later calls. Cells 1 and 2 stay plain white with grey
            // text. Cell 3 ends with rounded_fb_white and grey text. Cell 0 is overridden below
            // with rounded_leftcorner_blue and white text.
            headerItemView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))

            if (cellIndex == INDEX_QUICK_ADD
                || cellIndex == INDEX_BARCODE_SCAN
            ) {
                headerItemView.setBackgroundResource(R.drawable.rounded_fb_white)
            }

            headerItemIcon.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gb_grey_color))
            headerItemText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gb_grey_color))

            if (cellIndex == INDEX_QUICK_ADD) {
                headerItemView.setBackgroundResource(R.drawable.rounded_leftcorner_blue)

                headerItemIcon.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                headerItemText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            }

            // Only the search and barcode cells start an activity. Both return through
            // onActivityResult.
            headerItemView.setOnClickListener {
                when (cellIndex) {
                    INDEX_SEARCH -> AddFoodActivity.startForFoodResult(this)
                    INDEX_BARCODE_SCAN -> {
                        // Scans one-dimensional codes only, with sound off and rotation allowed,
                        // using ScanBarCodeActivity as the capture screen.
                        IntentIntegrator.forSupportFragment(this)
                            .setCaptureActivity(ScanBarCodeActivity::class.java)
                            .setOrientationLocked(false)
                            .setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES)
                            .setBeepEnabled(false)
                            .initiateScan()
                    }
                }
            }
        }
    }

    /**
     * Each list emitted by the observable is split into single items. Errors go to logOnError, and
     * the subscription ends on detach.
     */
    private fun observeFoodAdded() {
        FoodSelectedObservable.observeFoodSelected()
            .subscribe({ list -> list.forEach { onAddFoodItem(it) }}, logOnError)
            .disposeOnDetach()
    }

    /**
     * Fat and protein are optional. For example, calories 200 with carbs unset gives false.
     */
    override fun isModelValid(): Boolean = model.quickAdd?.run { carbs != null && calories != null } ?: false

    /**
     * True whenever the model is not valid, including when no field has been filled.
     */
    override fun isModePartiallyFilled(): Boolean = !isModelValid()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that are not OK return here, so the barcode helper never sees them.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == AddFoodActivity.REQUEST_FOOD_RESULT) {
            // The "data" extra is either a DataWrapper holding a list or a JSON string for a
            // single item. Any other type is ignored.
            when (val result = data?.getSerializableExtra("data")) {
                is DataWrapper -> {
                    result.list.forEach { onAddFoodItem(it) }
                }
                is String -> {
                    readDataFromEditEntryActivity(result, data)
                }
            }
        }

        // Receives every OK result, including food search results, whatever the request code.
        barcodeHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Quick-add is set to false and only the category and the food are carried. If no listener is
     * attached, the item is dropped.
     */
    override fun onAddFoodItem(foodSearchData: FoodSearchData?) {
        val newModel = CaloriesModel(
            null,
            null,
            model.category,
            false,
            null,
            foodSearchData
        )

        modelListener?.onModelSaved(newModel)
    }

    private fun readDataFromEditEntryActivity(result: String, data: Intent?) {
        val mapper = ObjectMapper()
        // A malformed JSON string makes readValue throw, and the exception escapes
        // onActivityResult.
        val food = mapper.readValue(result, object : TypeReference<FoodSearchData>() {})

        onAddFoodItem(food)
    }

    private fun setupInputFields() {
        // Call order sets the display order: Calories (cal), then Carbs, Fat and Protein (g). Each
        // variable writes the field named by its label, not by its own name.
        val carbsFormField = addFormField("Calories", "cal")
        val proteinsFormField = addFormField("Carbs", "g")
        val fatsFormField = addFormField("Fat", "g")
        val carbsTextField = addFormField("Protein", "g")

        // A missing quickAdd or value gives null, which leaves the field empty.
        carbsFormField.itemValue.setText(model.quickAdd?.calories?.toString())
        proteinsFormField.itemValue.setText(model.quickAdd?.carbs?.toString())
        fatsFormField.itemValue.setText(model.quickAdd?.fat?.toString())
        carbsTextField.itemValue.setText(model.quickAdd?.protein?.toString())


        carbsFormField.observeValueChanges { _, txt ->
            assertModelPresent()
            model.quickAdd?.calories = txt?.toDouble()
            // Recomputes log button state after every edit.
            initLogButtonVisibility()
        }

        proteinsFormField.observeValueChanges { _, txt ->
            assertModelPresent()
            model.quickAdd?.carbs = txt?.toDouble()
            initLogButtonVisibility()
        }

        fatsFormField.observeValueChanges { _, txt ->
            assertModelPresent()
            model.quickAdd?.fat = txt?.toDouble()
            initLogButtonVisibility()
        }

        carbsTextField.observeValueChanges { _, txt ->
            assertModelPresent()
            model.quickAdd?.protein = txt?.toDouble()
            initLogButtonVisibility()
        }
    }

    private fun assertModelPresent() {
        // Default QuickAddCarbs, whose values the observers then fill one at a time.
        if (model.quickAdd == null) {
            model.quickAdd = QuickAddCarbs()
        }
    }
}
