/*
 * Shows a titleless popup that offers a premium free trial, filling its texts from a nested map
 * supplied by TrialViewModel or falling back to weekly defaults. onCreate inflates the binding
 * first, then attaches both view models and wires the UI, because every later step writes through
 * the binding. The OK button either asks PaymentViewModel to buy the product named in the map's
 * purchase URL or opens PremiumPurchaseActivity. A local "premium_purchase_success" broadcast
 * closes the popup; its receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.tellalio.android.argus.main_menu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.ads.PaymentViewModel
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.databinding.PremiumTrialPopupBinding
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.settings.TermsAndConditionsActivity
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.framework.DisposableActivity
import java.util.HashMap
import kotlin.jvm.JvmStatic

/** This activity represents premium free trial purchase popup */
class PremiumTrialActivity : DisposableActivity(), Loadable {
    /**
     * Assigned in onCreate before any other method touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PremiumTrialPopupBinding
    private val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The action is checked again, so only the purchase-success broadcast closes the
            // popup.
            if (intent.action == "premium_purchase_success") { finish() }
        }
    }

    // View model instance to get weekly free trial data
    private val viewModel: TrialViewModel by viewModels()

    // View model instance to update the payment status
    private val paymentViewModel: PaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = PremiumTrialPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViewModel()
        setUpPaymentViewModel()
        initPremiumTrialFeatures()
        // Finishes this popup when the user purchases a premium item.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("premium_purchase_success"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun setUpViewModel() {
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle, and assigning it to the binding exposes it to the layout's data-binding
        // expressions.
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
    }

    private fun setUpPaymentViewModel() {
        PaymentViewModelUiSetup(paymentViewModel, this, this, this).setup()
    }

    private fun initPremiumTrialFeatures() {
        // Initialize UI with periodic freemium data fetched by the view model
        val premiumTrialFeatures = viewModel.fetchPremiumTrialFeatures()
        // Initialize UI with default freemium data if trial premium text is not available
        if (premiumTrialFeatures == null) {
            // In this fallback the terms text and OK button keep their layout defaults, and no
            // click listener is attached to the OK button.
            binding.weekFreeTrial.text = getString(R.string.free_trial, "week")
            binding.allPremiumFeatures.text = getString(R.string.premium_features, "week")
        }
        // Initialize UI with periodic premium text
        premiumTrialFeatures?.let {
            setTrialPremiumText(it)
            setOkButton(it)
        }

        binding.allPremiumFeatures.setOnClickListener {
            PremiumPurchaseActivity.start(this)
        }

        binding.termsAndService.setOnClickListener {
            TermsAndConditionsActivity.start(this)
        }

        // Makes outer section of the trial view touchable to cancel when user touches it
        binding.mainLayout.setOnTouchListener { _, _ ->
            finish()
            true
        }
    }

    // Sets premium text from periodic freemium data
    private fun setTrialPremiumText(premiumTrialFeatures: HashMap<String, Any>) {
        // The map must hold "product", itself holding "period-unit" and a "discount" map with its
        // own "period-unit"; a missing or differently typed entry makes these casts throw.
        val product = premiumTrialFeatures["product"] as HashMap<String, Any>
        val discount = product["discount"] as HashMap<String, Any>

        binding.weekFreeTrial.text = getString(R.string.free_trial, discount["period-unit"])
        binding.allPremiumFeatures.text = getString(R.string.premium_features, product["period-unit"])
        binding.terms.text = premiumTrialFeatures["terms"].toString()
    }

    // Sets Ok button text to subscribe item in the trial view
    private fun setOkButton(premiumTrialFeatures: HashMap<String, Any>) {
        val okButton = premiumTrialFeatures["purchase-btn"] as HashMap<String, Any>
        binding.okButton.text = okButton["text"].toString()
        // The product identifier follows the '=' in the url
        val url = okButton["url"].toString()

        // Example: "/asset/purchase?productIdentifier=abc" splits into
        // ["/asset/purchase?productIdentifier", "abc"], so index 1 is "abc"; the split runs once,
        // not on every click.
        val splitValue = url.split("=")

        binding.okButton.setOnClickListener {
            // Only URLs that begin with the asset-purchase prefix are bought in place; any other
            // URL falls through to the full purchase screen.
            if (url.startsWith(ASSET_PURCHASE_PREFIX)) {
                val productIdentifier = splitValue[1]
                paymentViewModel.purchaseProduct(productIdentifier, "123", this)
            } else {
                PremiumPurchaseActivity.start(this)
                // The popup closes right after launching the purchase screen, whereas the in-place
                // purchase path relies on the broadcast receiver to close it.
                finish()
            }
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // GONE, rather than INVISIBLE, also removes the loader from layout while it is hidden.
        binding.loader.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ASSET_PURCHASE_PREFIX = "/asset/purchase?productIdentifier"

        @JvmStatic
        fun start(context: Context, options: Bundle?) {
            // This overload always applies the same three flags and forwards options, such as an
            // ActivityOptions bundle, to startActivity.
            val intent = Intent(context, PremiumTrialActivity::class.java)
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            context.startActivity(intent, options)
        }

        @JvmStatic
        fun start(context: Context, vararg intentFlags: Int?) {
            // This overload adds only the caller's flags; with none, it is a plain launch, and a
            // null entry makes the !! throw.
            Asserts.assertNotNull("context", context)
            val intent = Intent(context, PremiumTrialActivity::class.java)
            for (extraFlag in intentFlags) {
                intent.addFlags(extraFlag!!)
            }
            context.startActivity(intent)
        }

    }


}
