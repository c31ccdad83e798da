/*
 * Opens the provider code setup screen for an app-scheme link under the "settings" authority that
 * equals DeepLinkUtils.URI_PROMO_CODE. Every other link returns false.
 */
package com.tellalio.android.argus.deeplink.handlers.handlers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.tellalio.android.ProviderCodeSetUpActivity
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.deeplink.handlers.UriHandler

class PromoCodeUriHandler : UriHandler() {

    override fun handleUri(context: Context, uri: Uri, options: Bundle?): Boolean {
        super.handleUri(context, uri, options)

        if (DeepLinkUtils.isAppScheme(uri) && "settings".equals(uri.authority, true)) {
            // The authority check above ignores case, but this whole-Uri comparison still has to
            // match exactly.
            if(DeepLinkUtils.URI_PROMO_CODE == uri) {
                ProviderCodeSetUpActivity.start(context, true);
                return true;
            }
        }

        return false
    }
}
