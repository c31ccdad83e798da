/*
 * Shows a registration-gift popup built from nested maps that TrialViewModel supplies, and offers
 * either a direct product purchase or the premium purchase screen. onCreate inflates the layout,
 * registers a local broadcast receiver, wires both view models, then fills texts, image and
 * buttons from the gift data. A "premium_purchase_success" broadcast closes the popup. The
 * activity implements Loadable, and its setLoadingVisible shows or hides the loader overlay.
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
import com.tellalio.android.argus.databinding.RegistrationGiftPopupBinding
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.settings.TermsAndConditionsActivity
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

class RegistrationGiftActivity : DisposableActivity(),Loadable {

    private lateinit var binding: RegistrationGiftPopupBinding
    private val viewModel by viewModels<TrialViewModel>()
    private val paymentViewModel by viewModels<PaymentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = RegistrationGiftPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before any purchase can start, so a success broadcast sent while the popup is
        // open finishes it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("premium_purchase_success"))
        setUpViewModel()
        setUpPaymentViewModel()
        initRegistrationGift()
    }

    //Sets up TrialViewModel.
    private fun setUpViewModel() {
        // As an observer, TrialViewModel receives this activity's lifecycle events, and
        // binding.viewModel exposes it to the layout's binding expressions.
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
    }

    private fun setUpPaymentViewModel() {
        PaymentViewModelUiSetup(paymentViewModel,this,this,this).setup()
    }

    //Closes the popup once a premium purchase succeeded.
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("premium_purchase_success" == intent.action)
                finish()
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // The loader binding is nullable, so if the layout has no loader this does nothing.
        binding.loader?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }



    private fun initRegistrationGift() {
        val giftData = viewModel.fetchRegistrationGiftData()
        // When the data is null or has no "ihr-gift" entry, the texts, image and purchase button
        // keep their layout defaults, but the click listeners below are still attached.
        if (giftData?.containsKey("ihr-gift") == true) {
            val ihrGift: HashMap<String, Any> = giftData["ihr-gift"] as HashMap<String, Any>
            // A missing "premium-btn" entry, or one that is not a HashMap, makes this cast throw.
            val premiumBtn: HashMap<String, Any> = ihrGift["premium-btn"] as HashMap<String, Any>
            loadGiftImageAndTitle(ihrGift)
            setUnlimitedButton(premiumBtn)
        }
        binding.termsAndService.setOnClickListener {
            TermsAndConditionsActivity.start(this)
        }
        binding.cancelAnytime.setOnClickListener {
            finish()
        }
        // Returning true consumes the touch, so any touch on the background closes the popup.
        binding.mainLayout.setOnTouchListener { _, _ ->
            finish()
            true
        }
    }

    private fun loadGiftImageAndTitle(ihrGift: HashMap<String, Any>) {
        // A missing key gives the text "null" here, because toString on a null value returns that
        // string.
        val title: String = ihrGift["title"].toString()
        val subtitle: String = ihrGift["subtitle"].toString()
        val imageUrl: String = ihrGift["imageUrl"].toString()

        binding.thanksMsg.text = title
        binding.measurementGift.text = subtitle
        val thanksBtn: HashMap<String, Any> = ihrGift["thanks-btn"] as HashMap<String, Any>
        binding.startMeasurements.text = thanksBtn["text"].toString()

        // The gift-box drawable is shown until the remote image has loaded.
        PicassoImageLoader.getInstance()
            .load(imageUrl)
            .placeholder(R.drawable.ihr_gift_box)
            .into(binding.giftImage)
    }

    private fun setUnlimitedButton(premiumBtn: HashMap<String, Any>) {
        val url:String = premiumBtn["url"].toString()
        val btnText:String = premiumBtn["text"].toString()
        binding.getUnlimited.text = btnText
        binding.getUnlimited.setOnClickListener {
            // For example, "/asset/purchase?productIdentifier=gold" splits into
            // ["/asset/purchase?productIdentifier", "gold"], so "gold" is purchased. With no '=',
            // the split has one piece and nothing happens. With several '=', only the second piece
            // is used.
            if (url.startsWith("/asset/purchase?productIdentifier")){
                // The product identifier follows the '=' in the url.
                val ss = url.split(Regex("=")).toTypedArray()
                if (ss.size > 1) {
                    paymentViewModel.purchaseProduct(ss[1],"123",this)
                }
            } else {
                // Any other url opens the general premium screen and closes this popup. The url
                // itself is not used.
                PremiumPurchaseActivity.start(this)
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            Asserts.assertNotNull("context", context)
            context.startActivity(Intent(context, RegistrationGiftActivity::class.java))
        }
    }

}
