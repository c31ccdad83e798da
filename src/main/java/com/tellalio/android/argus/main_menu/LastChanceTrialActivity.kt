/*
 * Shows a popup offering a last-chance trial and closes itself once a premium purchase succeeds.
 * onCreate inflates the data-binding layout, binds TrialViewModel and attaches it to the
 * lifecycle, wires PaymentViewModel through PaymentViewModelUiSetup, and registers a local
 * receiver that onDestroy unregisters. The private helpers fill the popup's texts, colours and
 * purchase button from a string-keyed map whose values they cast to the expected types.
 */
package com.tellalio.android.argus.main_menu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tellalio.android.argus.ads.PaymentViewModel
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.databinding.ActivityLastChanceTrialPopupBinding
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.settings.TermsAndConditionsActivity
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.framework.DisposableActivity

class LastChanceTrialActivity : DisposableActivity(), Loadable {

    /**
     * Finishes the popup when a "premium_purchase_success" local broadcast arrives; it is
     * registered with a filter for that action, so the action check only repeats the filter.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "premium_purchase_success") finish()
        }
    }

    private val viewModel: TrialViewModel by viewModels()
    private val paymentViewModel: PaymentViewModel by viewModels()
    private lateinit var binding: ActivityLastChanceTrialPopupBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = ActivityLastChanceTrialPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViewModel()
        setUpPaymentViewModel()

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(
            "premium_purchase_success"))
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps the local broadcast manager from holding and
        // calling a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun setUpViewModel() {
        // Registers the view model for this activity's lifecycle events, so TrialViewModel must
        // implement LifecycleObserver.
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
    }

    private fun setUpPaymentViewModel() {
        PaymentViewModelUiSetup(paymentViewModel,this, this, this).setup()
    }

    private fun initLastChanceTrialData() {
        val lastChanceData = viewModel.fetchLastChanceTrialData()

        if (lastChanceData != null){
            val buttonData = lastChanceData["purchase-btn"] as HashMap<String, Any>

            setLastChanceFeatures(lastChanceData)
            setFooterButton(lastChanceData)
            setClaimTrial(buttonData)
        }

        binding.premiumIcon.text = ArgusIconMap.getInstance().get("premium")
        binding.trialIcon.text = ArgusIconMap.getInstance().get("gift")
        binding.cancelIcon.text = ArgusIconMap.getInstance().get("web-deselect-cover-photo")

        binding.termsAndService.setOnClickListener { TermsAndConditionsActivity.start(this) }

        binding.mainLayout.setOnTouchListener { _, _ ->
            finish()
            true
        }
    }

    /**
     * Expects a "features" list and a "bullet-icon-color" string; a missing key or wrong type
     * makes the cast throw.
     */
    private fun setLastChanceFeatures(lastChanceTrialData: HashMap<String, Any>) {
        val featuresData = lastChanceTrialData["features"] as ArrayList<HashMap<String, Any>>
        var bulletColor = lastChanceTrialData["bullet-icon-color"] as String
        // Adds the "#" that Color.parseColor needs, e.g. "ff8800" becomes "#ff8800", while
        // "#ff8800" is left as is.
        if (!bulletColor.contains("#")) bulletColor = "#$bulletColor"

        // Only a list of exactly three features fills the three bullet rows; any other size leaves
        // them untouched.
        if (featuresData.size == FEATURES_COUNT) {
            var title = featuresData[0]["title"] as String
            binding.premiumIcon.setTextColor(Color.parseColor(bulletColor))
            binding.allPremiumFeatures.text = title

            title = featuresData[1]["title"] as String
            binding.trialIcon.setTextColor(Color.parseColor(bulletColor))
            binding.freeTrial.text = title

            title = featuresData[2]["title"] as String
            binding.cancelIcon.setTextColor(Color.parseColor(bulletColor))
            binding.cancelAtAnytime.text = title
        }
    }

    /**
     * Sets the heading from "title", the renew text from "sub-title" and the terms text from
     * "footer-subtitle" inside the nested "footer" map.
     */
    private fun setFooterButton(lastChanceTrialData: HashMap<String, Any>) {
        val title = lastChanceTrialData["title"] as String
        binding.lastChanceTrial.text = title

        val subtittle = lastChanceTrialData["sub-title"] as String
        val footerSubtitle = ((lastChanceTrialData["footer"] as HashMap<String, Any>)["footer-subtitle"]) as String
        binding.termsAndService.text = footerSubtitle
        binding.renewText.text = subtittle
    }

    private fun setClaimTrial(purchaseBtn: HashMap<String, Any>) {
        val title = purchaseBtn["button-title"] as String
        val url = purchaseBtn["button-url"] as String
        // Splitting on "=" gives e.g. "//asset/purchase?productIdentifier=abc" →
        // ["//asset/purchase?productIdentifier", "abc"], so the second element is the product id.
        val planId: Array<out String> = url.split("=").toTypedArray()

        binding.claimTrail.text = title
        binding.claimTrail.setOnClickListener {
            // An in-app product URL starts a purchase for the parsed id; any other URL opens the
            // full purchase screen and closes this popup.
            if (url.startsWith("//asset/purchase?productIdentifier")) {
                planId[1]?.run {
                    paymentViewModel.purchaseProduct(planId[1], "123", this@LastChanceTrialActivity)
                }
            } else {
                PremiumPurchaseActivity.start(this)
                finish()
            }
        }

    }

    /**
     * Implements Loadable by showing or hiding the included loader layout.
     */
    override fun setLoadingVisible(visible: Boolean) {
        binding.loader.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Matches the three bullet rows in the layout.
         */
        private const val FEATURES_COUNT = 3

        /**
         * Each flag is added with addFlags, so they combine; a null flag throws at the !! check.
         */
        @JvmStatic
        fun start(context: Context, vararg intentFlags: Int?) {
            Asserts.assertNotNull("context", context)
            val intent = Intent(context, LastChanceTrialActivity::class.java)

            for (flag in intentFlags) intent.addFlags(flag!!)

            context.startActivity(intent)
        }
    }
}
