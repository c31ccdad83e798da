/*
 * Accepts secure-web links of the app's scheme and opens the page given by their url query
 * parameter in the payment screen.
 */
package com.tellalio.android.argus.deeplink.handlers

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.tellalio.android.argus.coaching.diabetesCoaching.payment.DiabetesCoachingPaymentActivity
import com.tellalio.android.argus.deeplink.DeepLinkUtils

/**
 * Opens the payment page named by a secure-web link, "<app scheme>://secureweb?url=<page>", in
 * the payment screen.
 */
class PaymentWebUriHandler : UriHandler() {
    override fun handleUri(context: Context, uri: Uri, options: Bundle?): Boolean {
        // The base call only logs the uri.
        super.handleUri(context, uri, options)
        // An Activity context is required, so from a service or the application context the link
        // is left to the next handler.
        if (context !is Activity || !DeepLinkUtils.isAppScheme(uri) ||
            !DeepLinkUtils.AUTHORITY_SECUREWEB.equals(uri.authority, ignoreCase = true)
        ) {
            return false
        }
        val pageUrl = uri.getQueryParameter(DeepLinkUtils.PARAM_URL) ?: return false
        DiabetesCoachingPaymentActivity.start(context, Uri.parse(pageUrl))
        return true
    }
}
