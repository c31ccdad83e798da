/*
 * Starts the premium trial screen only for an app-scheme link with authority "premium" that equals
 * DeepLinkUtils.URI_PRIMIUM_TRIAL. Any other link returns false. Debug logs mark each check as it
 * passes.
 */
package com.tellalio.android.argus.deeplink.handlers.handlers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.deeplink.handlers.UriHandler
import com.tellalio.android.argus.main_menu.PremiumTrialActivity
import com.tellalio.android.argus.utils.Log

class PremiumTrialUriHandler : UriHandler() {

    override fun handleUri(context: Context, uri: Uri, options: Bundle?): Boolean {
        super.handleUri(context, uri, options)
        Log.d("PremiumTrialUriHandler","before checking appscheme")
        if (DeepLinkUtils.isAppScheme(uri) && "premium".equals(uri.authority, true)) {
            Log.d("PremiumTrialUriHandler","before checking uri")
            // This compares the whole Uri, so a different path or added query parameters fail the
            // match even when the authority is right.
            if(DeepLinkUtils.URI_PRIMIUM_TRIAL == uri) {
                Log.d("PremiumTrialUriHandler","before starting premium trial")
                PremiumTrialActivity.start(context, options)
                return true
            }
        }

        return false
    }
}
