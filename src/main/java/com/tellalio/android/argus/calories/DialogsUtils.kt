/*
 * Shows an AlertDialog with a single text field that capitalises sentences. Cancel just closes it;
 * OK trims the text and hands it to the consumer only when something is left.
 */
package com.tellalio.android.argus.calories

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import com.tellalio.android.argus.R
import com.tellalio.android.argus.utils.Consumer

/**
 * Dialogs of the food screens.
 */
object DialogsUtils {

    /** Asks for a food or meal name; a non-blank name is passed on. */
    @JvmStatic
    fun showFoodNameDialog(activity: Activity, onName: Consumer<String>) {
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        AlertDialog.Builder(activity)
                .setTitle(R.string.enter_food_name)
                .setView(input)
                .setNegativeButton(com.tellalio.android.argus.core.R.string.action_cancel, null)
                .setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok) { _, _ ->
                    val name = input.text.toString().trim()
                    // Input of only spaces trims to empty, so OK closes the dialog without calling
                    // the consumer.
                    if (name.isNotEmpty()) onName.consume(name)
                }
                .show()
    }
}
