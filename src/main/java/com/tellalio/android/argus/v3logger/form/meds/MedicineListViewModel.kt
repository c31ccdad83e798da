/*
 * Backs a medicine list screen. It loads medicines from the shared MedicineCache, or from
 * MedicineService when the cache is not initialized or a reload is forced, and sorts them by name
 * ignoring case. It flags the ones that need a dosage update and publishes the result through
 * LiveData. Dosage edits change the Medicine objects in place and push them back one at a time,
 * while PublishSubjects carry one-off events. When the tutorial flag is unset, the inner
 * MedicineDosageTutorial takes over medicineItemsLiveData with a two-item demo list and walks the
 * user through it dialog by dialog, then reloads the real list.
 */
package com.tellalio.android.argus.v3logger.form.meds

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.tellalio.android.argus.R
import com.tellalio.android.argus.medicines.MedicineCache
import com.tellalio.android.argus.medicines.MedicineService
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.tellalio.android.argus.v3logger.MedicineModel
import com.tellalio.android.argus.v3logger.form.meds.fixed_flexible.FixedFlexibleDosageOldUserUseCase
import com.tellalio.android.argus.v3logger.form.meds.fixed_flexible.FixedFlexibleDosageOldUserUseCaseImpl
import com.tellalio.android.argus.v3logger.form.meds.list.items.CreateMedicineListItem
import com.tellalio.android.argus.v3logger.form.meds.list.items.MedicineListItem
import com.tellalio.android.argus.v3logger.form.meds.list.items.MedicineListItemMapper
import com.tellalio.android.argus.v3logger.form.meds.list.items.StandardMedicineListItem
import com.tellalio.android.argus.v3logger.form.meds.list.items.TutorialFocus

import io.reactivex.subjects.PublishSubject

class MedicineListViewModel(application: Application) : DisposableViewModel(application) {

    /**
     * PublishSubject emits only to subscribers present at onNext, so a view that subscribes late
     * misses earlier events, unlike the LiveData fields, which replay their latest value.
     */
    val dismissDialog = PublishSubject.create<Any>()
    val showInfoToast = PublishSubject.create<String>()

    val loadingLiveData = MutableLiveData<Boolean>()
    val notifyMedicineItemChanged = MutableLiveData<Medicine>()
    val notifyMedicineItemRemoved = MutableLiveData<Medicine>()
    val clearStandardItemsLiveData = MutableLiveData<Boolean>()
    val separatorVisibilityLiveData = MutableLiveData<Int>()
    val onMedicinesEmptyLiveData = MutableLiveData<Boolean>()
    val turnOffTutorialLiveData = MutableLiveData<Boolean>()

    /**
     * Holds only medicines with a non-null id, each paired with its current dosage.
     */
    val medicinesModelLiveData = MutableLiveData<List<MedicineModel>>()
    /**
     * The load path and the tutorial share this field: the tutorial writes its demo list here and
     * reads it back on each step.
     */
    val medicineItemsLiveData = MutableLiveData<List<MedicineListItem>>()
    val showTutorialDialog = MutableLiveData<TutorialDialog>()
    val focusSaveButtonLiveData = MutableLiveData<Boolean>()

    private val medicineService: MedicineService = MedicineService.Default()
    private val listItemMapper = MedicineListItemMapper.Default()
    val tutorial = MedicineDosageTutorial()

    private val fixedFlexibleDosageUserCase: FixedFlexibleDosageOldUserUseCase = FixedFlexibleDosageOldUserUseCaseImpl()


    /**
     * A forced reload or an uninitialized cache goes to the API; otherwise the cache is read
     * synchronously, so loading can be cleared right after it.
     */
    private fun requestAllMedicines(
        justGetFromApi: Boolean = false,
        function: (medicines: List<StandardMedicineListItem>) -> Unit
    ) {
        loadingLiveData.value = true
        if (justGetFromApi) {
            requestAllMedicines(function)
        } else {
            if (MedicineCache.isInitialized()) {
                loadListFromCache(function)
                loadingLiveData.value = false
            } else {
                requestAllMedicines(function)
            }
        }
    }

    /**
     * The callback runs only for a non-empty result, after a case-insensitive sort, e.g.
     * "aspirin", "Bisoprolol", "Zinc". An empty result hides the separator and signals emptiness,
     * and an error only logs and clears loading.
     */
    private fun requestAllMedicines(function: (medicines: List<StandardMedicineListItem>) -> Unit) {
        medicineService.requestMedicines().subscribe({ fetchedMedicines ->
            loadingLiveData.value = false
            if (fetchedMedicines.isNotEmpty()) {
                val unorderedMedicines = mutableListOf<Medicine>()
                unorderedMedicines.addAll(fetchedMedicines)
                // Sort the list in place
                if (unorderedMedicines.size > 0) {
                    // The !! makes a non-null name a precondition for every fetched medicine.
                    unorderedMedicines.sortWith { o1, o2 ->
                        o1.name!!.compareTo(o2.name!!, true)
                    }
                    refreshMedicines(unorderedMedicines, function)
                } else {
                    onRequestedMedicinesEmpty()
                }
            } else {
                onRequestedMedicinesEmpty()
            }

        }, {
            Log.e(
                "TAG",
                "Exception while fetching all medicines inside onAPIRequestFailure " + it.message
            )
            loadingLiveData.value = false
        }).also { disposeOnDetach(it) }
    }


    /**
     * Sorts a copy, so the cache's own order is left untouched. An empty cache only sets
     * clearStandardItemsLiveData and never invokes the callback.
     */
    private fun loadListFromCache(function: (medicines: List<StandardMedicineListItem>) -> Unit) {
        val elements = MedicineCache.get()
        if (elements.isNotEmpty()) {
            val sorted = elements.toMutableList()
            sorted.sortWith { o1, o2 ->
                o1.name!!.compareTo(o2.name!!, true)
            }
            refreshMedicines(sorted, function)
        } else {
            clearStandardItemsLiveData.value = true
        }
    }

    /**
     * Used only for empty API results; an empty cache is signalled through
     * clearStandardItemsLiveData instead.
     */
    private fun onRequestedMedicinesEmpty() {
        separatorVisibilityLiveData.value = View.GONE
        onMedicinesEmptyLiveData.value = true
    }

    /**
     * Changes the passed Medicine itself rather than a copy, emits that same object so the view
     * can redraw its row, then closes the open dialog.
     */
    fun onFixedDosageTypeChosen(medicine: Medicine, fixedDosage: Double) {
        medicine.dosage = fixedDosage
        medicine.dosageType = "Fixed"
        notifyMedicineItemChanged.value = medicine
        dismissDialog.onNext(Any())
    }

    fun onFlexibleDosageTypeChosen(medicine: Medicine) {
        medicine.dosageType = "Flexible"
        notifyMedicineItemChanged.value = medicine
        dismissDialog.onNext(Any())
    }

    /**
     * Steps by exactly 1, e.g. 2.5 becomes 3.5 here or 1.5 in onFixedDosageMinus. Neither method
     * clamps the value or closes a dialog.
     */
    fun onFixedDosagePlus(medicine: Medicine) {
        medicine.dosage = medicine.dosage + 1
        notifyMedicineItemChanged.value = medicine
    }

    fun onFixedDosageMinus(medicine: Medicine) {
        medicine.dosage = medicine.dosage - 1
        notifyMedicineItemChanged.value = medicine
    }

    /**
     * Replaces the dosage with the typed value and leaves dosageType unchanged.
     */
    fun onFlexibleDosageInputted(medicine: Medicine, dosage: Double) {
        medicine.dosage = dosage
        notifyMedicineItemChanged.value = medicine
        dismissDialog.onNext(Any())
    }

    /**
     * Removing the medicine from the shared cache first means a later cache-based refresh no
     * longer includes it.
     */
    fun onMedicineDeleted(medicine: Medicine) {
        MedicineCache.remove(medicine)
        notifyMedicineItemRemoved.value = medicine
    }

    /**
     * Publishes two views of the same sorted list: medicinesModelLiveData drops medicines without
     * an id, while the callback gets items for all of them. For example, with three medicines of
     * which the use case returns one, exactly one item is flagged.
     */
    private fun refreshMedicines(
        medicinesDone: List<Medicine>,
        function: (medicines: List<StandardMedicineListItem>) -> Unit
    ) {
        ArrayList<Medicine>(medicinesDone.filter { it.id != null }).let { filtered ->
            medicinesModelLiveData.value = filtered.map {
                MedicineModel(dosage = it.dosage, medicine = it)
            }
        }

        val list: List<StandardMedicineListItem> = listItemMapper.map(medicinesDone)
        val needDosageUpdate = fixedFlexibleDosageUserCase.determineMedicinesThatNeedDosageUpdate(medicinesDone)

        // The `in` check compares with equals, so the use case must return the same or equal
        // Medicine objects.
        list.forEach { it.needDosageUpdate = it.medicine in needDosageUpdate }

        function.invoke(list)
    }

    // Public api

    fun refresh(justGetFromApi: Boolean = false) {
        // If every item needs a dosage update, the list is shown directly and the tutorial is
        // skipped. Otherwise the tutorial runs, and the completed flag is written as soon as it
        // starts, not when it ends.
        requestAllMedicines(justGetFromApi) { medicines ->
            if (medicines.needDosageUpdate()) {
                medicineItemsLiveData.value = medicines
            } else {
                if (!SharedPreferencesHelper.FixedFlexibleTutorialStorage.hasAlreadyCompletedTutorial()) {
                    tutorial.start(medicines)
                    SharedPreferencesHelper.FixedFlexibleTutorialStorage.setHasAlreadyCompletedTutorial(
                        true
                    )
                } else {
                    medicineItemsLiveData.value = medicines
                }
            }
        }
    }

    /**
     * Forwards every dialog to the tutorial.
     */
    fun onTutorialDialogClicked(dialog: TutorialDialog) {
        when (dialog) {
            else -> tutorial.onTutorialDialogClicked(dialog)
        }
    }

    private fun turnOffTutorial() {
        tutorial.stop()
    }

    /**
     * The `all` call returns true for an empty list.
     */
    private fun List<StandardMedicineListItem>.needDosageUpdate(): Boolean {
        return all { it.needDosageUpdate }
    }

    /**
     * Each step rebuilds the two demo items from the currently published list, resets their
     * highlights and then applies the highlight for that step.
     */
    inner class MedicineDosageTutorial {

        /**
         * Publishing the focused items here is what lets later steps read them back through
         * setupMedicines().
         */
        fun start(medicines: List<StandardMedicineListItem>) {
            val setupItems = setupMedicines(medicines)

            focusFixedDosageMedicine(setupItems)

            showTutorialDialog.value = TutorialDialog.LOG_YOUR_USUAL_DOSE
        }

        /**
         * Applies the highlight that goes with the following dialog, then posts dialog.next().
         * CREATE_NEW_MEDICINE also stops the tutorial, yet dialog.next() is still posted
         * afterwards.
         */
        fun onTutorialDialogClicked(dialog: TutorialDialog) {
            if (dialog.isLast()) {
                turnOffTutorial()
            } else {
                when (dialog) {
                    TutorialDialog.LOG_YOUR_USUAL_DOSE -> {
                        val medicines = setupMedicines()
                        focusFlexibleDosageMedicine(medicines)
                    }
                    // Darkening both items leaves the save button as the only highlight; the next
                    // step turns its focus off again.
                    TutorialDialog.ENTER_YOUR_CUSTOM_DOSE -> {
                        darkenMedicines(setupMedicines())
                        setSaveButtonFocus(true)
                    }
                    TutorialDialog.TAP_SAVE_TO_SAVE_YOUR_MEDS -> {
                        setSaveButtonFocus(false)
                        focusFirstMedicineThreeDots(setupMedicines())
                    }
                    TutorialDialog.TAP_3_DOTS_TO_EDIT_MED -> {
                        val medicines = setupMedicines()
                        focusCreateNewMedicine(medicines)
                    }
                    TutorialDialog.CREATE_NEW_MEDICINE -> {
                        turnOffTutorial()
                    }
                    else -> {
                    }
                }

                showTutorialDialog.value = dialog.next()
            }
        }

        /**
         * The !! requires start to have published first. filterIsInstance drops the
         * CreateMedicineListItem appended by focusCreateNewMedicine.
         */
        private fun setupMedicines(): List<StandardMedicineListItem> {
            val medicines = medicineItemsLiveData.value!!.filterIsInstance<StandardMedicineListItem>()
            return setupMedicines(medicines)
        }

        /**
         * The create item is a new object on every call, so it carries no highlight state from
         * earlier steps.
         */
        private fun focusCreateNewMedicine(medicines: List<MedicineListItem>) {
            //remove focus from medicines, add item for the footer (add medicine), focus on that one
            medicines.forEach { it.tutorialFocus = TutorialFocus.DARKENED }

            val addMedsItem = CreateMedicineListItem()
            val updatedMedicines = medicines.toMutableList()

            addMedsItem.tutorialFocus = TutorialFocus.FOCUSED
            updatedMedicines.add(addMedsItem)

            medicineItemsLiveData.value = updatedMedicines
        }

        /**
         * first() is the Fixed item, because setupMedicines puts Fixed before Flexible. Only
         * dotsTutorialFocus changes here; tutorialFocus stays NORMAL from setup.
         */
        private fun focusFirstMedicineThreeDots(medicines: List<StandardMedicineListItem>) {
            medicines.forEach { it.dotsTutorialFocus = TutorialFocus.DARKENED }
            medicines.first().dotsTutorialFocus = TutorialFocus.FOCUSED

            medicineItemsLiveData.value = medicines
        }

        /**
         * Returns two items, Fixed then Flexible, taking the first match of each type or building
         * a placeholder named from a string resource. Once published, placeholders are found again
         * by dosageType in later steps. Both highlight fields are reset because the same objects
         * still carry the previous step's marks.
         */
        private fun setupMedicines(medicines: List<StandardMedicineListItem>): List<StandardMedicineListItem> {
            //Fixed
            val fixedString = getApplication<Application>().getString(R.string.fixed_medicine)

            var fixed = medicines.firstOrNull { it.medicine.dosageType == "Fixed" }
            if (fixed == null) {
                fixed = StandardMedicineListItem(Medicine().apply {
                    name = fixedString
                    dosageType = "Fixed"
                })
            }

            //Flexible
            val flexibleString = getApplication<Application>().getString(R.string.flexible_medicine)

            var flexible = medicines.firstOrNull {
                it.medicine.dosageType == "Flexible"
            }

            if (flexible == null) {
                flexible = StandardMedicineListItem(Medicine().apply {
                    name = flexibleString
                    dosageType = "Flexible"
                })
            }

            val setupMeds = listOf(fixed, flexible)
                .apply {
                    forEach {
                        it.tutorialFocus = TutorialFocus.NORMAL
                        it.dotsTutorialFocus = TutorialFocus.NORMAL
                    }
                }

            return setupMeds
        }

        /**
         * Both first() calls find a match, because setupMedicines supplies one item of each type.
         */
        private fun focusFixedDosageMedicine(medicines: List<StandardMedicineListItem>) {
            val fixed = medicines.first { it.medicine.dosageType == "Fixed" }
            val flexible = medicines.first { it.medicine.dosageType == "Flexible" }

            fixed.tutorialFocus = TutorialFocus.FOCUSED
            flexible.tutorialFocus = TutorialFocus.DARKENED

            medicineItemsLiveData.value = medicines
        }

        private fun focusFlexibleDosageMedicine(medicines: List<StandardMedicineListItem>) {
            val fixed = medicines.first { it.medicine.dosageType == "Fixed" }
            val flexible = medicines.first { it.medicine.dosageType == "Flexible" }

            fixed.tutorialFocus = TutorialFocus.DARKENED
            flexible.tutorialFocus = TutorialFocus.FOCUSED

            medicineItemsLiveData.value = medicines
        }

        private fun darkenMedicines(medicines: List<StandardMedicineListItem>) {
            medicines.forEach { it.tutorialFocus = TutorialFocus.DARKENED }
            medicineItemsLiveData.value = medicines
        }

        private fun setSaveButtonFocus(focus: Boolean) {
            focusSaveButtonLiveData.value = focus
        }

        /**
         * With an initialized cache, the real list is published before turnOffTutorialLiveData is
         * set; on the API path it arrives later.
         */
        fun stop() {
            refresh()
            turnOffTutorialLiveData.value = true
        }

    }

}
