/*
 * Shows a dialog asking whether a medicine is taken at a fixed dose and forwards the answer to
 * MedicineListViewModel. Tapping yes toggles an inline fixed dosage input whose Done button sends
 * the parsed amount, and tapping no reports a flexible dosage at once. The dialog never closes
 * itself on these clicks; it closes only when the view model emits on dismissDialog. The view
 * model comes from the target fragment when the target request code matches, otherwise it is
 * scoped to the dialog itself.
 */
package com.tellalio.android.argus.v3logger.form.meds.fixed_flexible

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.DialogMedicineDosageTypeQuestionBinding
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.v3logger.form.meds.MedicineListViewModel
import io.reactivex.disposables.CompositeDisposable

class MedicineDosageTypeQuestionDialog : DialogFragment() {

    companion object {
        private const val MEDICINE_KEY = "MEDICINE_KEY"
        val MEDICINE_DOSAGE_REQUEST_CODE = 123

        /**
         * The medicine goes into the arguments bundle so that it is there again after the fragment
         * is recreated; initArguments reads it back under the same key.
         */
        fun create(medicine: Medicine): MedicineDosageTypeQuestionDialog {
            val dialog = MedicineDosageTypeQuestionDialog()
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
        // This must follow the creation of the CompositeDisposable, because initViewModel adds its
        // subscription to it.
        initViewModel()
        val builder = AlertDialog.Builder(activity!!)
        // This must run before the binding is filled in, because medicine.name is read right
        // after.
        initArguments()

        val binding = initBinding()
        binding.medicineName = medicine.name

        val dialog = builder.setView(binding.root).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.apply {
            yesButton.setOnClickListener { view ->
                view.isSelected = !view.isSelected
                setFixedDoseViewVisible(view.isSelected)
            }
            noButton.setOnClickListener { viewModel.onFlexibleDosageTypeChosen(medicine) }
            fixedDosageView.doneButton.setOnClickListener {
                val input = fixedDosageView.fixedDosageInput.input.text.toString()
                // Empty input counts as 0.0, and "2.5" gives 2.5. Text that does not parse, such
                // as "abc", gives null, so nothing is sent and the dialog stays open.
                val dosage = if (input.isEmpty()) 0.0 else input.toDoubleOrNull()
                dosage?.also {
                    viewModel.onFixedDosageTypeChosen(medicine, it)
                }
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops the dismissDialog subscription from reaching a dialog whose view is
        // gone.
        disposable.dispose()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(viewModelTargetFragment)
            .get(MedicineListViewModel::class.java)
        viewModel.dismissDialog
            .subscribe(
                {
                    dialog!!.dismiss()
                },
                logOnError
            )
            .apply(disposable::add)
    }

    /**
     * This uses the target fragment only when the target was set with
     * MEDICINE_DOSAGE_REQUEST_CODE, and it throws if that target is null.
     */
    private val viewModelTargetFragment: Fragment
        get() =
            if (targetRequestCode == MEDICINE_DOSAGE_REQUEST_CODE) {
            targetFragment!!
        } else {
            this
        }

    private fun initBinding(): DialogMedicineDosageTypeQuestionBinding {
        val layoutInflater = requireActivity().layoutInflater
        // The view is inflated with no parent because setView on the builder attaches it to the
        // dialog.
        return DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_medicine_dosage_type_question, null, false
        )!!
    }

    private fun initArguments() {
        medicine = requireArguments().getParcelable<Medicine>(MEDICINE_KEY)!!
    }

    private fun setFixedDoseViewVisible(visible: Boolean) {
        dialog!!.findViewById<View>(R.id.fixedDosageView).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

}
