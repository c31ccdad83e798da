/*
 * Shows a premium offer screen whose content comes from the onboarding view model: a popup map
 * supplies the feature rows, footer link and claim button, and observed summer data supplies the
 * header and bottom texts. The close icon and the next button both ask the view model to move on,
 * and the activity finishes only when the view model's navigateAway event fires. The binding must
 * be inflated before any setup method runs, since each of them reads it. Purchases go through the
 * payment view model, with this activity acting as the loader.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.tellalio.android.argus.R
import com.tellalio.android.argus.ads.PaymentViewModel
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.databinding.ActivityGetSummerShreddedBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView

/**
 * Implementing Loadable lets the payment setup show or hide this screen's loader through
 * setLoadingVisible.
 */
class GetSummerShreddedActivity : OnBoardingBaseActivity(), Loadable {

    private val viewModel by viewModels<OnBoardingViewModel>()
    private val paymentViewModel by viewModels<PaymentViewModel>()

    private lateinit var binding: ActivityGetSummerShreddedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned first because the lateinit property throws if it is read before
        // this point.
        binding = ActivityGetSummerShreddedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViewModel()
        setUpPaymentViewModel()

        val popUpData = viewModel.premiumCancelledPopup

        // With no popup data, no observer is registered, so the header texts, feature rows, footer
        // and claim button keep their layout defaults.
        if(popUpData!=null){
            // This runs again on each emission. setOnClickListener replaces the earlier listeners
            // rather than adding more.
            viewModel.summerShreddedData.observe(this) { summershreddeddata ->
                binding.headerText.setText(summershreddeddata.headerTitle)
                binding.fitnessBuddyPremiumText.setText(summershreddeddata.headerSubtitle)
                binding.featureTitle.setText(summershreddeddata.featureTitle)
                binding.trialText.setText(summershreddeddata.bottomTitle)
                binding.premiumText.setText(summershreddeddata.bottomSubtitle)
                // The feature rows and footer are read from the popup map, not from the emitted
                // data; only the claim button uses the emitted purchaseData.
                setFeatures(popUpData)
                setFooterButton(popUpData)
                setClaimTrial(summershreddeddata.purchaseData)
            }
        }

        setUpCheckMarks()
        initCloseIcon()

        UiUtils.changeDrawableBackground(
            binding.nextBtnView,
            this,
            R.color.pale_color
        )

        // Neither the close icon nor the next button finishes the activity directly; both wait for
        // this event.
        viewModel.navigateAway.observe(this) {
            finish()
        }

        binding.nextBtnView.setOnClickListener {
            viewModel.activateServiceActivity(this)
        }
    }

    private fun setUpViewModel() {
        binding.viewModel = viewModel
    }

    private fun setUpPaymentViewModel() {
        PaymentViewModelUiSetup(
            paymentViewModel,
            this,
            this,
            this
        ).setup()
    }

    private fun initCloseIcon(){
        val close = findViewById<CenteredCustomFontView>(R.id.cross)
        close.text = ArgusIconMap.getInstance().get("close")
        close.setOnClickListener {
            viewModel.activateServiceActivity(this)
        }
    }

    private fun setUpCheckMarks() {
        val argusIconMap = ArgusIconMap.getInstance()
        binding.premiumIcon.text = argusIconMap.get("argus-checkmark")
        binding.trialIcon.text = argusIconMap.get("argus-checkmark")
        binding.cancelIcon.text = argusIconMap.get("argus-checkmark")
    }

    private fun setFooterButton(popUpData: HashMap<String, Any>) {
        // The popup must hold a "footer" map with a string "footer-subtitle", or the casts throw.
        val footerButton = (popUpData["footer"] as HashMap<*, *>)["footer-subtitle"] as String
        binding.termsAndService.text = footerButton
        binding.termsAndService.setOnClickListener { viewModel.callTermsAndServices(this) }
    }

    private fun setClaimTrial(purchaseBtn: HashMap<String, Any>) {
        val claimText = purchaseBtn["button-title"] as String
        val purchaseId = purchaseBtn["button-url"] as String
        binding.claimTrail.text = claimText
        // the product identifier follows the "=" in the button url
        val productData = purchaseId.split("=")
        // For example, "/asset/purchase?productIdentifier=abc" splits into two parts, and part 1
        // is "abc". Only urls with this prefix reach purchaseProduct; any other url opens the
        // premium purchase screen.
        binding.claimTrail.setOnClickListener {
            if (purchaseId.startsWith("/asset/purchase?productIdentifier")) {
                paymentViewModel.purchaseProduct(productData[1], "123", this)
            } else viewModel.callPremiumPurchaseActivity(this)
        }
    }

    private fun setFeatures(popUpData: HashMap<String, Any>) {
        val featuresList: ArrayList<HashMap<String, Any>> =
            popUpData["features"] as ArrayList<HashMap<String, Any>>
        // Color.parseColor needs the leading '#', so "FF0000" becomes "#FF0000", while "#FF0000"
        // is left as it is.
        var symbolColor = popUpData["feature-icon-color"] as String
        if (!symbolColor.contains("#")) symbolColor = "#$symbolColor"
        // Any other list size skips all three rows, leaving their layout text and the default
        // checkmark colour.
        if (featuresList.size == FEATURES_COUNT) {
            val allPremiumFeatureTxt = featuresList[0]["title"] as String
            binding.premiumIcon.setTextColor(Color.parseColor(symbolColor))
            binding.allPremiumFeatures.text = allPremiumFeatureTxt
            val freeTrialTxt = featuresList[1]["title"] as String
            binding.trialIcon.setTextColor(Color.parseColor(symbolColor))
            binding.freeTrial.text = freeTrialTxt
            val cancelAnyTimeTxt = featuresList[2]["title"] as String
            binding.cancelIcon.setTextColor(Color.parseColor(symbolColor))
            binding.cancelAtAnytime.text = cancelAnyTimeTxt
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // The loader is a nested layout binding, so only its root view is toggled.
        binding.loader.loader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val FEATURES_COUNT = 3

        /**
         * No extras are passed, because the screen reads all of its content from the view model.
         */
        fun start(context: Context) {
            val intent = Intent(context, GetSummerShreddedActivity::class.java)
            context.startActivity(intent)
        }
    }
}
