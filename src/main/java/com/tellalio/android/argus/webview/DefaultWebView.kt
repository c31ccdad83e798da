/*
 * Wraps a caller-supplied WebView, turns on JavaScript when constructed, and keeps the client it
 * reports matched to the one set on the WebView.
 */
package com.tellalio.android.argus.webview

import android.webkit.WebSettings
import android.webkit.WebView
import com.tellalio.android.argus.utils.ActivityProvider

/**
 * Provider for WebView and its settings and WebViewProvider
 *
 * @property webView instance of [WebView] wrapped by this provider
 */
class DefaultWebView constructor(
    private val webView: WebView,
    activityProvider: ActivityProvider
) : WebViewProvider {

    /**
     * The settings getter reads straight from webView, so it works here even though the property
     * is declared further down.
     */
    init {
        settings.javaScriptEnabled = true

    }

    private var mWebViewClient: DefaultWebViewClient = DefaultWebViewClient(
        this,
        activityProvider
    )

    val settings: WebSettings
        get() = webView.settings

    override fun provideWebView(): WebView {
        return webView
    }

    fun getWebViewClient(): DefaultWebViewClient {
        return mWebViewClient
    }

    /**
     * Sets the client on the WebView and in the field together, so getWebViewClient returns the
     * client in use.
     */
    fun setWebViewClient(client: DefaultWebViewClient) {
        webView.webViewClient = client
        this.mWebViewClient = client
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }
}
