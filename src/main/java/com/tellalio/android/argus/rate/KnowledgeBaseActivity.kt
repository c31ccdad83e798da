/*
 * Shows a help page in a WebView under a black toolbar with a white title and a back arrow.
 * onCreate inflates the layout and styles the toolbar. It then configures the WebView with
 * JavaScript on, puts up a progress dialog and installs a WebViewClient before loading the address
 * from KnowledgeBaseUrlResolver.Default. The dialog is shared by the client and a lifecycle
 * observer, so either the page finishing or the activity being destroyed dismisses it. Taps on
 * links inside the page go to other apps through ACTION_VIEW, and each client callback first
 * checks ContextUtils.isGoneOrFinishing.
 */
package com.tellalio.android.argus.rate

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityWebviewBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.view.XMLTypefaceTextView
import com.tellalio.android.argus.core.R as CoreR

class KnowledgeBaseActivity : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate; anything that reads it earlier, initBackArrow included,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ColorUtils.setStatusBarColor(this,ContextCompat.getColor(this, R.color.default_status_bar_color))

        // Must run after binding is assigned, because initBackArrow writes to
        // binding.toolbarBackArrow.
        initBackArrow()

        val titleBig = findViewById<XMLTypefaceTextView>(R.id.toolbar_text_view_title)
        titleBig.text = getString(R.string.knowledge_base)

        val toolbar = findViewById<Toolbar>(R.id.toolbar_main)

        TintDrawableHelper(this)

        // The toolbar background, title and back arrow are recoloured together so that the white
        // text stays readable on black.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        titleBig.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.toolbarBackArrow.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )

        val webView = findViewById<WebView>(R.id.webview)
        val webSettings = webView.settings
        webView.webChromeClient = WebChromeClient()
        webSettings.javaScriptEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        // The dialog goes up before the first load starts and is dismissed from
        // onPageFinished, or when the activity is destroyed.
        val progressBar = ProgressDialog.show(
            this, getString(CoreR.string.loading),
            getString(CoreR.string.loading_webview)
        )
        // Covers the case where the activity is destroyed before onPageFinished runs, so the
        // dialog is not left attached to a window that is gone.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) progressBar.dismiss()
        })

        // Installed before loadUrl so that the callbacks of the first load already reach this
        // client.
        webView.webViewClient = object : WebViewClient() {

            // Links are opened outside of the WebView.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // While the activity is finishing, returning false lets the WebView load the URL
                // itself instead of starting another activity from one that is closing.
                return if (ContextUtils.isGoneOrFinishing(this@KnowledgeBaseActivity)) {
                    false
                } else {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        // Throws ActivityNotFoundException when no installed app handles the URL's
                        // scheme; the error is only logged.
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.e(LOG_TAG, "No app to open URL: $url")
                    }
                    // The link counts as handled even when no app opened it, so the WebView stays
                    // on the current page.
                    true
                }

            }

            // May run more than once, for example on redirects; the isShowing check makes later
            // calls do nothing.
            override fun onPageFinished(view: WebView, url: String) {
                // Once the activity is going away the lifecycle observer takes care of the dialog,
                // so nothing is done here.
                if (ContextUtils.isGoneOrFinishing(this@KnowledgeBaseActivity)) {
                    return
                }
                Log.i(LOG_TAG, "Finished loading URL: $url")
                if (progressBar.isShowing) {
                    progressBar.dismiss()
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                if (ContextUtils.isGoneOrFinishing(this@KnowledgeBaseActivity)) {
                    return
                }
                // The progress dialog is not touched here; it stays until onPageFinished runs or
                // the activity is destroyed.
                Log.e(LOG_TAG, "Error: $description")
                Toast.makeText(this@KnowledgeBaseActivity, "Oh no! $description", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // The page address comes from the resolver rather than from this class.
        val resolver = KnowledgeBaseUrlResolver.Default()
        val url = resolver.resolve()
        webView.loadUrl(url)
    }

    fun initBackArrow() {
        // Fills the arrow text view with the glyph stored under "arrow_left" in the icon map, and
        // finishes the activity on tap; needs binding to be set.
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        binding.toolbarBackArrow.setOnClickListener { finish() }
    }

    companion object {
        private val LOG_TAG = "KnowledgeBaseActivity"

        /**
         * Builds an explicit intent with no extras, since the activity reads none.
         */
        fun start(context: Context) {
            val intent = Intent(context, KnowledgeBaseActivity::class.java)
            context.startActivity(intent)
        }
    }

}
