/*
 * Shows a dialog that collects a flexible dose amount for one medicine and sends it to
 * MedicineListViewModel through onFlexibleDosageInputted. The dialog shows the medicine's last
 * dosage, and tapping that text copies it into the input field. Done always sends a value, while
 * Cancel cancels the dialog. As with the question dialog, the dialog closes on a successful entry
 * only when the view model emits on dismissDialog. The view model is taken from the target
 * fragment when the target request code matches, otherwise it is scoped to this dialog.
 */
package com.tellalio.android.argus.v3logger.form.meds.fixed_flexible

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.DialogMedicineFlexibleDosageInputBinding
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.v3logger.form.meds.MedicineListViewModel
import io.reactivex.disposables.CompositeDisposable

class MedicineFlexibleDosageInputDialog : DialogFragment() {

    companion object {
        private const val MEDICINE_KEY = "MEDICINE_KEY"
        /**
         * This has the same value as the code in MedicineDosageTypeQuestionDialog, so a single
         * target request code makes both dialogs use the target fragment's view model.
         */
        const val MEDICINE_DOSAGE_REQUEST_CODE = 123

        fun create(medicine: Medicine): MedicineFlexibleDosageInputDialog {
            val dialog = MedicineFlexibleDosageInputDialog()
            val b = bundleOf(MEDICINE_KEY to medicine)
            dialog.arguments = b
            return dialog
        }
    }

    private lateinit var disposable: CompositeDisposable
    private lateinit var viewModel: MedicineListViewModel
    private lateinit var medicine: Medicine

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity
        disposable = CompositeDisposable()
        // initViewModel needs the disposable already created, since the subscription is added to
        // it.
        initViewModel()
        val builder = AlertDialog.Builder(activity!!)
        initArguments()

        val binding = initBinding()
        binding.medicineName = medicine.name
        // If dosage is fractional, toInt drops the fraction, so 2.75 is shown (and later copied)
        // as 2.
        binding.lastDosageTaken = medicine.dosage.toInt()

        val dialog = builder.setView(binding.root).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.apply {
            doneButton.setOnClickListener {
                val input = flexibleDosageInput.input.text.toString()
                // Unlike the question dialog, text that does not parse falls back to 0.0, so both
                // "" and "abc" send 0.0 and a value is always reported.
                val dosage = if (input.isEmpty()) 0.0 else input.toDoubleOrNull() ?: 0.0
                viewModel.onFlexibleDosageInputted(medicine, dosage)
            }
            lastDosageTakenTextView.setOnClickListener {
                // This replaces any typed text with the shown integer, and Done then sends it as a
                // double, so 2 is sent as 2.0.
                val lastDosage = binding.lastDosageTaken.toString()
                binding.flexibleDosageInput.input.setText(lastDosage)
            }
            cancelButton.setOnClickListener {
                // cancel() is used rather than dismiss(), so the dialog's cancel handling runs
                // before it closes.
                dialog.cancel()
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This ends the dismissDialog subscription so it cannot reach the dialog after its view is
        // destroyed.
        disposable.dispose()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(viewModelTargetFragment)
            .get(MedicineListViewModel::class.java)
        viewModel.dismissDialog
            .subscribe(
                { dialog!!.dismiss() },
                logOnError
            )
            .apply(disposable::add)
    }

    private val viewModelTargetFragment: Fragment
        get() = if (targetRequestCode == MEDICINE_DOSAGE_REQUEST_CODE) {
            targetFragment!!
        } else this

    private fun initBinding(): DialogMedicineFlexibleDosageInputBinding {
        val layoutInflater = requireActivity().layoutInflater
        // The view is inflated with no parent because the builder's setView attaches it to the
        // dialog.
        return DataBindingUtil.inflate(
            layoutInflater, R.layout.dialog_medicine_flexible_dosage_input,
            null, false
        )!!
    }

    private fun initArguments() {
        medicine = requireArguments().getParcelable<Medicine>(MEDICINE_KEY)!!
    }
}
