/*
 * Dialog for editing a note, prefilled from the arguments set by newInstance. OK passes the
 * current text to listener, which does nothing unless the caller replaces it. Both buttons dismiss
 * the dialog.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tellalio.android.argus.core.databinding.DialogFragmentAddNoteBinding

/**
 * Dialog to write a note; OK hands the text to [listener], cancel drops it.
 */
class AddNoteDialogFragment : DialogFragment() {

    var listener: (String) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentAddNoteBinding.inflate(inflater, container, false)
        // On recreation the field keeps its restored text, so the argument is applied only the
        // first time.
        if (savedInstanceState == null) {
            // A null note shows as an empty field.
            binding.dialogFragmentAddNoteEdittext.setText(arguments?.getString(NOTES_KEY).orEmpty())
        }
        binding.dialogFragmentAddTagsOk.setOnClickListener {
            listener(binding.dialogFragmentAddNoteEdittext.text.toString())
            dismiss()
        }
        binding.dialogFragmentAddTagsCancel.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val NOTES_KEY = "NOTES_KEY"

        @JvmStatic
        fun newInstance(notes: String?): AddNoteDialogFragment =
            AddNoteDialogFragment().apply { arguments = Bundle().apply { putString(NOTES_KEY, notes) } }
    }
}
