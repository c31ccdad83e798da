/*
 * Opens a web page full screen for links with the openurl scheme, taking the target from
 * everything after the second colon.
 */
package com.tellalio.android.argus.deeplink.handlers.handlers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.tellalio.android.FullScreenWebViewActivity
import com.tellalio.android.argus.deeplink.handlers.UriHandler

class FitBitUriHandler : UriHandler() {
    override fun handleUri(context: Context, uri: Uri, options: Bundle?): Boolean {
        super.handleUri(context, uri, options)
        return when {
            "openurl".equals(uri.scheme, true) -> {
                FullScreenWebViewActivity.start(
                    context,
                    Uri.parse(uri.toString().split(":", limit = 3).getOrNull(2) ?: return false),
                    options
                )
                true
            }
            else -> false
        }
    }
}
