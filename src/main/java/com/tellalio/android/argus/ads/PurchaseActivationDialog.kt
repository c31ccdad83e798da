/*
 * Shows a non-cancellable dialog offering account activation; confirming sets the activateAccount
 * preference and opens the authentication screen with its overlay.
 */
package com.tellalio.android.argus.ads

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.tellalio.android.argus.R
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.preferences.IHRPreferencesImpl

class PurchaseActivationDialog(private val context: Context) {
    private val healthProgramPrefs = IHRPreferencesImpl()

    fun show() {
        // Because the dialog is not cancelable, back presses and outside taps do not close it, so
        // the positive button is the only way out.
        val alertDialog = AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.purchase_activate_title)
                .setMessage(R.string.purchase_activate_text)
                .setPositiveButton(R.string.purchase_activate_button_title) { _, _ ->
                    healthProgramPrefs.activateAccount = true
                    AuthenticationActivity.start(context, AuthenticationActivity.Params.SHOW_OVERLAY)
                }
                .create()

        alertDialog.show()
    }
}
