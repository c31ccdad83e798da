package com.tellalio.android.argus.v3logger.form.meds.fixed_flexible

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.FixedFlexibleDosageStartUpdatingMedicinesDialogBinding

class StartUpdatingFixedFlexibleDosagesDialog : DialogFragment() {

    companion object {
        fun create(): StartUpdatingFixedFlexibleDosagesDialog {
            return StartUpdatingFixedFlexibleDosagesDialog()
        }
    }
    /**
     * The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks.
     * Each method passes the dialog in case the host needs to query it.
     */
    interface DosageUpdatingDialogListener {
        fun onDosageUpdatingDialogOkClick(dialog: DialogInterface)
    }

    // Use this instance of the interface to deliver action events
    internal lateinit var listener: DosageUpdatingDialogListener

    // Override the Fragment.onAttach() method to set the DosageUpdatingDialogListener
    override fun onAttach(context: Context) {
        // The listener comes from the attaching context. A host that does not implement the
        // interface fails at attach time with a descriptive ClassCastException.
        super.onAttach(context)
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as the DosageUpdatingDialogListener so we can send events to it
            listener = context as DosageUpdatingDialogListener
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface, throw exception
            throw ClassCastException("$context must implement ${DosageUpdatingDialogListener::class.java}")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity when the dialog is built.
        val context: Context = this.activity!!
        val builder = AlertDialog.Builder(context)
        val layoutInflater = requireActivity().layoutInflater
        val binding = DataBindingUtil.inflate<FixedFlexibleDosageStartUpdatingMedicinesDialogBinding>(
            layoutInflater,
            R.layout.fixed_flexible_dosage_start_updating_medicines_dialog,
            null,
            false
        )
        val dialog = builder.setView(binding.root).create()
        // A transparent window background lets only the inflated layout's own background show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.layout_2.okButton.setOnClickListener {
            // The OK click only notifies the host. Nothing here dismisses the dialog, so the host
            // must use the passed DialogInterface if it should close.
            listener.onDosageUpdatingDialogOkClick(dialog)
        }

        return dialog
    }
}
