/*
 * Shows the medicines of one logging category as a list with dosage controls, keeps the fragment's
 * MedicinesListModel in step with every edit, and runs a tutorial overlay on top of the list. The
 * view model publishes LiveData and Rx events. Observers here redraw the adapter and views, queue
 * medicines in the model to add, update or remove, and then call updateModel. User actions flow
 * the other way: adapter listeners call the view model, or open dialogs and
 * AddOrEditMedicineActivity, whose results come back through onActivityResult. The adapter, the
 * view model and the binding are only usable from onViewCreated until onDestroyView.
 */
package com.tellalio.android.argus.v3logger.form.meds

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.databinding.FragmentMedicineListBinding
import com.tellalio.android.argus.medicines.model.GoalMedicineWrapper
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.tutorial.DefaultTutorialDecorator
import com.tellalio.android.argus.tutorial.TutorialContainer
import com.tellalio.android.argus.tutorial.TutorialDecorator
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment
import com.tellalio.android.argus.v3logger.LoggingActivity
import com.tellalio.android.argus.v3logger.MedicineModel
import com.tellalio.android.argus.v3logger.MedicinesListModel
import com.tellalio.android.argus.v3logger.form.meds.fixed_flexible.MedicineDosageTypeQuestionDialog
import com.tellalio.android.argus.v3logger.form.meds.fixed_flexible.MedicineFlexibleDosageInputDialog
import com.tellalio.android.argus.v3logger.form.meds.list.DosageEditListener
import com.tellalio.android.argus.v3logger.form.meds.list.MedicineListAdapter
import com.tellalio.android.argus.v3logger.form.meds.list.OnAddNewMedicineClickListener
import com.tellalio.android.argus.v3logger.form.meds.list.OnMedicineItemMenuClickListener
import com.tellalio.android.argus.v3logger.form.meds.list.items.StandardMedicineListItem

class MedicineListFragment : BaseCategoryModelFragment<MedicinesListModel>() {

    /**
     * Created in onCreateView and used only to show the tutorial bubble with a dismiss callback.
     */
    private lateinit var tutorialDecorator: TutorialDecorator
    private lateinit var adapter: MedicineListAdapter
    private lateinit var viewModel: MedicineListViewModel

    /**
     * Set only when the host context implements TutorialContainer; otherwise it stays null and
     * every tutorial call on it is skipped.
     */
    private var tutorialContainer: TutorialContainer? = null

    private var _binding: FragmentMedicineListBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so view callbacks must not outlive
     * the view.
     */
    private val binding: FragmentMedicineListBinding
        get() = _binding!!

    /**
     * True only between the refresh started in onViewCreated and the onResume that follows it, so
     * a freshly created view is not refreshed twice.
     */
    private var initialRefreshStarted: Boolean = false

    /**
     * Holds a closure over the info toast subscription so onDestroyView can dispose it without
     * keeping the Disposable as a field.
     */
    private var disposeInfoToast: (() -> Unit)? = null

    companion object {
        /**
         * Request code for AddOrEditMedicineActivity; its result is read in onActivityResult as
         * one medicine plus a mode string.
         */
        private const val MEDICINE_RESULT_REQUEST_CODE = 15
        /**
         * Packs the model into the fragment arguments through the base class helper; the base
         * class is what reads it back as model.
         */
        fun newInstance(model: MedicinesListModel): MedicineListFragment {
            return MedicineListFragment().apply {
                arguments = BaseCategoryModelFragment.createStartingBundle(model)
            }
        }
        /**
         * Matched in onActivityResult, where the returned extra is a whole MedicinesListModel
         * rather than a single medicine.
         */
        private const val MEDICINES_DRAWER_ITEMS_REQUEST_CODE = 1234
        /**
         * Tags used when showing the dialogs on parentFragmentManager.
         */
        private const val MEDICINE_DOSAGE_TYPE_QUESTION_DIALOG_TAG = "MEDICINE_DOSAGE_TYPE_QUESTION_DIALOG_TAG"
        private const val MEDICINE_FLEXIBLE_DOSAGE_INPUT_DIALOG_TAG = "MEDICINE_FLEXIBLE_DOSAGE_INPUT_DIALOG_TAG"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TutorialContainer) {
            this.tutorialContainer = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.tutorialContainer = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMedicineListBinding.inflate(inflater, container, false)
        tutorialDecorator = DefaultTutorialDecorator()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The view model must exist before initMedsListing, because the adapter listeners call
        // into it.
        viewModel = ViewModelProviders.of(this).get(MedicineListViewModel::class.java)

        initMedsListing()

        hideKeyboard()

        initListeners()

        // Queues the changed medicine as an update, redraws only its row, and then pushes the
        // model.
        viewModel.notifyMedicineItemChanged.observe(viewLifecycleOwner) { medicine ->
            model.addModelToUpdate(MedicineModel(dosage = medicine.dosage, medicine = medicine))
            adapter.notifyItemChanged(medicine)
            updateModel()
        }

        // Queues the removal only; the adapter row is not touched here.
        viewModel.notifyMedicineItemRemoved.observe(viewLifecycleOwner) { medicine ->
            model.addModelToRemove(MedicineModel(dosage = medicine.dosage, medicine = medicine))
            updateModel()
        }

        // This Rx subscription is disposed when the view is destroyed, or on detach at the latest.
        viewModel.showInfoToast
                .subscribe({
                    ToastUtils.makeInfoToast(context, it, Toast.LENGTH_LONG).show()
                }, logOnError)
                .also { d ->
                    disposeOnDetach(d)
                    // disposeOnDetach is the fallback; this closure lets onDestroyView end the
                    // subscription earlier.
                    disposeInfoToast = { d.dispose() }
                }

        // Replaces the model's list contents in place rather than swapping the list object.
        viewModel.medicinesModelLiveData.observe(viewLifecycleOwner) { medicineItems ->
            model.medicines.clear()
            model.medicines.addAll(medicineItems)
        }

        viewModel.onMedicinesEmptyLiveData.observe(viewLifecycleOwner) {
            onMedicinesEmpty()
        }

        viewModel.separatorVisibilityLiveData.observe(viewLifecycleOwner) {
            binding.separator.visibility = it
        }

        viewModel.clearStandardItemsLiveData.observe(viewLifecycleOwner) {
            clearStandardItems()
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Rebuilds the adapter from scratch. Tutorial focus mode is on only when every item has
        // focus, and an empty list also turns it on, because all() is true for an empty list.
        // notifyDataSetChanged then reaches EmptyStandardItemsObserver.onChanged, which shows
        // either the empty view or the list.
        viewModel.medicineItemsLiveData.observe(viewLifecycleOwner){
            adapter.clearItems()
            setUpTutorialFocusModeForMedicineList(it.all { item -> item.hasTutorialFocus() })
            adapter.addItems(it.toMutableList())
            adapter.notifyDataSetChanged()
        }

        viewModel.showTutorialDialog.observe(viewLifecycleOwner) {
            when (it) {
                // Each tutorial step sets the bubble's top margin in dp and its text, and passes
                // its own enum value back when the bubble is dismissed.
                TutorialDialog.LOG_YOUR_USUAL_DOSE ->
                    showTutorialDialog(
                        200,
                        "To log your usual dose, tap the + button.",
                        TutorialDialog.LOG_YOUR_USUAL_DOSE
                    )
                TutorialDialog.ENTER_YOUR_CUSTOM_DOSE ->
                    showTutorialDialog(
                        250,
                        "To enter your custom dose, tap on the box below the medicine name.",
                        TutorialDialog.ENTER_YOUR_CUSTOM_DOSE
                    )
                TutorialDialog.TAP_SAVE_TO_SAVE_YOUR_MEDS ->
                    showTutorialDialog(
                        100,
                        "Of course, don't forget to tap Save to save your medicine.",
                        TutorialDialog.TAP_SAVE_TO_SAVE_YOUR_MEDS
                    )
                TutorialDialog.TAP_3_DOTS_TO_EDIT_MED ->
                    showTutorialDialog(
                        200,
                        "You can edit your medicine by tapping the 3 dots on the right side.",
                        TutorialDialog.TAP_3_DOTS_TO_EDIT_MED
                    )
                TutorialDialog.CREATE_NEW_MEDICINE ->
                    showTutorialDialog(
                        100,
                        "To create a new medicine to your library tap Create New Medicine.",
                        TutorialDialog.CREATE_NEW_MEDICINE
                    )
                else -> {
                    // Do nothing
                }
            }
        }

        viewModel.turnOffTutorialLiveData.observe(viewLifecycleOwner) {
            hideTutorialDialog()
            setUpTutorialFocusModeForMedicineList(false)
        }

        viewModel.focusSaveButtonLiveData.observe(viewLifecycleOwner) {
            tutorialContainer?.tutorialFocusSaveButton(it)
        }

        // The initial refresh passes true; the flag makes the onResume that follows skip its own
        // refresh.
        viewModel.refresh(true)
        initialRefreshStarted = true
    }

    private fun showTutorialDialog(topMarginDp: Int, text: String, tutorialDialog: TutorialDialog) {
        (binding.tutorialBubble.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Converts dp to pixels with the screen density; for example 200 dp at density 2.0
            // gives 400 px. Assigning layoutParams back makes the new margin take effect.
            topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMarginDp.toFloat(), resources.displayMetrics).toInt()
            binding.tutorialBubble.layoutParams = this
        }
        binding.tutorialBubble.setBubbleText(text)
        binding.tutorialBubble.visibility = View.VISIBLE
        // When the bubble is dismissed it is hidden and the view model learns which step was
        // tapped, so the view model decides what comes next.
        tutorialDecorator.showFilterBubble(requireActivity(), binding.tutorialBubble, "") {
            binding.tutorialBubble.visibility = View.GONE
            viewModel.onTutorialDialogClicked(tutorialDialog)
        }
    }

    private fun hideTutorialDialog() {
        binding.tutorialBubble.visibility = View.GONE
    }

    private fun setUpTutorialFocusModeForMedicineList(modeTurnedOn: Boolean) {
        // The dim layer and the host's tutorial mode are always switched together.
        binding.darkenLayout.visibility = if (modeTurnedOn) View.VISIBLE else View.GONE
        tutorialContainer?.enableTutorialMode(modeTurnedOn)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(activity)
    }

    private fun initMedsListing() {
        // The adapter gets the member listeners. Those are declared below as property
        // initializers, and they run before onViewCreated, so they are already set here.
        binding.medsListing.layoutManager = LinearLayoutManager(requireActivity())
        adapter =
            MedicineListAdapter(onMedicineItemClickListener, onMedicineItemSwipedListener, dosageEditListener, object : OnAddNewMedicineClickListener {
                override fun onAddNewItemClick() {
                    // The list's own add item does nothing; the createNew button starts adding
                }
            })
        // Re-checks whether any standard medicine rows remain after each change or removal, and
        // toggles the empty view to match.
        adapter.registerAdapterDataObserver(EmptyStandardItemsObserver())
        binding.medsListing.adapter = adapter
        binding.createNew.setOnClickListener {
            onAddNewMedicineClickListener.onAddNewItemClick()
        }
    }

    private val onMedicineItemClickListener = object : OnMedicineItemMenuClickListener {
        override fun onMenuClick(medicine: Medicine) {
            // A medicine with a dosage type opens directly for editing. Otherwise the user is
            // first asked for the type, with this fragment as the target so the dialog can return
            // its result here.
            if (GoalMedicineWrapper(medicine).hasDosageType()) {
                AddOrEditMedicineActivity.startForEdit(requireContext(), medicine)
            } else {
                MedicineDosageTypeQuestionDialog.create(medicine).apply {
                    setTargetFragment(
                        this@MedicineListFragment,
                        MedicineDosageTypeQuestionDialog.MEDICINE_DOSAGE_REQUEST_CODE
                    )
                }.show(parentFragmentManager, MEDICINE_DOSAGE_TYPE_QUESTION_DIALOG_TAG)
            }
        }
    }

    /**
     * Removes the medicine from the model by id only when it has one. The model is still pushed
     * and the view model is told about the deletion for every swiped item.
     */
    private val onMedicineItemSwipedListener: (medicineListItem: StandardMedicineListItem) -> Unit = { medicineListItem ->
        if (medicineListItem.medicine.id != null) {
            model.removeMedicineById(medicineListItem.medicine.id!!)
        }
        updateModel()
        viewModel.onMedicineDeleted(medicineListItem.medicine)
    }

    private val onAddNewMedicineClickListener = object : OnAddNewMedicineClickListener {
        override fun onAddNewItemClick() {
            startAddMedicineActivityForResult()
        }
    }

    /**
     * Fixed doses change through the view model, which answers through notifyMedicineItemChanged.
     * Flexible doses open an input dialog instead.
     */
    private val dosageEditListener = object : DosageEditListener {
        override fun onFixedDosagePlusClick(medicine: Medicine) {
            viewModel.onFixedDosagePlus(medicine)
        }

        override fun onFixedDosageMinusClick(medicine: Medicine) {
            viewModel.onFixedDosageMinus(medicine)
        }

        override fun onFlexibleDosageClick(medicine: Medicine) {
            MedicineFlexibleDosageInputDialog.create(medicine).apply {
                // The dialog's result returns to this fragment's onActivityResult under request
                // code 123.
                setTargetFragment(
                    this@MedicineListFragment,
                    123
                )
            }.show(parentFragmentManager, MEDICINE_FLEXIBLE_DOSAGE_INPUT_DIALOG_TAG)
        }
    }

    /**
     * Counts only StandardMedicineListItem rows, so other item kinds in the adapter do not keep
     * the list visible.
     */
    private fun handleOnStandardItemsEmpty() = if (getStandardMedicineItems().isEmpty()) onMedicinesEmpty() else onMedicinesNotEmpty()

    private fun getStandardMedicineItems() = adapter.getItems().filterIsInstance<StandardMedicineListItem>()

    private fun initListeners() {
        binding.customMedicine.setOnClickListener { startAddMedicineActivityForResult() }
        binding.createMedicine.setOnClickListener {
            startAddMedicineActivityForResult()
        }
    }

    /**
     * Three triggers share this call (customMedicine, createMedicine and createNew), so each of
     * them opens the same add screen.
     */
    private fun startAddMedicineActivityForResult() =
        AddOrEditMedicineActivity.startForResult(requireActivity(), MEDICINE_RESULT_REQUEST_CODE)

    /**
     * Fixed answers for the base class: this category never reports a partial fill and is always
     * valid.
     */
    override fun isModePartiallyFilled() = false

    override fun isModelValid() = true

    /**
     * Closes the host activity with RESULT_CANCELED, whatever edits are queued in the model.
     */
    fun onBackPressed() = requireActivity().run {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is ignored, but super still receives every result. A
        // missing extra throws here because of the non-null assertions.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                MEDICINE_RESULT_REQUEST_CODE -> {
                    val medicine = data!!.getParcelableExtra<Medicine>("MEDICINE_RESULT_KEY")!!
                    val mode = data.getStringExtra("MODE_KEY")!!
                    // Any mode other than "ADD_MODE" is treated as an edit of an existing
                    // medicine.
                    if (mode == "ADD_MODE") {
                        model.addModelToAdd(MedicineModel(dosage = medicine.dosage, medicine = medicine))
                    } else {
                        model.addModelToUpdate(MedicineModel(dosage = medicine.dosage, medicine = medicine))
                    }
                    updateModel()
                }
                MEDICINES_DRAWER_ITEMS_REQUEST_CODE -> {
                    // Each returned medicine is queued as an add and reported to the host. The
                    // cast throws if the host is not a LoggingActivity.
                    val resultModel = data!!.getParcelableExtra<MedicinesListModel>("RESULT_MODEL_KEY")!!
                    resultModel.medicines.forEach {
                        model.addModelToAdd(it)
                        (activity as LoggingActivity).onModelSaved(it)
                    }
                    updateModel()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Skips only the first resume after onViewCreated; every later resume, such as a return
        // from the add screen, refreshes again.
        if (!initialRefreshStarted) viewModel.refresh()
        initialRefreshStarted = false
    }

    /**
     * The empty state also clears the standard items, so the model's medicines and the pushed
     * model are emptied as well.
     */
    private fun onMedicinesEmpty() = binding.run {
        separator1.visibility = View.VISIBLE
        medsListing.visibility = View.GONE
        clearStandardItems()
        emptyView.visibility = View.VISIBLE
    }

    private fun onMedicinesNotEmpty() = binding.run {
        // Hides both separators. The separatorVisibilityLiveData observer can show the other
        // separator again later.
        separator1.visibility = View.GONE
        separator.visibility = View.GONE
        emptyView.visibility = View.GONE
        medsListing.visibility = View.VISIBLE
    }

    private fun clearStandardItems() {
        // Removes only standard items from the adapter, but clears every entry from the model's
        // medicines list before pushing it.
        adapter.removeAll(getStandardMedicineItems())
        model.medicines.clear()
        updateModel()
    }

    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loading.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view, then ends the toast
        // subscription and clears its closure.
        _binding = null
        disposeInfoToast?.invoke()
        disposeInfoToast = null
    }

    /**
     * An inner class, so it can read this fragment's adapter and binding. Change, removal and
     * range-change events all lead to the same empty-state check.
     */
    inner class EmptyStandardItemsObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            handleOnStandardItemsEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            handleOnStandardItemsEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            handleOnStandardItemsEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            handleOnStandardItemsEmpty()
        }
    }
}
