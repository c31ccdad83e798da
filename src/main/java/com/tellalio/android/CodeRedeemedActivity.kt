/*
 * Shows the screen reached after a promo code is redeemed and lets the user buy the linked product
 * through the payment view model. The launch intent's product ID, referral code and coordinates
 * fill shared fields. The analytics event, the claim button and the purchase-success receiver all
 * read those fields. When a local "premium_purchase_success" broadcast arrives, the receiver
 * validates the promo code again with the stored values. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.tellalio.android

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.ads.PaymentViewModel
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.databinding.ActivityCodeRedeemedBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.utils.AZB

class CodeRedeemedActivity : RedeemPromoCodeActivity(), Loadable {
    private lateinit var binding: ActivityCodeRedeemedBinding
    private val paymentViewModel: PaymentViewModel by viewModels()
    private var providerCodePurchase : Boolean = false
    private var providerCodeLocationRequest : Boolean = false

    private fun logEvent(){
        // Returns early when the activity was opened without extras, as start does, because
        // reading an uninitialized lateinit would throw.
        if(!this::productId.isInitialized || !this::referralCode.isInitialized) return
        val params = mapOf(
            "Code" to referralCode,
            "Product ID" to productId,
        )
        cleverTapEventsLogger.logEvent("Provider Code - Purchase Screen", params)
    }
    companion object {
        private const val LATITUDE = "Latitude"
        private const val LONGITUDE = "Longitude"
        private const val REFERRAL_CODE = "REFERRAL_CODE"
        private const val PRODUCT_ID = "PRODUCT_ID"
        /**
         * The logger lives in the companion object and is mutable, so one instance serves every
         * instance of this activity.
         */
        var cleverTapEventsLogger = CleverTapEventsLogger()

        /**
         * The intent carries no extras, so productId and referralCode stay uninitialized, the
         * trial wording stays, and the claim button does nothing.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CodeRedeemedActivity::class.java))
        }

    }
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "premium_purchase_success") {
                // Reacts only when a product ID came with the launch intent; the call reuses the
                // stored code, the coordinates and the providerCodePurchase flag read in onCreate.
                if(this@CodeRedeemedActivity::productId.isInitialized) {
                    validatePromoCode(referralCode, lat, lon,true, providerCodePurchase, false, true,
                        this@CodeRedeemedActivity, ProgressDialog(context))
                }
            }
        }
    }

    lateinit var productId: String
    /**
     * Both stay 0.0 when the intent has no coordinates, and they are passed unchanged to
     * promo-code validation.
     */
    var lat :Double = 0.0
    var lon :Double = 0.0
    lateinit var referralCode: String




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCodeRedeemedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Wires the view model to this activity before any purchase can be started from the claim
        // button.
        setUpPaymentViewModel()

        // Pairs with the unregister call in onDestroy so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
            IntentFilter("premium_purchase_success"))

        // Only a present product ID triggers reading the other extras; the referral code must then
        // be present too, or the !! throws.
        if(intent.getStringExtra(PRODUCT_ID)!=null){
            productId = intent.getStringExtra(PRODUCT_ID)!!
            lat= intent.getDoubleExtra(LATITUDE, 0.0)
            lon= intent.getDoubleExtra(LONGITUDE, 0.0)
            referralCode = intent.getStringExtra(REFERRAL_CODE)!!
        }

        logEvent()
        handleUIText()
        binding.claimTrail.setOnClickListener{
            if(this::productId.isInitialized && this::referralCode.isInitialized){
                paymentViewModel.purchaseProduct(productId, referralCode, this)
            }
        }
        binding.closeIcon.setOnClickListener { finish() }
        providerCodePurchase = AZB.getProviderCodePurchase()
        providerCodeLocationRequest = AZB.getProviderCodeLocationRequest()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun setUpPaymentViewModel() {
        PaymentViewModelUiSetup(
            paymentViewModel,
            this,
            this,
            this
        ).setup()
    }

    /**
     * The trial texts are the default and are replaced only for non-trial products: for example,
     * "yearly_trial" keeps "TRIAL", while "premium_annual" hides notBilled and shows "PREMIUM",
     * "Premium" and "offer".
     */
    private fun handleUIText(){
        binding.notBilled.visibility = View.VISIBLE
        binding.claimTrail.text = String.format(
            getString(R.string.claim_my_trail),
            "TRIAL"
        )
        binding.claimTrailText.text = String.format(
            getString(R.string.claim_trial),
            "trial"
        )
        binding.unlockTrailText.text = String.format(
            getString(R.string.unlock_one_year_trial),
            "1-year trial",
            getString(R.string.app_name)
        )
        if(intent.getStringExtra(PRODUCT_ID)!=null){
            productId = intent.getStringExtra(PRODUCT_ID)!!
            // The match is case-sensitive, so an ID containing only "Trial" is worded as a premium
            // offer.
            if(!productId.contains("trial")){
                binding.notBilled.visibility = View.GONE
                binding.claimTrail.text = String.format(
                    getString(R.string.claim_my_trail),
                    "PREMIUM"
                )
                binding.claimTrailText.text = String.format(
                    getString(R.string.claim_trial),
                    "Premium"
                )
                binding.unlockTrailText.text = String.format(
                    getString(R.string.unlock_one_year_trial),
                    "offer",
                    getString(R.string.app_name)
                )
            }
        }
    }

    /**
     * Called through the Loadable interface to show or hide the loader overlay in the layout.
     */
    override fun setLoadingVisible(isVisible: Boolean) {
        binding.loader.loader.isVisible = isVisible
    }
}
