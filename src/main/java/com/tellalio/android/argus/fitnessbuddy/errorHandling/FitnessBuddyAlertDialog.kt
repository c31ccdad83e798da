package com.tellalio.android.argus.fitnessbuddy.errorHandling

import android.app.AlertDialog
import android.content.Context

/** Tells the user that something failed and lets them dismiss it. */
class FitnessBuddyAlertDialog(private val context: Context) {

    fun show() {
        AlertDialog.Builder(context)
            .setMessage("Something went wrong. Please try again.")
            .setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
