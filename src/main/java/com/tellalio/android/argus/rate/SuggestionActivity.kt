/*
 * Shows a suggestion form in a WebView under a black toolbar with a white title and a back arrow.
 * onCreate styles the toolbar and configures the WebView, then puts up a progress dialog and
 * installs a WebViewClient. Only after that does it load an address written inline. The dialog is
 * dismissed by onPageFinished or by a lifecycle observer on ON_DESTROY, whichever comes first.
 * Every link tapped in the form is handed to another app through ACTION_VIEW, and load errors are
 * shown as a short toast.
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
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.view.XMLTypefaceTextView
import com.tellalio.android.argus.core.R as CoreR

class SuggestionActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; initBackArrow and setToolBarBackgroundTheme both read it,
     * so they must run after that assignment.
     */
    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ColorUtils.setStatusBarColor(this,ContextCompat.getColor(this, R.color.default_status_bar_color))

        initBackArrow()

        val titleBig = findViewById<XMLTypefaceTextView>(R.id.toolbar_text_view_title)
        titleBig.text = getString(R.string.suggestion_form)

        val toolbar = findViewById<Toolbar>(R.id.toolbar_main)

        val tintHelper = TintDrawableHelper(this)

        // Turns the toolbar black and the title and back arrow white.
        setToolBarBackgroundTheme(tintHelper, toolbar, titleBig)

        // The cast throws ClassCastException if the view with this id is not a WebView.
        val webView = findViewById<View>(R.id.webview) as WebView
        val webSettings = webView.settings
        webView.webChromeClient = WebChromeClient()
        webSettings.javaScriptEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        val progressBar = ProgressDialog.show(
            this, getString(CoreR.string.loading),
            getString(CoreR.string.loading_webview)
        )
        // Dismisses the dialog if the activity is destroyed before any page finishes loading.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) progressBar.dismiss()
        })

        // Set before loadUrl so that the first load already reports to this client.
        webView.webViewClient = object : WebViewClient() {

            // Links are opened outside of the WebView.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // Runs for every link, with no check of the activity's state, and always returns
                // true, so the WebView never navigates away by itself.
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Thrown when no installed app handles the URL; the link is still counted as
                    // consumed.
                    Log.e(LOG_TAG, "No app can open URL: $url")
                }
                return true

            }

            override fun onPageFinished(view: WebView, url: String) {

                Log.i(LOG_TAG, "Finished loading URL: $url")
                // The isShowing check keeps repeated finish callbacks, for example from redirects,
                // from dismissing the dialog twice.
                if (progressBar.isShowing) {
                    progressBar.dismiss()
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {

                // The dialog is left showing; only onPageFinished or destruction closes it.
                Log.e(LOG_TAG, "Error: $description")
                Toast.makeText(this@SuggestionActivity, "Oh no! $description", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // The address is fixed here instead of coming from a resolver like the knowledge base
        // page's.
        val url = "https://airtable.com/AIRTABLE_BASE_ID/AIRTABLE_SHARE_ID?"
        webView.loadUrl(url)
    }

    /**
     * Applies only colours; the tint helper argument is not read.
     */
    private fun setToolBarBackgroundTheme(tintDrawableHelper: TintDrawableHelper, mToolbar: Toolbar, titleBig: XMLTypefaceTextView) {

        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        titleBig.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.toolbarBackArrow.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
    }

    fun initBackArrow() {
        // Sets the "arrow_left" glyph from the icon map as the arrow's text; a tap finishes the
        // activity.
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        binding.toolbarBackArrow.setOnClickListener { finish() }
    }

    companion object {
        private val LOG_TAG = "SuggestionActivity"

        /**
         * Starts the activity with an explicit intent and no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, SuggestionActivity::class.java)
            context.startActivity(intent)
        }
    }


}
