/*
 * Shows the coaching offer as a full-screen web page and carries out the navigation its view model
 * asks for. createContentFragment builds the page from the given address, or from a fixed fallback
 * address when none is given. onCreate sets up the base activity and then subscribes to two view
 * model streams. Payment navigation uris are made absolute and passed to PaymentWebUriHandler, and
 * finish events close the screen. Both subscriptions are disposed when the activity is destroyed.
 */
package com.tellalio.android.argus.coaching.diabetesCoaching.offer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.tellalio.android.FullScreenWebViewActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.deeplink.handlers.PaymentWebUriHandler
import com.tellalio.android.argus.fragments.FullScreenWebViewFragment
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView

class DiabetesCoachingOfferActivity : FullScreenWebViewActivity() {

    private lateinit var viewModel: DiabetesCoachingOfferViewModel


    override fun createContentFragment(
            address: Uri?,
            finishOnJson: Boolean,
            isSharable: Boolean,
            headerResourceId: Int,
            justXCloseButton: Boolean
    ): FullScreenWebViewFragment = if(address!=null){
        // A null address never reaches the fragment, because the else branch below always supplies
        // a parsed uri.
        DiabetesCoachingOfferFragment.newInstance(address)
    }else DiabetesCoachingOfferFragment.newInstance(Uri.parse("https://www.coaching-info.example/coaching-learn-more"))

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.setupFullscreen(this)
        super.onCreate(savedInstanceState)
        // Both setup calls run after super.onCreate, so the cross view can be found with
        // findViewById.
        setupViewModel()
        setupCloseButton()
    }

    private fun setupCloseButton() {
        // The cross id comes from the exercises module's R class, not from this module's R.
        val cross = findViewById<CenteredCustomFontView>(com.tellalio.android.argus.exercises.R.id.cross)
        // The button text is the icon glyph that ArgusIconMap maps to "close", so the custom font
        // view draws it as an icon.
        cross.text = ArgusIconMap.getInstance().get("close")
        cross.setOnClickListener {
            finish()
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(DiabetesCoachingOfferViewModel::class.java)

        // Navigation uris may be relative and get a scheme first. If PaymentWebUriHandler does not
        // handle one, it is logged and the subscription stays active.
        disposeOnDestroy(viewModel.coachingPaymentActivityNavigation
                .subscribe({
                                DeepLinkUtils.applySchemeIfRelative(it).apply {
                                    // A false result means no handler took the uri. It is only
                                    // logged, and the RuntimeException is there so the log entry
                                    // carries a stack trace.
                                    val result = PaymentWebUriHandler().handleUri(this@DiabetesCoachingOfferActivity, this, null)
                                    if(!result){
                                        Log.e("DiabetesCoachingOfferActivity", "Uri not handled!", RuntimeException("Uri not handled!"))
                                    }
                                }
                           }, logOnError)
                )

        disposeOnDestroy(viewModel.finishNavigation.subscribe({
            finish()
        }, logOnError))
    }

    override fun getContentView(): Int = R.layout.activity_diabetes_offer_layout

    /**
     * The View parameter matches the signature of a layout click handler. It is unused, and the
     * view model decides what follows.
     */
    fun onGetStartedClick(view: View) = viewModel.onGetStarted()

    companion object {
        // The address is read from AZB once, when the companion object is first used, and every
        // start call reuses it.
        private val URL: Uri = AZB.getOfferPurchaseScreenUrl()

        fun start(context: Activity) {
            ContextUtils.startActivity(
                    context,
                    Intent(context, DiabetesCoachingOfferActivity::class.java).apply {
                        putExtra("ADDRESS_KEY", URL)
                    })
        }
    }
}
