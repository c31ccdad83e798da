/*
 * Hosts the screen for logging health entries one category at a time. It reads an optional
 * category name and timestamp from the launching intent and passes them to a LoggingViewModel
 * bound into the layout. As the LoggingView, it lets that view model swap the per-category input
 * fragment, toggle the save button, loader and tutorial overlays, and raise dialogs. Form fragment
 * callbacks, date picks and save taps flow back into the view model. initViewModel must run before
 * anything reads viewModel, and the view is detached again in onDestroy. Companion start helpers
 * build the intents this screen reads.
 */
package com.tellalio.android.argus.v3logger

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.databinding.ActivityLogBinding
import com.tellalio.android.argus.databinding.DateTimeInputFieldBinding
import com.tellalio.android.argus.dateTimePicker.DatePickerViewModel
import com.tellalio.android.argus.dateTimePicker.DateTimePickerFragment
import com.tellalio.android.argus.tutorial.TutorialContainer
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.datetime.DateTimeFormatter
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.v3logger.drawer.BottomDrawerFragment
import com.tellalio.android.argus.v3logger.form.A1CInputFragment
import com.tellalio.android.argus.v3logger.form.BloodGlucoseInputFragment
import com.tellalio.android.argus.v3logger.form.BloodPressureInputFragment
import com.tellalio.android.argus.v3logger.form.CarbsInputFragment
import com.tellalio.android.argus.v3logger.form.ExerciseInputFragment
import com.tellalio.android.argus.v3logger.form.KetonesInputFragment
import com.tellalio.android.argus.v3logger.form.ModelChangedListener
import com.tellalio.android.argus.v3logger.form.WeightInputFragment
import com.tellalio.android.argus.v3logger.form.meds.MedicineListFragment
import com.tellalio.android.argus.v3logger.form.meds.fixed_flexible.StartUpdatingFixedFlexibleDosagesDialog
import io.reactivex.disposables.Disposable
import java.util.Date

open class LoggingActivity : DisposableActivity(), UserProfileRetriever.UserRetrieveListener,
    StartUpdatingFixedFlexibleDosagesDialog.DosageUpdatingDialogListener, LoggingView, TutorialContainer {

    internal lateinit var binding: ActivityLogBinding
    /**
     * Bound to the same root as binding, so the date field's views are found inside the activity
     * layout rather than inflated separately.
     */
    private lateinit var dateBinding: DateTimeInputFieldBinding
    /**
     * Null until the profile retrieval started in onResume completes; refreshed on every resume.
     */
    private var userProfile: UserProfile? = null
    private val fragmentContainerId = R.id.inputContainer

    /**
     * Throws if read before initViewModel has stored the view model in binding, which is why
     * onCreate calls initViewModel before any other use.
     */
    protected open val viewModel: LoggingViewModel
        get() = binding.viewModel!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogBinding.inflate(layoutInflater)
        dateBinding = DateTimeInputFieldBinding.bind(binding.root)
        setContentView(binding!!.getRoot())
        initViewModel()
        // The key "category" is the same string as the companion's MODE constant, so start(...)
        // callers land here.
        val category: String? = getIntent().getStringExtra("category")
        if (category != null) {
            // Only assigned when the intent carried a name; otherwise the view model keeps
            // whatever selection it starts with.
            viewModel.selectCategoryByName = category
        }
        viewModel!!.attachView(this)
        setupBottomDrawer()
        initInitialTime()
        // Scoped to this activity, so the observer below follows the activity lifecycle and stops
        // with it.
        val pickerViewModel = ViewModelProviders.of(this).get(DatePickerViewModel::class.java)
        val finalBinding: DateTimeInputFieldBinding = dateBinding
        // Each picked date rewrites the visible text and is forwarded to the view model; date!!
        // throws if a null value is posted.
        pickerViewModel.selectedDate.observe(this, Observer { date ->
            finalBinding.dateText.setText(DateTimeFormatter.justNowFormat(date))
            viewModel!!.onNewDatePicked(date!!)
        })
        dateBinding.editDateTime.setOnClickListener(View.OnClickListener { view: View? ->
            DateTimePickerFragment.Companion.newInstance(false)
                .show(getSupportFragmentManager(), "DATE_TAG")
        })
    }

    /**
     * Open so a subclass can supply its own view model; the default is the activity-scoped
     * instance, which survives configuration changes.
     */
    open fun ofViewModel(): LoggingViewModel {
        return ViewModelProviders.of(this).get(LoggingViewModel::class.java)
    }

    private fun initViewModel() {
        val viewModel: LoggingViewModel = ofViewModel()
        binding!!.viewModel = viewModel
    }

    private fun initInitialTime() {
        // Only present when launched through a start overload that takes a timestamp. Only the
        // view model is told; the date text field is not updated here.
        if (getIntent().hasExtra("TIME_KEY")) {
            val timeStamp: Long = getIntent().getLongExtra("TIME_KEY", System.currentTimeMillis())
            val date: Date = Date(timeStamp)
            viewModel!!.onNewDatePicked(date)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new retriever is created on each resume, and each disposable is kept until destroy, so
        // they accumulate over repeated resumes.
        val profileRetriever: UserProfileRetriever = UserProfileRetriever()
        profileRetriever.setRetrieveListener(this)
        val disposable: Disposable = profileRetriever.retrieveCurrentProfile()
        disposeOnDestroy(disposable)
    }

    private fun setupBottomDrawer() {
        val bottomDrawerFragment: BottomDrawerFragment = BottomDrawerFragment.Companion.newInstance()
        bottomDrawerFragment.viewModel = viewModel
        // commitAllowingStateLoss lets the commit proceed even after state was saved, at the cost
        // of the transaction possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.bottomDrawerContainer, bottomDrawerFragment)
            .commitAllowingStateLoss()
    }

    public override fun onRetrieved(userProfile: UserProfile?) {
        // Throws if the retriever reports a null profile.
        this.userProfile = userProfile!!
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the view model stops calling back into a dying
        // activity.
        viewModel!!.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to every fragment currently in the manager, so a form fragment
        // that started another activity receives its result.
        for (fragment: Fragment in getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun enableSaveButton() {
        binding!!.nextbtn.setEnabled(true);
    }

    override fun disableSaveButton() {
        binding!!.nextbtn.setEnabled(false);
    }

    override fun showCategory(category: LogCategory, model: CategoryModel, profile: UserProfile) {
        // An unmatched type leaves fragment null, so the container keeps its current form. Each
        // cast throws ClassCastException if the model does not match the type, for example GLUCOSE
        // paired with a WeightModel.
        var fragment: BaseCategoryModelFragment<*>? = null
        when (category.type()) {
            Type.GLUCOSE -> {
                fragment = BloodGlucoseInputFragment.newInstance(model as BloodGlucoseModel)
                setupListener(category, fragment)
            }

            Type.A1C -> {
                fragment = A1CInputFragment.newInstance(model as A1CModel)
                setupListener(category, fragment)
            }

            Type.BLOOD_PRESSURE -> {
                fragment = BloodPressureInputFragment.newInstance(model as BloodPressureModel)
                setupListener(category, fragment)
            }

            Type.CARBS -> {
                fragment = CarbsInputFragment.newInstance(model as CaloriesModel)
                setupListener(category, fragment)
            }

            Type.EXERCISE -> {
                fragment = ExerciseInputFragment.newInstance(model as ExerciseModel)
                setupListener(category, fragment)
            }

            Type.KETONES -> {
                fragment = KetonesInputFragment.newInstance(model as KetonesModel)
                setupListener(category, fragment)
            }

            Type.MEDICINE -> {
                fragment = MedicineListFragment.newInstance(model as MedicinesListModel)
                setupListener(category, fragment)
            }

            Type.WEIGHT -> {
                fragment = WeightInputFragment.newInstance(model as WeightModel)
                setupListener(category, fragment)
            }

            else -> {}
        }
        if (fragment != null) {
            // Replaced without a back stack entry, so back does not return to the previously shown
            // category form.
            showFragment(fragment, fragmentContainerId, false)
        }
    }

    /**
     * The title is always the missing-fields string, even when the message is the dosage-update
     * warning from onSaveClick.
     */
    override fun showAlertMessage(message: String) {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setTitle(R.string.missing_fields)
        dialogBuilder.setMessage(message).setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.cancel() })
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    override fun showLoading() {
        binding!!.loader.setVisibility(View.VISIBLE);
    }

    override fun hideLoading() {
        binding!!.loader.setVisibility(View.GONE);
    }

    override fun showPopup() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.unsaved_chnages_title)
        // Not cancelable, so the user must choose OK or No. OK sets canGoBack before finish(); No
        // only closes the dialog and stays on the screen.
        builder.setMessage(R.string.lost_changes_msg).setCancelable(false).setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok, DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
            dialog.cancel()
            viewModel!!.canGoBack.set(true)
            finish()
        }).setNegativeButton(com.tellalio.android.argus.core.R.string.action_no, DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.cancel() })
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * Replaces whatever is in containerId. An entry is added to the back stack only when asked;
     * showCategory always passes false.
     */
    private fun showFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
        val manager: FragmentManager = getSupportFragmentManager()
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.replace(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Bridges a form fragment's callbacks to the view model. The category is captured here because
     * saved and changed events need it; invalid events are forwarded without it.
     */
    private fun <MODEL : CategoryModel, FRAGMENT : BaseCategoryModelFragment<MODEL>> setupListener(category: LogCategory, fragment: FRAGMENT) {
        fragment.setModelListener(object : ModelChangedListener {
            public override fun onModelInvalid(model: CategoryModel) {
                viewModel!!.onModelInvalid(model)
            }

            public override fun onModelSaved(model: CategoryModel) {
                viewModel!!.onModelSaved(category, model)
            }

            public override fun onModelChanged(model: CategoryModel, isPartiallyFilled: Boolean) {
                viewModel!!.onModelChanged(category, model, isPartiallyFilled)
            }
        })
    }

    /**
     * When canSave is false, partial entries are flagged and pending adds and updates are scanned.
     * The first MedicineModel needing a dosage update shows an alert and stops. Example: canSave
     * false, with itemsToAdd holding one such medicine, shows the dosage message and never calls
     * onSave. onSave runs only when canSave is true.
     */
    fun onSaveClick(view: View) {
        if (!viewModel!!.canSave.get()) {
            viewModel!!.notifyIfPartiallyFilled()
            val medicinesToSave: MutableList<CategoryModel?> = ArrayList()
            medicinesToSave.addAll(viewModel!!.itemsToAdd)
            medicinesToSave.addAll(viewModel!!.itemsToUpdate)
            for (model: CategoryModel? in medicinesToSave) {
                val medicineModel: MedicineModel?
                if (model is MedicineModel) {
                    medicineModel = model
                    if (medicineModel!!.needsDosageUpdate()) {
                        val msg: String = getString(R.string.you_have_medicines_that_need_dosage_update)
                        showAlertMessage(msg)
                        return
                    }
                }
            }
            // Save is refused whether or not a dosage alert was shown.
            return
        }
        viewModel!!.onSave()
    }

    /**
     * Uses the model's own category, unlike the listener in setupListener, which uses the category
     * captured when the fragment was shown.
     */
    fun onModelSaved(model: CategoryModel) {
        viewModel!!.onModelSaved(model.category, model)
    }

    /**
     * The dialog handle is passed through so the view model can act on or dismiss it.
     */
    public override fun onDosageUpdatingDialogOkClick(dialog: DialogInterface) {
        viewModel!!.onFixedFlexibleDialogOkClick(dialog)
    }

    override fun showStartUpdatingFixedFlexibleDosagesDialog() {
        val dialog: StartUpdatingFixedFlexibleDosagesDialog = StartUpdatingFixedFlexibleDosagesDialog.create()
        dialog.show(this.getSupportFragmentManager(), "DOSAGE_START_UPDATE_DIALOG_TAG")
    }

    /**
     * All three overlays share one visibility, so turning tutorial mode on shows them together and
     * turning it off hides them together.
     */
    override fun enableTutorialMode(turnOn: Boolean) {
        binding!!.darkenLayout.visibility = if (turnOn) View.VISIBLE else View.GONE
        binding!!.toolbarDarkenLayout.visibility = if (turnOn) View.VISIBLE else View.GONE
        binding!!.layoutBlocker.visibility = if (turnOn) View.VISIBLE else View.GONE
    }

    /**
     * Focusing lifts the toolbar darkening and shows the floating save button; unfocusing reverses
     * both.
     */
    override fun tutorialFocusSaveButton(focus: Boolean) {
        binding!!.toolbarDarkenLayout.visibility = if (focus) View.GONE else View.VISIBLE
        binding!!.floatingSaveButton.getRoot().visibility = if (focus) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * MODE and TIME_KEY hold the same strings onCreate and initInitialTime read as literals,
         * so changing one side alone breaks the handoff.
         */
        const val MODE: String = "category"
        private const val DATE_TAG = "DATE_TAG"
        private const val TIME_KEY = "TIME_KEY"
        private const val DOSAGE_START_UPDATE_DIALOG_TAG = "DOSAGE_START_UPDATE_DIALOG_TAG"
        private const val BLOOD_GLUCOSE_CATEGORY = "Blood Glucose"
        private const val CARBS_CATEGORY = "Carbs"

        /**
         * Omitting the category opens the Blood Glucose form.
         */
        fun start(context: Context, category: String = BLOOD_GLUCOSE_CATEGORY) {
            start(context, createStartingIntent(context, category))
        }

        /**
         * The category is not set here, so createStartingIntent's default applies: Blood Glucose
         * at the given time.
         */
        fun start(context: Context, timestamp: Long) {
            val starter: Intent = createStartingIntent(context)
            starter.putExtra(TIME_KEY, timestamp)
            start(context, starter)
        }

        fun start(context: Context, category: String, timestamp: Long) {
            start(context, createStartingIntent(context, category, timestamp))
        }

        private fun start(context: Context, intent: Intent) {
            context.startActivity(intent)
        }

        /**
         * Every starting intent carries a category under MODE, so onCreate always finds one when
         * launched through these helpers.
         */
        private fun createStartingIntent(context: Context, category: String = BLOOD_GLUCOSE_CATEGORY): Intent {
            val starter: Intent = Intent(context, LoggingActivity::class.java)
            starter.putExtra(MODE, category)
            return starter
        }

        private fun createStartingIntent(context: Context, category: String, timestamp: Long): Intent {
            val starter: Intent = createStartingIntent(context, category)
            starter.putExtra(TIME_KEY, timestamp)
            return starter
        }

        /**
         * Convenience entry points that preselect the Carbs category, with or without a timestamp.
         */
        fun startForCarbs(context: Context) {
            start(context, CARBS_CATEGORY)
        }

        fun startForCarbs(context: Context, timestamp: Long) {
            start(context, CARBS_CATEGORY, timestamp)
        }
    }
}
