/*
 * Loads the terms of use address from the build configuration into a web view, under a toolbar
 * with a title and a back arrow that closes the screen. A progress view shows from the start to
 * the end of each page load. The back key first steps through the web view's history and leaves
 * only when there is none.
 */
package com.tellalio.android.argus.settings

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.databinding.ActivityTermsServicesBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap

/**
 * Shows the terms of use page in a web view.
 */
class TermsAndConditionsActivity : AppCompatActivity() {

    /**
     * Set first in onCreate; onBackPressed and the web view callbacks read it afterwards.
     */
    private lateinit var binding: ActivityTermsServicesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsServicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.activityWithFragmentToolbarTextview.text = "Terms and Conditions"
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left")
        binding.toolbarBackArrow.setOnClickListener { finish() }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressView.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressView.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(BuildConfig.TERMS_OF_USE_ADDRESS)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TermsAndConditionsActivity::class.java)
            // Starting an activity from a context that is not an activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
