package com.tellalio.android.argus.webintegration.helpers

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Native side of the web features: asks the page (through its window.tellalio.webIntegration
 * object) to open its dialogs, and does what the page cannot do itself.
 */
object WebIntegrationHelper {

    fun openNewChallenge(webView: WebView) = callPage(webView, "openNewChallenge")

    fun finishInvitingFriends(webView: WebView) = callPage(webView, "finishInvitingFriends")

    fun openCreateGroupPopup(webView: WebView) = callPage(webView, "openCreateGroupPopup")

    private fun callPage(webView: WebView, function: String) {
        webView.evaluateJavascript(
            "window.tellalio && window.tellalio.webIntegration && window.tellalio.webIntegration.$function();",
            null
        )
    }

    /** Puts the text on the clipboard and then runs [onCopied]; nothing happens without a context. */
    fun copyToClipboard(context: Context?, text: String, onCopied: () -> Unit) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        onCopied()
    }

    fun showSuccessMessage(activity: Activity?, @StringRes message: Int, view: View) {
        val context = activity ?: view.context
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
