package com.tellalio.android.argus.check_ins.details.sections.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tellalio.android.argus.R

/**
 * Dialog to write a note; OK hands the text to [listener], cancel drops it.
 */
class AddNoteDialogFragment : DialogFragment() {

    var listener: (String) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_fragment_add_note, container, false)
        val editText = root.findViewById<EditText>(R.id.dialog_fragment_add_note_edittext)
        if (savedInstanceState == null) {
            editText.setText(arguments?.getString(NOTES_KEY).orEmpty())
        }
        root.findViewById<TextView>(R.id.dialog_fragment_add_tags_ok).setOnClickListener {
            listener(editText.text.toString())
            dismiss()
        }
        root.findViewById<TextView>(R.id.dialog_fragment_add_tags_cancel).setOnClickListener { dismiss() }
        return root
    }

    companion object {
        private const val NOTES_KEY = "NOTES_KEY"

        @JvmStatic
        fun newInstance(notes: String?): AddNoteDialogFragment =
            AddNoteDialogFragment().apply { arguments = Bundle().apply { putString(NOTES_KEY, notes) } }
    }
}
