/*
 * Collects a medicine's name, insulin type, unit, dosage, frequency and goal tracking in a form,
 * then builds a Medicine and either returns it to the host activity or sends it to the medicine
 * service. Arguments read at view creation pick add or edit mode. Listeners set up in initViews
 * copy user choices into private fields such as insulinType, medicineUnit, dosage and dosageType.
 * In edit mode the same listeners also write straight into medicineToEdit. saveMedicine checks the
 * name, createMedicine builds a new Medicine from those fields, and addOrEditMedicine sends it
 * down the cache-and-result path or the service path according to startsForResult.
 */
package com.tellalio.android.argus.v3logger.form.meds

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get
import com.tellalio.android.argus.R
import com.tellalio.android.argus.core.R as CoreR
import com.tellalio.android.argus.databinding.FragmentAddOrEditMedicineBinding
import com.tellalio.android.argus.databinding.ViewAddOrEditMedicineFieldsBinding
import com.tellalio.android.argus.databinding.ViewMedicineFrequencyBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.medicines.MedicineCache
import com.tellalio.android.argus.medicines.MedicineService
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.medicines.model.MedicineFrequency
import com.tellalio.android.argus.medicines.model.MedicineFrequencyMapper
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.toastOnError
import com.google.android.material.chip.Chip
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import java.util.UUID

/**
 * Open, with protected hooks for reading arguments, edit prefill, building and saving, so a
 * subclass can replace any of those steps while keeping the view wiring.
 */
open class AddOrEditMedicineFragment : DisposableFragment() {

    private var _binding: FragmentAddOrEditMedicineBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Both extra bindings are bound to the fragment's own inflated root, so they find their views
     * inside that one hierarchy.
     */
    private lateinit var fieldsBinding: ViewAddOrEditMedicineFieldsBinding
    private lateinit var freqBinding: ViewMedicineFrequencyBinding
    private lateinit var rootView: View

    /**
     * Either ADD_MODE or EDIT_MODE; it falls back to ADD_MODE when the argument is absent, which
     * is how newInstance signals add mode.
     */
    protected lateinit var mode: String
    protected var medicineToEdit: Medicine? = null
    /**
     * Set only in edit mode, so createMedicine keeps the edited record's id instead of generating
     * a new UUID.
     */
    private var existingMedicineId: String? = null
    private var startsForResult = false

    /**
     * Each string becomes one chip's text and tag, and the first entry is the chip checked at
     * start, matching the defaults below.
     */
    private var insulinValues = arrayOf("Bolus", "Basal")
    private var medicineUnitsValues = arrayOf("Units", "Mg", "Pills", "Puffs", "Suppositories")
    private var insulinType = "Bolus"
    private var medicineUnit = "Units"
    private var dosage = 0.0
    private var dosageType = "Flexible"
    private var insulinSelected = false
    private var trackMedicineSelected = false

    private val medicineService: MedicineService = MedicineService.Default()

    /**
     * When true, the fixed-dosage switch gets no listener and edit prefill does not take the
     * dosage type from the medicine, so dosageType stays "Fixed".
     */
    protected var justFixedDosage = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddOrEditMedicineBinding.inflate(inflater, container, false)
        fieldsBinding = ViewAddOrEditMedicineFieldsBinding.bind(binding.root)
        freqBinding = ViewMedicineFrequencyBinding.bind(binding.root)
        rootView = binding.root
        return rootView
    }

    protected open fun getLayout(): Int {
        return R.layout.fragment_add_or_edit_medicine
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read first, because mode and justFixedDosage decide what the following
        // init steps do.
        readArguments()
        setUpAdapterIfNeeded()
        // Chips are created here, before initMode, because edit prefill finds the chip to check by
        // matching its tag.
        initViews()
        // This runs before initMode, so in edit mode initMedicineDosage can replace this starting
        // dosageType: "Fixed" only when justFixedDosage, otherwise "Flexible".
        initStartingDosageType()
        initMode()
    }

    private fun initStartingDosageType() {
        dosageType = if (justFixedDosage) "Fixed" else "Flexible"
    }

    protected open fun readArguments() {
        // requireArguments throws when no bundle was set; both factories set one.
        mode = arguments?.getString(MODE_KEY) ?: ADD_MODE
        if (mode == EDIT_MODE) {
            medicineToEdit = requireArguments()[MODEL_TO_EDIT_KEY] as Medicine
        }
        // A hard cast: the bundle must hold STARTS_FOR_RESULT, which both factory methods always
        // put in.
        startsForResult = requireArguments()[STARTS_FOR_RESULT] as Boolean
        // A soft cast that falls back to false; neither factory here sets this key, so their
        // instances start with it false.
        justFixedDosage =
            requireArguments()[JUST_FIXED_DOSAGE] as? Boolean ?: false
    }

    /**
     * The null check lets initEditMode call this a second time without swapping the adapter and
     * losing the selection. Spinner positions equal indexes into MedicineFrequency.values(), which
     * the selection code relies on.
     */
    private fun setUpAdapterIfNeeded() {
        if (freqBinding.frequencyValue.adapter == null) {
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.end_gravity_spinner_item,
                MedicineFrequency.values()
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            freqBinding.frequencyValue.adapter = adapter
        }
    }

    private fun initViews() {
        initInsulinView()
        initInsulinDivider()
        initMedicineNameTextView()
        initInsulineSwitch()
        if (!justFixedDosage) initFixedDosageSwitch()
        initDosageAmount()
        initInsulinChips()
        initMedicineUnitChips()
    }

    private fun initMode() {
        if (mode == EDIT_MODE) {
            initEditMode()
        }
    }

    /**
     * medicineToEdit is non-null here because readArguments loads it whenever mode is EDIT_MODE.
     */
    protected open fun initEditMode() {
        medicineToEdit!!.let { medicine ->
            existingMedicineId = medicine.id
            medicine.name?.let { fieldsBinding.medicineName.setText(it) }
            medicine.insulin_type?.let {
                insulinType = it
                fieldsBinding.insulinChipGroup.children.forEach { chip ->
                    if (chip.tag == insulinType) {
                        fieldsBinding.insulinChipGroup.check(chip.id)
                    }
                }
                // Setting isChecked runs the listener from initInsulineSwitch, which shows the
                // insulin views and sets insulinSelected. Unchecking also clears
                // medicineToEdit.insulin_type.
                fieldsBinding.insulineSwitch.isChecked = true
            } ?: run {
                fieldsBinding.insulineSwitch.isChecked = false
            }
            medicine.units?.let {
                medicineUnit = it
                fieldsBinding.medicineUnitChipGroup.children.forEach { chip ->
                    if (chip.tag == medicineUnit) {
                        fieldsBinding.medicineUnitChipGroup.check(chip.id)
                    }
                }
            }

            // Syncs the switch, the dosage views and dosageType with the stored flag, and writes
            // the type back to medicineToEdit.
            if (!justFixedDosage) initMedicineDosage(medicine.isFixedDosage)

            dosage = medicine.dosage
            // The text change passes skipInitialValue in initDosageAmount, so the subscription
            // parses it again. For example, 2.5 is shown as "2.5" and written back as 2.5.
            fieldsBinding.dosageAmountEditText.setText(dosage.toString())

            medicine.frequency?.let { f ->
                setUpAdapterIfNeeded()
                // The index is a spinner position, because the adapter was built from this same
                // values() array.
                val i = MedicineFrequency.values().indexOf(MedicineFrequencyMapper.Default().mapToFrequency(f))
                freqBinding.frequencyValue.setSelection(i)
            }

            // RxBinding emits the current selection on subscribe and then each change. A negative
            // index means nothing is selected and is ignored.
            RxAdapterView.itemSelections(freqBinding.frequencyValue)
                .subscribe(
                    { i ->
                        if (i < 0) return@subscribe

                        medicine.frequency = MedicineFrequencyMapper.Default().mapToApiModel(
                            MedicineFrequency.values()[i]
                        )
                    }, logOnError
                )
                .disposeOnDetach()

            freqBinding.trackingSwitch.isChecked = medicine.trackAsGoal
            // Changes go straight into medicineToEdit, separate from the subscription in
            // createMedicine that sets the new Medicine it returns.
            RxCompoundButton.checkedChanges(freqBinding.trackingSwitch)
                .subscribe({ b ->
                    medicine.trackAsGoal = b
                }, logOnError)
                .disposeOnDetach()
        }
    }

    private fun initInsulinDivider() {
        fieldsBinding.insulinDivider.root.visibility = View.GONE
    }

    private fun initInsulinView() {
        fieldsBinding.insulinView.visibility = View.GONE
    }

    private fun initMedicineNameTextView() {
        // The hint is cleared on the first edit and never restored, even when the field is emptied
        // again.
        fieldsBinding.medicineName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                fieldsBinding.medicineName.hint = ""
            }

            override fun afterTextChanged(s: Editable) {
                return
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                return
            }
        })
    }

    /**
     * This listener is the only place insulinSelected changes. createMedicine reads it to decide
     * whether to keep insulin_type.
     */
    private fun initInsulineSwitch() {
        fieldsBinding.insulineSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                insulinSelected = true
                fieldsBinding.insulinView.visibility = View.VISIBLE
                fieldsBinding.insulinDivider.root.visibility = View.VISIBLE
            } else {
                insulinSelected = false
                fieldsBinding.insulinView.visibility = View.GONE
                fieldsBinding.insulinDivider.root.visibility = View.GONE
                if (mode == EDIT_MODE) medicineToEdit?.insulin_type = null
            }
        }
        // This sets the start state for a switch already checked from the layout; it shows only
        // the insulin view, not the divider.
        if (fieldsBinding.insulineSwitch.isChecked)
            fieldsBinding.insulinView.visibility = View.VISIBLE
    }

    private fun initFixedDosageSwitch() {
        fieldsBinding.fixedDosageSwitch.setOnCheckedChangeListener { _, isChecked ->
            initMedicineDosage(isChecked)
        }

        // Syncs the dosage views with the switch's current state once, since the listener fires
        // only on later changes.
        initDosageViews(fieldsBinding.fixedDosageSwitch.isChecked)
    }

    /**
     * skipInitialValue drops the event emitted on subscribe. Text that fails to parse, such as ""
     * or "abc", is filtered out, so dosage keeps its last value, for example 3.0.
     */
    private fun initDosageAmount() {
        RxTextView.afterTextChangeEvents(fieldsBinding.dosageAmountEditText)
            .skipInitialValue()
            .map { "${it.editable()}" }
            .filter { it.toDoubleOrNull() != null }
            .map { it.toDouble() }
            .subscribe(
                { d ->
                    dosage = d
                    if (mode == EDIT_MODE) medicineToEdit?.dosage = d
                }, logOnError
            )
            .disposeOnDetach()
    }

    /**
     * Also called from edit prefill and from the switch listener. In edit mode it keeps
     * medicineToEdit.dosageType in step with the switch.
     */
    private fun initMedicineDosage(isChecked: Boolean) {
        initDosageViews(isChecked)
        dosageType = if (isChecked) "Fixed" else "Flexible"
        if (mode == EDIT_MODE) medicineToEdit?.dosageType = dosageType
    }

    private fun initDosageViews(isChecked: Boolean) {
        fieldsBinding.medicineDosageView.visibility =
            if (!isChecked) View.GONE
            else View.VISIBLE
        // CompoundButton calls its listener only when the state actually changes. When the switch
        // listener calls back in with the same value, no second callback runs.
        fieldsBinding.fixedDosageSwitch.isChecked = isChecked
    }

    /**
     * Chips are inflated without being attached, then added one by one in array order. Their tags
     * let edit prefill find them.
     */
    private fun initInsulinChips() {
        insulinValues.forEach { insulinValue ->
            val chip = LayoutInflater
                .from(activity)
                .inflate(
                    R.layout.chip_default,
                    fieldsBinding.insulinChipGroup, false
                ) as Chip
            chip.text = insulinValue
            chip.isCheckable = true
            chip.checkedIcon = null
            chip.isClickable = true
            chip.tag = insulinValue
            // Checking a chip from code does not run this click listener, so insulinType changes
            // only on a user click or in edit prefill.
            chip.setOnClickListener {
                if (chip.isChecked) {
                    insulinType = (it as TextView).text.toString()
                    return@setOnClickListener
                }
            }
            fieldsBinding.insulinChipGroup.addView(chip)
        }

        // Tracks the last checked id so the listener below can restore it when a click clears the
        // group, which reports -1.
        var current = fieldsBinding.insulinChipGroup[0].id

        // Keeps one chip always selected by restoring the last checked one
        fieldsBinding.insulinChipGroup.setOnCheckedChangeListener { chipGroup, checkedId ->
            if (checkedId == -1) chipGroup.check(current)
            else current = checkedId
        }

        // The check also runs the listener above, which records the first chip's id as current.
        fieldsBinding.insulinChipGroup.check(fieldsBinding.insulinChipGroup[0].id)
    }

    /**
     * Works like initInsulinChips, but for units. Clearing the group re-checks the last chosen
     * unit, and the first unit, "Units", starts checked.
     */
    private fun initMedicineUnitChips() {
        medicineUnitsValues.forEach { medicineUnitValue ->
            val chip = LayoutInflater
                .from(activity)
                .inflate(
                    R.layout.chip_default,
                    fieldsBinding.medicineUnitChipGroup, false
                ) as Chip
            chip.text = medicineUnitValue
            chip.isCheckable = true
            chip.checkedIcon = null
            chip.isClickable = true
            chip.tag = medicineUnitValue
            chip.setOnClickListener {
                if (chip.isChecked) {
                    medicineUnit = (it as TextView).text.toString()
                    return@setOnClickListener
                }
            }
            fieldsBinding.medicineUnitChipGroup.addView(chip)
        }

        var current = fieldsBinding.medicineUnitChipGroup[0].id

        fieldsBinding.medicineUnitChipGroup.setOnCheckedChangeListener { chipGroup, checkedId ->
            if (checkedId == -1) chipGroup.check(current)
            else current = checkedId
        }

        fieldsBinding.medicineUnitChipGroup.check(fieldsBinding.medicineUnitChipGroup[0].id)
    }

    /**
     * Only an empty or null name is rejected. The error is shown on the field and nothing is
     * saved.
     */
    fun saveMedicine() {
        val medicine = createMedicine()
        if (medicine.name == null || medicine.name!!.isEmpty()) {
            fieldsBinding.medicineName.error =
                getString(R.string.please_fill_in_this_field)
            fieldsBinding.medicineName.isFocusable = true
        } else {
            addOrEditMedicine(medicine)
        }
    }

    /**
     * Builds a fresh Medicine each call rather than changing medicineToEdit. Only the id carries
     * over in edit mode.
     */
    protected open fun createMedicine(): Medicine {
        val medicine = Medicine()
        medicine.id = existingMedicineId ?: UUID.randomUUID().toString()
        medicine.name = fieldsBinding.medicineName.text.toString()

        if (insulinSelected) medicine.insulin_type = insulinType
        else medicine.insulin_type = null

        if (trackMedicineSelected) medicine.trackAsGoal = trackMedicineSelected
        else medicine.trackAsGoal = false

        // RxBinding emits the current spinner position on subscribe, so frequency is filled in
        // before this method returns.
        RxAdapterView.itemSelections(freqBinding.frequencyValue)
            .subscribe(
                { i ->
                    medicine.frequency = MedicineFrequencyMapper.Default()
                        .mapToApiModel(MedicineFrequency.values()[i])
                }, logOnError
            )
            .disposeOnDetach()

        // The switch's current state is emitted right away, so this value replaces the trackAsGoal
        // set a few lines above.
        RxCompoundButton.checkedChanges(freqBinding.trackingSwitch)
            .subscribe({ b ->
                medicine.trackAsGoal = b
            }, logOnError)
            .disposeOnDetach()

        medicine.dosageType = dosageType
        medicine.dosage = dosage
        medicine.units = medicineUnit
        // Every medicine built here gets the fixed type "medicine".
        medicine.type = "medicine"


        return medicine
    }

    /**
     * Shows a progress dialog, then either finishes through the result path or waits on the
     * service request.
     */
    protected open fun addOrEditMedicine(medicine: Medicine) {
        val progressDialog = ProgressDialog(activity).apply {
            setMessage(getString(CoreR.string.loading))
            show()
        }
        if (mode == ADD_MODE) {
            // In add mode the analytics event uses "Not Insulin" when no insulin type was chosen.
            val insulinType = medicine.insulin_type ?: "Not Insulin"
            cleverTapEventsLogger.logMedicineCreatedEvent("Medicine Created", insulinType)
        }

        // The cache is updated right away in the for-result path. Otherwise the service caches the
        // medicine it gets back, only once the request succeeds.
        // In the for-result path no service call is made and the dialog is dismissed before the
        // activity finishes. The host must be an AddOrEditMedicineActivity or the cast throws.
        if (startsForResult) {
            updateCache(medicine)
            progressDialog.dismiss()
            (activity as AddOrEditMedicineActivity).setMedicineResult(medicine)
            onMedicineAddedOrEdited(medicine)
        } else {
            // RESULT_CANCELED is set before the request; on success the activity finishes with it.
            // On failure the dialog is dismissed, an error toast is shown, and the activity stays
            // open for another try.
            requireActivity().setResult(Activity.RESULT_CANCELED)
            if (mode == ADD_MODE) {
                medicineService.requestAddMedicine(medicine)
            } else {
                medicineService.requestUpdateMedicine(medicine)
            }.subscribe({
                // Guarded, since the dialog may already be gone by the time the request completes.
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                requireActivity().finish()
            }, {
                progressDialog.dismiss()
                toastOnError(
                    it,
                    requireContext(),
                    if (mode == ADD_MODE) R.string.error_with_adding_medicine else R.string.error_with_editing_medicine
                )
            }).disposeOnDetach()
        }
    }

    /**
     * A hook called only from the for-result path; by default it closes the host activity.
     */
    protected open fun onMedicineAddedOrEdited(medicine: Medicine) {
        requireActivity().finish()
    }

    /**
     * In add mode the medicine is appended to the cache; in edit mode it replaces the cached
     * entry.
     */
    private fun updateCache(medicine: Medicine) {
        if (mode == ADD_MODE)
            MedicineCache.add(medicine)
        else
            MedicineCache.replace(medicine)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        private const val STARTS_FOR_RESULT = "STARTS_FOR_RESULT"

        const val MODE_KEY = "MODE_KEY"
        const val MODEL_TO_EDIT_KEY = "MODEL_TO_EDIT_KEY"

        const val ADD_MODE = "ADD_MODE"
        const val EDIT_MODE = "EDIT_MODE"
        const val JUST_FIXED_DOSAGE = "JUST_FIXED_DOSAGE"

        /**
         * Leaves out MODE_KEY, so readArguments falls back to ADD_MODE.
         */
        fun newInstance(startForResult: Boolean = false): AddOrEditMedicineFragment {
            return AddOrEditMedicineFragment().apply {
                arguments = bundleOf(STARTS_FOR_RESULT to startForResult)
            }
        }

        /**
         * A single logger held in the companion object, so every fragment instance shares it.
         */
        private val cleverTapEventsLogger = CleverTapEventsLogger()

        /**
         * bundleOf accepts the Medicine only as a Parcelable or Serializable type, and the
         * fragment reads it back with a cast in readArguments.
         */
        fun newEditInstance(medicine: Medicine, startForResult: Boolean = false): AddOrEditMedicineFragment {
            return AddOrEditMedicineFragment().apply {
                arguments = bundleOf(
                    MODE_KEY to EDIT_MODE,
                    MODEL_TO_EDIT_KEY to medicine,
                    STARTS_FOR_RESULT to startForResult
                )
            }
        }
    }
}
