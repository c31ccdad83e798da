/*
 * Shows a one-button alert built from the welcome layout, with show() as the entry point that adds
 * it under a fixed tag.
 */
package com.tellalio.android.argus.education

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tellalio.android.argus.core.R

class EduLibWelcomeDialog : DialogFragment() {

    companion object {

        private const val TAG = "EduLibWelcomeDialog"

        fun show(fragmentManager: FragmentManager) {
            EduLibWelcomeDialog().show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity is null when the fragment is not attached, in which case no dialog can be
        // built.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater
            // Inflated with a null root because the dialog has no parent view yet.
            builder.setView(inflater.inflate(R.layout.dialog_edu_lib_welcome, null))
                .setPositiveButton("Got it") { _, _ -> }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
