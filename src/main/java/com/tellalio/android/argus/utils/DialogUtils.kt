package com.tellalio.android.argus.utils

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import androidx.annotation.StringRes

/**
 * Shows alerts and a blocking progress dialog. At most one progress dialog is open at a time; it
 * stays until [clearDialog]. Each method uses the context it is given, or the one this helper was
 * built with when that is null.
 */
class DialogUtils(private val defaultContext: Context?) {

    private var progressDialog: Dialog? = null

    /** An alert with [text] and an OK button that runs [onAcceptClicked]. */
    fun showAlertDialog(text: String, context: Context?, onAcceptClicked: Runnable? = null) {
        showAlertDialog(title = null, text = text, context = context, onAcceptClicked = onAcceptClicked)
    }

    @JvmName("showAlertDialogWithAction")
    fun showAlertDialog(title: String?, text: String, context: Context?, onAcceptClicked: Runnable) {
        showAlertDialog(title = title, text = text, context = context, onAcceptClicked = onAcceptClicked, acceptString = null)
    }

    /** An alert with accept and cancel buttons labelled as given. */
    fun showAlertDialog(
        text: String,
        context: Context?,
        acceptString: String?,
        onAcceptClicked: Runnable?,
        cancelString: String?,
        onCancelClicked: Runnable?
    ) {
        showAlertDialog(null, text, context, onAcceptClicked, acceptString, cancelString, onCancelClicked)
    }

    /**
     * An alert; the cancel button is shown only when [cancelString] is given. [onDismiss] runs
     * however the dialog is closed.
     */
    @JvmOverloads
    fun showAlertDialog(
        title: String?,
        text: String,
        context: Context?,
        onAcceptClicked: Runnable? = null,
        acceptString: String? = null,
        cancelString: String? = null,
        onCancelClicked: Runnable? = null,
        onDismiss: Runnable? = null
    ) {
        val ctx = context ?: defaultContext ?: return
        val builder = AlertDialog.Builder(ctx)
            .setMessage(text)
            .setPositiveButton(acceptString ?: ctx.getString(android.R.string.ok)) { _, _ -> onAcceptClicked?.run() }
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        if (cancelString != null) builder.setNegativeButton(cancelString) { _, _ -> onCancelClicked?.run() }
        if (onDismiss != null) builder.setOnDismissListener { onDismiss.run() }
        builder.show()
    }

    /** A blocking progress dialog with the message [messageId]. */
    fun showDialog(context: Context?, @StringRes messageId: Int) {
        val ctx = context ?: defaultContext ?: return
        showProgress(ctx, ctx.getString(messageId))
    }

    /** A blocking progress dialog saying that something is loading. */
    fun showLoadingDialog(context: Context?) {
        val ctx = context ?: defaultContext ?: return
        showProgress(ctx, "Loading…")
    }

    fun clearDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }

    @Suppress("DEPRECATION")
    private fun showProgress(context: Context, message: String) {
        clearDialog()
        progressDialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }
}
