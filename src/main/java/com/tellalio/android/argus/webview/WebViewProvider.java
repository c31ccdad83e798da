package com.tellalio.android.argus.webview;

import android.webkit.WebView;

/**
 * Gives access to the WebView a web page is shown in.
 */
public interface WebViewProvider {

    WebView provideWebView();
}
