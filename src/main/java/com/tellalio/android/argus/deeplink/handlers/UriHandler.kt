package com.tellalio.android.argus.deeplink.handlers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.tellalio.android.argus.utils.Log

/**
 * Handles the deep links of one kind. handleUri returns true when it took care of the uri, so the
 * next handler is not asked.
 */
abstract class UriHandler {
    open fun handleUri(context: Context, uri: Uri, options: Bundle?): Boolean {
        Log.d(javaClass.simpleName, "Handling $uri")
        return false
    }
}
