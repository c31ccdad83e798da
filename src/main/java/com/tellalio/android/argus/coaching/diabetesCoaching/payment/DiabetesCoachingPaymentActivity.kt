/*
 * Hosts the diabetes coaching checkout in a WebView. A loader stays visible until a page finishes
 * loading. After the layout and view model are set up, a security provider is installed
 * asynchronously, and only a successful install makes the view model fetch the checkout address
 * for the default uri. That address comes back through webViewUrlLiveData and is loaded into the
 * WebView. If the install fails, the loader is hidden and nothing is loaded. The view model's
 * finish and finishAffinity events close this screen or the whole task. The activity also hands
 * its WebView and itself to DefaultWebViewClient.
 */
package com.tellalio.android.argus.coaching.diabetesCoaching.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tellalio.android.argus.R
import com.tellalio.android.argus.utils.ActivityProvider
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.webview.DefaultWebView
import com.tellalio.android.argus.webview.DefaultWebViewClient
import com.tellalio.android.argus.webview.WebViewProvider
import com.google.android.gms.security.ProviderInstaller
import kotlinx.android.synthetic.main.activity_diabetes_coaching_payment.*

class DiabetesCoachingPaymentActivity :
        DisposableActivity(),
        WebViewProvider,
        ActivityProvider {

    // Holds the uri passed to start. It must be set by initParameters before the provider install
    // callback uses it.
    private lateinit var defaultUri: Uri
    private lateinit var appWebView: DefaultWebView
    lateinit var viewModel: DiabetesCoachingPaymentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        setContentView(R.layout.activity_diabetes_coaching_payment)
        initParameters()
        // The observers registered here use appWebView, which is only assigned on the next line.
        // This works because LiveData delivers values only once the activity is started, after
        // onCreate returns.
        setupViewModel()
        appWebView = DefaultWebView(webView, this)
        loader.visibility = View.VISIBLE
        appWebView.setWebViewClient(
                object : DefaultWebViewClient(this, this) {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        loader.visibility = View.GONE
                    }
                }
        )
        ProviderInstaller.installIfNeededAsync(this,
                object : ProviderInstaller.ProviderInstallListener {
                    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                        loader.visibility = View.GONE
                    }

                    override fun onProviderInstalled() {
                        // Loading waits for the provider so that the checkout request runs only
                        // after a successful install.
                        viewModel.loadPaymentUrl(defaultUri)
                    }
                }
        )
    }


    private fun initParameters() {
        // The double-bang throws if the activity is launched without this extra. The start method
        // always sets it.
        defaultUri = intent.getParcelableExtra<Uri>(KEY_DEFAULT_URI)!!
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(DiabetesCoachingPaymentViewModel::class.java)

        viewModel.webViewUrlLiveData.observe(this, Observer {
            appWebView.loadUrl(it.toString())
        })

        viewModel.loadingLiveData.observe(this, Observer {
            loader.visibility = if (it) View.VISIBLE else View.GONE
        })

        disposeOnDestroy(viewModel.finishNavigation
                .subscribe({
                               finish()
                           }, logOnError))

        disposeOnDestroy(viewModel.finishAffinityNavigation
                .subscribe({
                               // finishAffinity closes this activity together with every activity
                               // below it in the same task.
                               finishAffinity()
                           }, logOnError))
    }

    override fun provideWebView(): WebView {
        return webView
    }

    override fun provideActivity(): Activity {
        return this
    }

    companion object {
        private const val KEY_DEFAULT_URI = "DEFAULT_URI"
        fun start(context: Activity, uri: Uri) {
            context.startActivity(Intent(context, DiabetesCoachingPaymentActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra, so getParcelableExtra can
                // read the value back.
                putExtra(KEY_DEFAULT_URI, uri as Parcelable)
            })
        }
    }
}
