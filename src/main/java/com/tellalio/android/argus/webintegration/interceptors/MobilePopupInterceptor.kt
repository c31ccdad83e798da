package com.tellalio.android.argus.webintegration.interceptors

import android.net.Uri

/**
 * A page opened as a popup for the app (address fragment "mobile-popup").
 */
class MobilePopupInterceptor(onPage: () -> Unit) : UrlInterceptor(onPage) {

    override fun matches(uri: Uri): Boolean = uri.fragment == "mobile-popup"
}
