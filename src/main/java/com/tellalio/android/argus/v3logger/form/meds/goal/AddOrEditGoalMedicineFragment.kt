/*
 * Extends the base medicine form with goal fields: a dosage text field, a frequency spinner built
 * from MedicineFrequency values, and a tracking switch. readArguments decides add or edit mode,
 * whether the fixed/flexible dosage section is hidden, and whether the medicine goal list opens
 * after saving. In edit mode the fields are prefilled from the wrapped goal medicine, and Rx
 * subscriptions write each change straight back into it, disposed on detach. On save,
 * createMedicine copies the field values onto the base medicine, and onMedicineAddedOrEdited
 * requests the user before optionally launching the goal list.
 */
package com.tellalio.android.argus.v3logger.form.meds.goal

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import com.tellalio.android.argus.R
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.databinding.ViewAddOrEditMedicineFieldsBinding
import com.tellalio.android.argus.databinding.ViewMedicineDosageBinding
import com.tellalio.android.argus.databinding.ViewMedicineFrequencyBinding
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.medicines.model.GoalMedicineWrapper
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.medicines.model.MedicineFrequency
import com.tellalio.android.argus.medicines.model.MedicineFrequencyMapper
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.v3logger.form.meds.AddOrEditMedicineFragment
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView

class AddOrEditGoalMedicineFragment : AddOrEditMedicineFragment() {

    val userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()
    val goalsService: GoalsService = GoalsService.Default()

    /**
     * Stays false when the argument is absent from the bundle.
     */
    private var shouldOpenMedicineGoalListActivity: Boolean = SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_DEFAULT_VALUE
    /**
     * Set only when readArguments sees EDIT_MODE; initEditMode asserts it is non-null.
     */
    private var goalMedicineToEdit: GoalMedicineWrapper? = null

    private lateinit var binding: ViewAddOrEditMedicineFieldsBinding
    private lateinit var dosageBinding: ViewMedicineDosageBinding
    private lateinit var freqBinding: ViewMedicineFrequencyBinding

    override fun getLayout(): Int {
        return R.layout.fragment_add_or_edit_goal_medicine
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three bindings wrap the same root view; freqBinding must be bound before
        // setUpAdapterIfNeeded reads its spinner.
        binding = ViewAddOrEditMedicineFieldsBinding.bind(view)
        dosageBinding = ViewMedicineDosageBinding.bind(binding.root)
        freqBinding = ViewMedicineFrequencyBinding.bind(binding.root)
        setUpAdapterIfNeeded()
        // Both factory methods put true under JUST_FIXED_DOSAGE, so fragments created through them
        // always hide the fixed layout and its separator.
        if (justFixedDosage) {
            turnOffFixedFlexibleDosage()
        }
    }

    private fun turnOffFixedFlexibleDosage() {
        binding.fixedMedicineLayout.visibility = View.GONE
        binding.fixedMedicineSeparator.root.visibility = View.GONE
    }

    private fun setUpAdapterIfNeeded() {
        // The guard installs the adapter only once; initEditMode calls this again before
        // setSelection, so the spinner has entries whichever call comes first.
        if (freqBinding.frequencyValue.adapter == null) {
            // Entries follow enum declaration order, so a spinner position equals an index into
            // MedicineFrequency.values(); the edit-mode selection and listener both depend on
            // this.
            val adapterEntries = MedicineFrequency.values()
            val dataAdapter =
                ArrayAdapter(requireContext(), R.layout.end_gravity_spinner_item, adapterEntries)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            freqBinding.frequencyValue.adapter = dataAdapter
        }
    }

    override fun readArguments() {
        // newInstance sets no mode, so that fragment falls back to ADD_MODE.
        mode = (arguments?.getString(
            "MODE_KEY"
        ) ?: "ADD_MODE")
        shouldOpenMedicineGoalListActivity =
            (arguments?.getBoolean(SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_KEY)
                ?: SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_DEFAULT_VALUE)
        if (mode == "EDIT_MODE") {
            // In edit mode this cast throws if the bundle lacks a GoalMedicineWrapper under this
            // key.
            val medicine = requireArguments().get(
                "MODEL_TO_EDIT_KEY"
            ) as GoalMedicineWrapper
            goalMedicineToEdit = medicine
            medicineToEdit = medicine.medicine
        }

        // The safe cast yields false when the value is missing or not a Boolean.
        justFixedDosage =
            (requireArguments().get("JUST_FIXED_DOSAGE") as? Boolean
                ?: false)
    }

    override fun initEditMode() {
        super.initEditMode()
        val goalMedicineToEdit = goalMedicineToEdit!!

        // "%.0f" shows the dosage with no decimals, e.g. 12.4 is shown as "12".
        dosageBinding.dosage.setText(String.format("%.0f", goalMedicineToEdit.medicine.dosage))

        val textChanges = RxTextView.textChangeEvents(dosageBinding.dosage)
        // Text that does not parse, such as "" or "1,5", is dropped, so the wrapper keeps its last
        // valid dosage.
        textChanges.filter { tce -> tce.text().toString().toDoubleOrNull() != null }
            .map { tce -> tce.text().toString().toDouble() }
            .subscribe({ dosage -> goalMedicineToEdit.medicine.dosage = dosage }, { logOnError(it) })
            .disposeOnDetach()

        // A null frequency leaves the spinner at its default position.
        goalMedicineToEdit.getFrequency()?.let { frequency ->
            setUpAdapterIfNeeded()
            val position = MedicineFrequency.values()
                .indexOf(frequency)
            freqBinding.frequencyValue.setSelection(position)
        }
        // RxBinding emits the current selection when subscribed, so the wrapper immediately
        // receives whatever position the spinner holds.
        RxAdapterView.itemSelections(freqBinding.frequencyValue)
            .subscribe({ position ->
                val frequency = MedicineFrequency.values()[position]
                goalMedicineToEdit.setFrequency(frequency)
            }, { logOnError(it) })
            .disposeOnDetach()

        // The switch is set before subscribing, so the initial emission writes back the same
        // value.
        freqBinding.trackingSwitch.isChecked = goalMedicineToEdit.getTrackAsGoal()
        RxCompoundButton.checkedChanges(freqBinding.trackingSwitch)
            .subscribe({ isChecked -> goalMedicineToEdit.medicine.trackAsGoal = isChecked }, { logOnError(it) })
            .disposeOnDetach()
    }

    override fun createMedicine(): Medicine {
        val medicine = super.createMedicine()

        val dosageString = dosageBinding.dosage.text.toString()
        // An empty or unparsable dosage keeps the value produced by the base class.
        if (dosageString.isNotEmpty()) {
            medicine.dosage = dosageString.toDoubleOrNull() ?: medicine.dosage
        }

        // Converts the spinner's enum value into the frequency form stored on the medicine.
        val medicineFrequencyMapper = MedicineFrequencyMapper.Default()

        // selectedItem is null when nothing is selected; the cast relies on the adapter holding
        // MedicineFrequency entries.
        freqBinding.frequencyValue.selectedItem?.let {
            val frequency = it as MedicineFrequency
            medicine.frequency = medicineFrequencyMapper.mapToApiModel(frequency)
        }

        medicine.trackAsGoal = freqBinding.trackingSwitch.isChecked
        return medicine
    }

    override fun addOrEditMedicine(medicine: Medicine) {
        medicine.dosage.let {
            super.addOrEditMedicine(medicine)
        }

    }

    override fun onMedicineAddedOrEdited(medicine: Medicine) {
        // The fetched user is discarded; only errors are logged, and the subscription is disposed
        // on detach.
        userProfileRepository.getUser()
            .compose(SchedulersHelper.computingSingle())
            .subscribe({ }, { Log.e(it) })
            .disposeOnDetach()
        // The goal list is started before the base class handles the saved medicine.
        if (shouldOpenMedicineGoalListActivity) {
            MedicineGoalListActivity.startForResult(requireActivity())
        }
        super.onMedicineAddedOrEdited(medicine)
    }

    companion object {
        private const val SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_KEY: String =
            "SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY"
        private const val SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_DEFAULT_VALUE: Boolean = false

        fun newInstance(shouldOpenMedicineGoalListActivity: Boolean): AddOrEditGoalMedicineFragment {
            // Add-mode instance: no mode or model key is stored, so readArguments uses ADD_MODE
            // and leaves goalMedicineToEdit null.
            val instance = AddOrEditGoalMedicineFragment()
            instance.arguments = bundleOf(
                SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_KEY to shouldOpenMedicineGoalListActivity,
                "JUST_FIXED_DOSAGE" to true
            )
            return instance
        }

        fun newEditInstance(
            medicine: GoalMedicineWrapper,
            shouldOpenMedicineGoalListActivity: Boolean
        ): AddOrEditGoalMedicineFragment {
            val instance = AddOrEditGoalMedicineFragment()
            // GoalMedicineWrapper must be storable in a Bundle for bundleOf to accept it;
            // readArguments reads it back under the same key.
            instance.arguments = bundleOf(
                "MODE_KEY" to "EDIT_MODE",
                "MODEL_TO_EDIT_KEY" to medicine,
                SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_KEY to shouldOpenMedicineGoalListActivity,
                "JUST_FIXED_DOSAGE" to true
            )
            return instance
        }
    }
}
