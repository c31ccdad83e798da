/*
 * Customises the platform web view client. After every page load it injects scripts into the
 * provider's web view: the first passes the page text to the InterceptJSON JavaScript interface,
 * and the rest publish request headers and the API endpoint prefix under window.tellalio and
 * redirect window.close to native code. For link navigation, URLs with a scheme other than http or
 * https go to the deep-link activity when an activity is available; otherwise the default handling
 * decides.
 */
package com.tellalio.android.argus.webview;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.utils.ActivityProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.picasso.TellalioDownloader;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DefaultWebViewClient extends WebViewClient {
    private static final String LOG_TAG = "DefaultWebViewClient";
    private final ActivityProvider activityProvider;
    private final WebViewProvider webViewProvider;


    public DefaultWebViewClient(WebViewProvider webViewProvider, ActivityProvider activityProvider) {
        this.webViewProvider = webViewProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d(LOG_TAG, "onPageFinished url " + url);
        // JSON documents go to interceptJSON. A document without a contentType property, or whose
        // contentType is the literal string 'undefined', goes to interceptRawContent. Any other
        // type, such as text/html, triggers no call.
        String functionJS = "if('contentType' in document) {if(document.contentType=='application/json') {" +
                "window.InterceptJSON.interceptJSON(document.documentElement.textContent);" +
                "} else if(document.contentType=='undefined') {" +
                "window.InterceptJSON.interceptRawContent(document.documentElement.textContent);" +
                "}} else {window.InterceptJSON.interceptRawContent(document.documentElement.textContent);}";
        // Scripts run in the provider's web view, not in the view argument passed to this
        // callback.
        WebView webView = webViewProvider.provideWebView();
        webView.loadUrl("javascript:" + functionJS);

        String javascript = "window.tellalio = window.tellalio || {}; window.tellalio.request_headers=";

        Gson gson = new Gson();

        // For about:blank and trackEvent URLs an empty object is published, so
        // window.tellalio.request_headers is always defined after a load.
        if(!url.equalsIgnoreCase("about:blank") && !url.contains("tellalio:trackEvent")){
            // Gson turns the header map into a JSON object literal, so a map with A=b yields the
            // script ending request_headers={"A":"b"};.
            Map<String, String> headers = TellalioDownloader.getHeaders(url);
            javascript = javascript + gson.toJson(headers) + ";";

        } else {
            javascript = javascript + gson.toJson(new HashMap<String, String>()) + ";";
        }

        Log.i(LOG_TAG, javascript);
        webView.evaluateJavascript(
                javascript,
                value -> Log.i(LOG_TAG, "Result from javascript1 " + value)
        );

        // The server URI is placed inside single quotes. The assignment relies on window.tellalio,
        // which the headers script creates with window.tellalio || {}.
        javascript = "window.tellalio.apiEndpointPrefix = '" + API.getInstance().getServerUri().toString() + "';";
        Log.i(LOG_TAG, javascript);
        webView.evaluateJavascript(
                javascript,
                value -> Log.i(LOG_TAG, "Result from javascript2 " + value)
        );

        Log.i(LOG_TAG, javascript);

        // Page calls to window.close() are forwarded to the native TellalioPublicInterface.
        javascript = "window.close = function(){ window.TellalioPublicInterface.close(); };";

        webView.evaluateJavascript(
                javascript,
                value -> Log.i(LOG_TAG, "Result from javascript3 " + value)
        );

    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {


        Uri uri = Uri.parse(url);
        boolean urlHandled = false;

        Activity activity = activityProvider.provideActivity();
        String scheme = uri.getScheme();
        // A null scheme also passes this check, because the case-insensitive comparisons against a
        // null scheme return false.
        if(!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme) && activity != null) {
            try {
                urlHandled = ParseDeepLinkActivity.launchDeepLinkActivity(activity, uri);
            }
            catch (Throwable e) {
                    // Any Throwable from the deep-link launch is logged and swallowed, and
                    // urlHandled stays false.
                    Log.e(LOG_TAG, "Could not handle url \"" + url + "\"!", e);
                }
        }


        // Returns true when the deep link was handled; otherwise it returns whatever the default
        // client decides.
        return urlHandled || super.shouldOverrideUrlLoading(view, url);
    }
}
