/*
 * Runs a multi-category logging screen. It holds the category list and a draft model for each
 * category, and it keeps pending additions, updates and removals in three sets that drive the
 * drawer, the save button and the save step. attachView fills the categories and selects one.
 * Forms then report back through the ModelConsumer callbacks: onModelChanged stores drafts and
 * partial flags, and onModelSaved, onModelRemoved and onModelInvalid rebuild the sets and the
 * drawer. Switching category first checks any partially filled blood pressure, carbs or exercise
 * draft. onSave fetches the user and writes the food check-in, the other check-ins and the
 * medicine changes, and only the medicine chain closes the screen.
 */
package com.tellalio.android.argus.v3logger

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.tellalio.android.argus.BR
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.APIObjectUtils
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.medicines.MedicineService
import com.tellalio.android.argus.medicines.model.MedicineListModel
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.CheckInCaloriesStatisticsCalculator
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.tellalio.android.argus.utils.ioMaybe
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.v3logger.Type.BLOOD_PRESSURE
import com.tellalio.android.argus.v3logger.Type.CARBS
import com.tellalio.android.argus.v3logger.Type.EXERCISE
import com.tellalio.android.argus.v3logger.form.meds.fixed_flexible.FixedFlexibleDosageOldUserUseCase
import com.tellalio.android.argus.v3logger.form.meds.fixed_flexible.FixedFlexibleDosageOldUserUseCaseImpl
import io.reactivex.Maybe
import io.reactivex.functions.Function
import me.tatarka.bindingcollectionadapter2.ItemBinding
import java.util.Date
import java.util.HashSet

open class LoggingViewModel(application: Application) :
    DisposableViewModel(application),
    ModelConsumer {

    /**
     * Read once in attachView. When set, it must equal name() of one of the initialized
     * categories, otherwise first throws NoSuchElementException.
     */
    var selectCategoryByName: String? = null

    /**
     * Same list as drawerItems; onModelInvalid uses it to check whether a model is currently
     * shown.
     */
    val items: List<CategoryModel>
        get() = drawerItems

    /**
     * Recomputed on every access. Set plus Iterable yields a Set, so a model that sits in two of
     * the sets counts once. Its size feeds the save button label, and emptiness decides onBack and
     * canSave.
     */
    private val pendingChanges: List<CategoryModel>
        get() = (itemsToAdd + itemsToUpdate + itemsToRemove).toList()

    /**
     * Null after detachView. Most calls use a safe call, but the validation paths in
     * onCategorySelected dereference it with !! and need an attached view.
     */
    private var view: LoggingView? = null

    private val generator: CheckinGenerator = CheckinGeneratorImpl()

    private val medicineService: MedicineService = MedicineService.Default()

    /**
     * Null until a date is picked. On save, null leaves item timestamps as they are and gives the
     * food check-in a null time.
     */
    private var selectedDate: Date? = null

    /**
     * Overwritten for each check-in in insertCheckIns and read only there.
     */
    private var mActivityDefinition: ActivityDefinition? = null

    val canSave = ObservableBoolean(false)

    val saveButtonText = ObservableField(getApplication<Application>().getString(R.string.save))

    val categories = ObservableArrayList<LogCategory>()
    val selectedCategory = ObservableField<LogCategory>()
    val canGoBack = ObservableBoolean(true)

    val drawerExpanded = ObservableBoolean(false)
    val drawerVisible = ObservableBoolean(false)
    val drawerItems = ObservableArrayList<CategoryModel>()
    /**
     * Each drawer row gets this view model as a binding extra, so the row layout can reach it.
     */
    val drawerItemBinding =
        ItemBinding.of<CategoryModel>(BR.drawerItem, R.layout.item_drawer_element).bindExtra(
            BR.viewModel,
            this
        )!!

    /**
     * Starts as the bare resource text; updateDrawerText later appends the item count.
     */
    val drawerText =
        ObservableField(application.getString(R.string.added_or_edited_items))

    private val fixedFlexibleDosageUserCase: FixedFlexibleDosageOldUserUseCase =
        FixedFlexibleDosageOldUserUseCaseImpl()


    /**
     * List of items that need to be added.
     */
    val itemsToAdd = HashSet<CategoryModel>()

    /**
     * List of items that need to be updated.
     */
    val itemsToUpdate = HashSet<CategoryModel>()

    /**
     * List of items that need to be removed.
     */
    val itemsToRemove = HashSet<CategoryModel>()

    /**
     * Latest draft per category, written by onModelChanged and onModelSaved; reselecting a
     * category hands this draft back to the form instead of an empty one.
     */
    val tempModelState: MutableMap<LogCategory, CategoryModel> = mutableMapOf()

    /**
     * Keyed by category.type().toString() and compared against the Type constants' toString(), so
     * both sides must use the same enum text.
     */
    val partiallyModelState: MutableMap<String, Boolean> = mutableMapOf()//(<category type>, true/false)

    val categoriesBinding =
        ItemBinding.of<LogCategory>(BR.logCategory, R.layout.gb_categories_item).bindExtra(
            BR.viewModel,
            this
        )!!


    /**
     * The view is stored before selection, because the category is shown from the asynchronous
     * user callback through this.view.
     */
    open fun attachView(view: LoggingView) {
        this.view = view
        initCategories()

        // Without a requested name the screen opens on blood glucose.
        val logCategory = selectCategoryByName
            ?.let { name -> categories.first { category -> category.name() == name } }
            ?: LogCategoryImpl.CREATOR.BLOOD_GLUCOSE

        onCategorySelected(logCategory)

        // Emits whether the user still has old dosages; on true the view is asked to show the
        // update dialog, and the subscription is disposed on detach.
        fixedFlexibleDosageUserCase.startIfUserIsOld()
            .subscribe(
                {
                    if (it) {
                        view.showStartUpdatingFixedFlexibleDosagesDialog()
                    }
                },
                { logOnError(it) })
            .disposeOnDetach()
    }

    private fun initCategories() {

        // List order is the order the categories are shown in.
        categories.addAll(
            listOf(
                LogCategoryImpl.CREATOR.BLOOD_GLUCOSE,
                LogCategoryImpl.CREATOR.MEDICINE,
                LogCategoryImpl.CREATOR.CARBS,
                LogCategoryImpl.CREATOR.EXERCISES,
                LogCategoryImpl.CREATOR.ARGUS_WEIGHT,
                LogCategoryImpl.CREATOR.A1C,
                LogCategoryImpl.CREATOR.BLOOD_PRESSURE,
                LogCategoryImpl.CREATOR.ARGUS_KETONES
            )
        )

    }

    fun detachView() {
        view = null
    }

    /**
     * Returns false and shows a toast for the first carbs draft that lacks calories, or else
     * carbs. For example calories 200 and carbs null shows enter_carbs. map is inline, so return
     * false leaves this method. With no partial state, or no partial carbs, it returns true.
     */
    fun notifyIfPartiallyFilled(): Boolean {
        if (partiallyModelState.isNotEmpty()) {
            if (partiallyModelState[Type.CARBS.toString()] == true) {
                tempModelState.values.map {
                    if (it.category.type().name == Type.CARBS.toString()) {
                        val carbModel = it as CaloriesModel
                        carbModel.quickAdd?.calories ?: kotlin.run {
                            Toast.makeText(AppContextProvider.getContext(), AppContextProvider.getContext().getString(R.string.enter_calorie), Toast.LENGTH_LONG).show()
                            return false
                        }
                        carbModel.quickAdd?.carbs ?: kotlin.run {
                            Toast.makeText(AppContextProvider.getContext(), AppContextProvider.getContext().getString(R.string.enter_carbs), Toast.LENGTH_LONG).show()
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Guards a category switch. Partial blood pressure, carbs and exercise drafts are checked in
     * that order, and the first gap shows an alert and returns without changing selectedCategory.
     * The check also runs when the target is the current category.
     */
    fun onCategorySelected(category: LogCategory, profile: UserProfile) {
        if (partiallyModelState.isNotEmpty()) {
            if (partiallyModelState.containsKey(BLOOD_PRESSURE.toString()) &&
                partiallyModelState[BLOOD_PRESSURE.toString()]!!
            ) {
                tempModelState.values.map {
                    // Blood pressure needs diastolic, systolic and heart rate, and they are
                    // reported in that order.
                    if (it.category.type().name == BLOOD_PRESSURE.toString()) {
                        val bloodPressureModel = it as BloodPressureModel
                        bloodPressureModel.diastolic ?: kotlin.run {
                            view!!.showAlertMessage(
                                AppContextProvider.getContext().getString(R.string.enter_diastolic)
                            )
                            return
                        }
                        bloodPressureModel.systolic ?: kotlin.run {
                            view!!.showAlertMessage(
                                AppContextProvider.getContext().getString(R.string.enter_systolic)
                            )
                            return
                        }
                        bloodPressureModel.hr ?: kotlin.run {
                            view!!.showAlertMessage(
                                AppContextProvider.getContext().getString(R.string.enter_heart_rate)
                            )
                            return
                        }
                    }
                }
            }

            if (partiallyModelState.containsKey(CARBS.toString()) &&
                partiallyModelState[CARBS.toString()]!!
            ) {
                tempModelState.values.map {
                    if (it.category.type().name == CARBS.toString()) {
                        val carbModel = it as CaloriesModel
                        // If fat or protein is entered, both calories and carbs are required.
                        // Otherwise entering either one requires the other. For example protein
                        // 10, calories 200 and carbs null shows complete_carb_form_msg; a missing
                        // calories value is always reported first.
                        if ((carbModel.quickAdd?.fat != null || carbModel.quickAdd?.protein != null) && (carbModel.quickAdd?.calories == null || carbModel.quickAdd?.carbs == null)) {
                            if (carbModel.quickAdd?.calories == null) {
                                view!!.showAlertMessage(
                                    AppContextProvider.getContext().getString(R.string.complete_calories_form_msg)
                                )
                                return
                            } else {
                                view!!.showAlertMessage(
                                    AppContextProvider.getContext().getString(R.string.complete_carb_form_msg)
                                )
                                return
                            }
                        } else if (carbModel.quickAdd?.calories != null || carbModel.quickAdd?.carbs != null) {
                            if (carbModel.quickAdd?.calories == null) {
                                view!!.showAlertMessage(
                                    AppContextProvider.getContext().getString(R.string.complete_calories_form_msg)
                                )
                                return
                            }
                            if (carbModel.quickAdd?.carbs == null) {
                                view!!.showAlertMessage(
                                    AppContextProvider.getContext().getString(R.string.complete_carb_form_msg)
                                )
                                return
                            }
                        }
                    }
                }
            }

            // Any exercise draft marked partial blocks the switch, whatever its fields hold.
            if (partiallyModelState.containsKey(EXERCISE.toString()) &&
                partiallyModelState[EXERCISE.toString()]!!
            ) {
                view!!.showAlertMessage(
                    AppContextProvider.getContext().getString(R.string.complete_activity_form_msg)
                )
                return
            }
        }

        selectedCategory.set(category)

        // Map values are non-null, so the elvis only satisfies the nullable get after containsKey
        // has already returned true.
        val tempModel: CategoryModel = if (tempModelState.containsKey(category))
            tempModelState[category]
                ?: throw IllegalArgumentException("Missing model, should not happen!")
        else
            CategoryModel.createEmptyForCategory(category)

        // If the view detached while the user was loading, nothing is shown.
        view?.showCategory(category, tempModel, profile)

    }

    fun selectCategory(category: LogCategory) {
        onCategorySelected(category)
    }

    /**
     * The profile is fetched first, so the guard and the display run later in the callback, not
     * before this method returns.
     */
    fun onCategorySelected(category: LogCategory) = requestUser {
        onCategorySelected(category, it)
    }

    /**
     * On error, loading is hidden so a save spinner does not stay up; the save button is not
     * re-enabled here.
     */
    private fun requestUser(onSuccess: (UserProfile) -> Unit) =
        TestProfileRepositoryImpl
            .user
            .subscribe(
                { onSuccess(it) },
                {
                    view?.hideLoading()
                    logOnError(it)
                }
            ).disposeOnDetach()

    /**
     * Stamps the items already pending; onSave stamps again so items added after the pick get the
     * date too.
     */
    fun onNewDatePicked(date: Date) {
        this.selectedDate = date
        updateItemsTimestamp(date)
    }

    private fun updateItemsTimestamp(date: Date) {
        pendingChanges.forEach {
            it.socialModel.timestamp = date.time
        }
    }


    /**
     * One group id ties together every check-in written by this save. Timestamps are applied
     * before any generator call so all items carry the chosen date.
     */
    private fun onSave(profile: UserProfile) {

        val groupId = APIObjectUtils.generateNewRemoteId()

        selectedDate?.let(::updateItemsTimestamp)

        saveAndUpdateFoodCheckin(profile, groupId)
        saveItemsAsCheckins(profile, groupId)
        saveMedicineChanges()

    }

    /**
     * Only additions and updates go through this path. Calorie and medicine models are written by
     * their own methods.
     */
    private fun saveItemsAsCheckins(profile: UserProfile, groupId: String) {

        val context = AppContextProvider.getContext()

        val allCheckins = itemsToAdd + itemsToUpdate

        allCheckins
            .filter { it !is CaloriesModel }
            .filter { it !is MedicineModel }
            .filter { it !is MedicinesListModel }
            .forEach {
                insertCheckIns(generator.create(it, profile, groupId), profile, context)
            }
    }

    /**
     * Receives only the calorie models from itemsToAdd, together with the picked time or null.
     */
    private fun saveAndUpdateFoodCheckin(profile: UserProfile, groupId: String) {
        generator.updateFoodCheckin(
            itemsToAdd.filterIsInstance<CaloriesModel>(),
            profile,
            groupId,
            selectedDate?.time
        )
    }

    /**
     * Medicines without an id are left out of the deletions, because requestDeleteMedicine needs a
     * non-null id.
     */
    private fun saveMedicineChanges() {

        val additions = itemsToAdd.filterIsInstance<MedicineModel>()
        val additionMaybes = additions.map { medicineService.requestAddMedicine(it.medicine).toMaybe() }

        val updates = itemsToUpdate.filterIsInstance<MedicineModel>()
        val updateMaybes = updates.map { medicineService.requestUpdateMedicine(it.medicine).toMaybe() }

        val deletions = itemsToRemove.filterIsInstance<MedicineModel>()
        val deletionsMaybes = deletions
                .filter { it.medicine.id != null }
                .map { medicineService.requestDeleteMedicine(it.medicine.id!!).toMaybe()
                        .onErrorResumeNext(Function {
                            // an already deleted medicine is not an error
                            if (it.message == "Item not found") {
                                Maybe.empty()
                            } else {
                                Maybe.error(it)
                            }
                        }) }


        val allMaybes = updateMaybes + deletionsMaybes + additionMaybes

        // If any source completes without a value, the zip completes empty and the check-in step
        // in flatMap is skipped. The completion handler below then closes the screen.
        Maybe.zip(allMaybes) {
            it
        }.flatMap {
            // Only added and updated medicines become check-ins; deletions do not.
            val actions = additions + updates
            medicineService.saveMedicinesAsCheckIns(actions.map { it.medicine }).toMaybe<Any>()
        }
                .ioMaybe()
                .subscribe(
                {
                    view?.hideLoading()
                    view?.enableSaveButton()
                    view?.hideKeyboard()
                    view?.finish()
                },
                {
                    Log.e("Failed making changes in one or more medicines")

                    view?.hideLoading()
                    view?.enableSaveButton()
                    view?.hideKeyboard()
                    logOnError(it)
                },
                {
                    view?.hideLoading()
                    view?.enableSaveButton()
                    view?.hideKeyboard()
                    view?.finish()
                }
        ).disposeOnDetach()
    }

    /**
     * For each check-in the activity definition is looked up by type and subtype; !! throws if
     * none exists. A computed calorie value replaces the check-in's own only when it is positive,
     * so null or 0 keeps the generator's value.
     */
    private fun insertCheckIns(
        checkins: List<CheckIn>,
        profile: UserProfile,
        context: Context
    ) {
        for (checkin in checkins) {
            mActivityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType(
                checkin.type,
                checkin.subtype
            )

            val checkinStatisticsCalculator =
                CheckInCaloriesStatisticsCalculator(profile, mActivityDefinition!!)
            val calculatedCalories = checkinStatisticsCalculator.computeCalories(profile, checkin)
            if (calculatedCalories != null && calculatedCalories > 0) {
                checkin.calories = calculatedCalories
            }
            CheckinSyncServiceAPI.insertCheckin(context, checkin)
        }

    }

    /**
     * Loading is shown and the button is disabled before the asynchronous user fetch; the medicine
     * chain's handlers undo both.
     */
    fun onSave() {
        view?.showLoading()
        view?.disableSaveButton()
        requestUser { onSave(it) }
    }

    /**
     * Unsaved changes trigger a popup instead of leaving.
     */
    fun onBack() {
        if (pendingChanges.isNotEmpty()) {
            view?.showPopup()
        } else {
            canGoBack.set(true)
            view?.finish()
        }
    }

    fun onDrawerToggle() {
        drawerExpanded.set(!drawerExpanded.get())
    }

    /**
     * For example three drawer items gives the resource text followed by " (3)".
     */
    private fun updateDrawerText() {
        drawerText.set(
            "${getApplication<Application>().getString(R.string.added_or_edited_items)} " +
                    "(${drawerItems.size})"
        )
    }

    /**
     * For example two pending models give "Save (2)". canSave is recomputed right after, since
     * both depend on the same sets.
     */
    private fun updateSaveButtonText() {
        val saveText = if (pendingChanges.isEmpty())
            "Save"
        else
            "Save (${pendingChanges.size})"

        saveButtonText.set(saveText)
        updateCanSave()
    }

    /**
     * Saving is off when nothing is pending, or when any pending added or updated medicine still
     * needs a dosage update. The return inside the inline forEach leaves the method before canSave
     * is set to true.
     */
    private fun updateCanSave() {
        val baseCanSave = pendingChanges.isNotEmpty()

        if (baseCanSave) {
            (itemsToAdd + itemsToUpdate)
                    .filterIsInstance<MedicineModel>()
                    .forEach {
                        if(it.needsDosageUpdate()) {
                            canSave.set(false)
                            return
                        }
                    }

            canSave.set(true)
            return
        }

        canSave.set(baseCanSave)
    }

    /**
     * Records only the draft and its partial flag; the drawer and the sets are untouched until
     * onModelSaved.
     */
    override fun onModelChanged(
        category: LogCategory,
        model: CategoryModel,
        partiallyFilled: Boolean
    ) {
        tempModelState[category] = model
        partiallyModelState[category.type().toString()] = partiallyFilled
    }

    /**
     * The drawer is rebuilt before the visibility, label and count updates, because those updates
     * read drawerItems and the pending sets.
     */
    override fun onModelSaved(category: LogCategory, model: CategoryModel) {
        tempModelState[category] = model
        addModelToDrawer(model)
        drawerVisible.set(drawerItems.isNotEmpty())
        updateSaveButtonText()
        updateDrawerText()
    }

    /**
     * This path does not add the model to itemsToRemove; it only drops it from the drawer and the
     * pending add and update sets.
     */
    override fun onModelRemoved(model: CategoryModel) {
        if (model.shouldBeDisplayed) {
            removeModelFromDrawer(model)
        }

        updateDrawerVisibility()
        updateSaveButtonText()
        updateDrawerText()
    }

    private fun updateDrawerVisibility() {
        drawerVisible.set(drawerItems.isNotEmpty())
    }

    /**
     * Acts only on models already in the drawer. Drawer visibility is not recomputed here.
     */
    override fun onModelInvalid(model: CategoryModel) {
        if (items.contains(model)) {
            if (model.shouldBeDisplayed) {
                removeModelFromDrawer(model)
            }
            updateDrawerText()
            updateSaveButtonText()
        }
    }

    /**
     * A list model removes its child items from each set. A single model leaves itemsToRemove
     * untouched.
     */
    open fun removeModelFromDrawer(model: CategoryModel) {
        if (model is CategoryListModel) {
            drawerItems.removeAll(model.itemsToAdd)
            itemsToAdd.removeAll(model.itemsToAdd)
            itemsToRemove.removeAll(model.itemsToRemove)
            itemsToUpdate.removeAll(model.itemsToUpdate)
        } else {
            itemsToUpdate.remove(model)
            itemsToAdd.remove(model)
            drawerItems.remove(model)
        }
    }

    /**
     * Clearing the previous entries first means a model saved again replaces its old entries
     * instead of adding more.
     */
    open fun addModelToDrawer(model: CategoryModel) {
        removeModelFromDrawer(model)

        if (model is CategoryListModel) {
            drawerItems.addAll(model.itemsToAdd)

            addModelListToAdd(model.itemsToAdd)
            addModelListToRemove(model.itemsToRemove)
            addModelListToUpdate(model.itemsToUpdate)
        } else {
            addModelToAdd(model)
            internalAddModelToDrawer(model)
        }
    }

    fun addModelListToAdd(models: Collection<CategoryModel>) {
        models.forEach {
            addModelToAdd(it)
        }
    }

    /**
     * Removing before adding matters because HashSet.add keeps the existing element when an equal
     * one is present; without it a newer instance would not replace the stored one.
     */
    fun addModelToAdd(model: CategoryModel) {
        itemsToAdd.remove(model)

        internalAddModelToAdd(model)
        itemsToUpdate.remove(model)
        itemsToRemove.remove(model)
    }

    fun addModelListToUpdate(models: Collection<CategoryModel>) {
        models.forEach {
            addModelToUpdate(it)
        }
    }

    /**
     * A model still waiting to be added stays an addition, with its newer instance stored, instead
     * of becoming an update. Its drawer entry is refreshed in both cases.
     */
    fun addModelToUpdate(model: CategoryModel) {
        if (!itemsToAdd.contains(model)) {
            itemsToUpdate.remove(model)
            internalAddModelToUpdate(model)
        } else {
            itemsToAdd.remove(model)
            internalAddModelToAdd(model)
        }
        drawerItems.remove(model)
        internalAddModelToDrawer(model)
        itemsToRemove.remove(model)
    }

    fun addModelListToRemove(models: Collection<CategoryModel>) {
        models.forEach {
            addModelToRemove(it)
        }
    }

    /**
     * Removals are taken out of the drawer, so the drawer shows only additions and updates.
     */
    fun addModelToRemove(model: CategoryModel) {
        internalAddModelToRemove(model)
        itemsToUpdate.remove(model)
        itemsToAdd.remove(model)

        drawerItems.remove(model)
    }

    /**
     * Invalid models are dropped silently. Because callers remove from the other sets first, an
     * invalid model can end up in none of them.
     */
    private fun internalAddModelToRemove(model: CategoryModel) {
        if (!model.isValid()) {
            return
        } else {
            itemsToRemove.add(model)
        }
    }

    private fun internalAddModelToAdd(model: CategoryModel) {
        if (!model.isValid()) {
            return
        } else {
            itemsToAdd.add(model)
        }
    }

    private fun internalAddModelToUpdate(model: CategoryModel) {
        if (!model.isValid()) {
            return
        } else {
            itemsToUpdate.add(model)
        }
    }

    private fun internalAddModelToDrawer(model: CategoryModel) {
        if (!model.isValid()) {
            return
        } else {
            drawerItems.add(model)
        }
    }

    /**
     * The switch to medicine is asynchronous and subject to the partial-draft guard, while the
     * dialog is dismissed at once.
     */
    fun onFixedFlexibleDialogOkClick(dialog: DialogInterface) {
        selectCategory(LogCategoryImpl.CREATOR.MEDICINE)
        dialog.dismiss()
    }
}
