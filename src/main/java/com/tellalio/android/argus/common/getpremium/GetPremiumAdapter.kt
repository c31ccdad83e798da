/*
 * Shows a premium offer screen as a RecyclerView list with four kinds of row: a header, a
 * limited-time offer with live prices, trial steps, and a panel with other offers and legal links.
 * Each config item's contentType ordinal serves as the view type. getItemViewType returns it,
 * onCreateViewHolder inflates the matching cell, and onBindViewHolder switches on the same ordinal
 * to cast the holder and fill it. Prices come from PaymentViewModel's product-details LiveData,
 * observed on the given lifecycleOwner. The bottom panel's first button supplies the offer data
 * that the LTO and trial rows use.
 */
package com.tellalio.android.argus.common.getpremium

import android.content.Context
import android.icu.util.Currency
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.UIUtility
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenBottomPanelConfig
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDataConfig
import com.tellalio.android.argus.core.utils.azb_models.PremiumScreenDataConfigType
import com.tellalio.android.argus.databinding.CellLtoBinding
import com.tellalio.android.argus.databinding.CellOfferHeaderBinding
import com.tellalio.android.argus.databinding.CellPaymentDetailBinding
import com.tellalio.android.argus.databinding.CellTrialInfoBinding
import com.tellalio.android.argus.payments.PaymentViewModel
import com.tellalio.android.argus.settings.TermsAndConditionsActivity
import com.tellalio.android.argus.utils.UnitsUtils

/**
 * data drives both the row count and each row's type. bottomPanelData is read only through its
 * first button, and fragment is called back when the other-offers button is tapped.
 */
class GetPremiumAdapter(private val mContext: Context, val data: List<KFBPremiumScreenDataConfig>, private val bottomPanelData: KFBPremiumScreenBottomPanelConfig, val paymentViewModel: PaymentViewModel, private val lifecycleOwner: LifecycleOwner, private val fragment: GetPremiumFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These four fields are reassigned each time a holder of their type is created, so each keeps
     * only the binding inflated most recently. Binding code reads views through the holder fields,
     * not through these.
     */
    private lateinit var headerBinding: CellOfferHeaderBinding
    private lateinit var ltoBinding: CellLtoBinding
    private lateinit var otherOptionsBinding: CellPaymentDetailBinding
    private lateinit var trialInfoBinding: CellTrialInfoBinding

    /**
     * Holder for the header row. Its views are looked up once here by id from the
     * cell_offer_header layout root.
     */
    class GetPremiumViewHolder(mView: View, val parent: ViewGroup) : RecyclerView.ViewHolder(mView) {
        var headerTitle: TextView = mView.findViewById(R.id.headerTitle)
        var buddiesLabel: TextView = mView.findViewById(R.id.buddiesLabel)
        var starRatingLabel: TextView = mView.findViewById(R.id.starRatingLabel)
        var offerHeaderLayout: View = mView.findViewById(R.id.offer_header_layout)
    }

    /**
     * Holder for the limited-time offer row. Its price and discount labels are overwritten
     * asynchronously once billing data arrives.
     */
    class GetLtoViewHolder(mView: View, val parent: ViewGroup) : RecyclerView.ViewHolder(mView) {
        var headerTitle: TextView = mView.findViewById(R.id.headerTitle)
        var discountLabel: TextView = mView.findViewById(R.id.discountLabel)
        var originalPriceLabel: TextView = mView.findViewById(R.id.original_price_label)
        var offerPriceLabel: TextView = mView.findViewById(R.id.offer_price_label)
        var ltoLayout: View = mView.findViewById(R.id.lto_layout)
    }

    /**
     * Holder for the bottom row, which has the other-offers button and the privacy and terms
     * links.
     */
    class GetOtherOptionsViewHolder(mView: View, val parent: ViewGroup) : RecyclerView.ViewHolder(mView) {
        var button: Button = mView.findViewById(R.id.other_offers_button)
        var privacyPolicy: TextView = mView.findViewById(R.id.privacy_policy)
        var termsOfUse: TextView = mView.findViewById(R.id.terms_of_use)
        var otherOptionsLayout: View = mView.findViewById(R.id.other_options_layout)
    }

    /**
     * Holder for the trial row, with three title and subtitle pairs for the trial steps.
     */
    class GetTrialInfoViewHolder(mView: View, val parent: ViewGroup) : RecyclerView.ViewHolder(mView) {
        var headerTitle: TextView = mView.findViewById(R.id.headerTitle)
        var step1Title: TextView = mView.findViewById(R.id.step_1_title)
        var step1Subtitle: TextView = mView.findViewById(R.id.step_1_subtitle)
        var step2Title: TextView = mView.findViewById(R.id.step_2_title)
        var step2Subtitle: TextView = mView.findViewById(R.id.step_2_subtitle)
        var step3Title: TextView = mView.findViewById(R.id.step_3_title)
        var step3Subtitle: TextView = mView.findViewById(R.id.step_3_subtitle)
        var trialInfoLayout: View = mView.findViewById(R.id.trial_info_layout)
    }

    /**
     * Every branch first applies an optional height from the config, then fills the texts. The
     * cast in each branch holds because onCreateViewHolder built the holder from the same
     * contentType ordinal.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val contentType = data.get(position).contentType

        when (contentType.ordinal) {
            PremiumScreenDataConfigType.PHEADER.ordinal -> {

                // sectionHeight is a string in dp. A blank, non-numeric or non-positive value
                // leaves the XML height unchanged, while "120" is converted through dpToPx into
                // pixels for this device.
                val sectionHeight = data.get(position).sectionHeight.toIntOrNull() ?: 0

                (holder as GetPremiumViewHolder).apply {

                    if (sectionHeight > 0) {
                        val heightPixels = UnitsUtils.dpToPx(sectionHeight, mContext)
                        val params = offerHeaderLayout.layoutParams
                        params.height = heightPixels
                        // The params object must be assigned back so the view requests a new
                        // layout with the new height.
                        offerHeaderLayout.layoutParams = params
                    }

                    headerTitle.text = data[position].headerTitle
                    buddiesLabel.text = data[position].buddiesLabel
                    starRatingLabel.text = data[position].starRatingLabel

                }
            }
            PremiumScreenDataConfigType.LTO.ordinal -> {

                val sectionHeight = data.get(position).sectionHeight.toIntOrNull() ?: 0

                (holder as GetLtoViewHolder).apply {

                    if (sectionHeight > 0) {
                        val heightPixels = UnitsUtils.dpToPx(sectionHeight, mContext)
                        val params = ltoLayout.layoutParams
                        params.height = heightPixels
                        ltoLayout.layoutParams = params
                    }

                    // Only the first bottom-panel button is used. With no buttons, no observer is
                    // registered and the row keeps the configured texts set below.
                    val landingOffer = bottomPanelData.buttons.firstOrNull()
                    landingOffer?.let {

                        // Fill in the prices once the billing details of the offered product arrive
                        paymentViewModel.onProductDetailsLoadedLiveData.observe(lifecycleOwner, { productDetailsList ->
                            productDetailsList.forEach {

                                // Only the product whose id matches the landing offer updates this
                                // row. Other products in the list are ignored.
                                if(it.productId == landingOffer.productId)
                                {
                                    // Every price value comes from the first pricing phase of the
                                    // first subscription offer. An empty code gives no Currency
                                    // and so an empty symbol.
                                    val priceCurrencyCode = it.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceCurrencyCode ?: ""
                                    val currency: Currency? = if (priceCurrencyCode.isEmpty()) null else Currency.getInstance(priceCurrencyCode)
                                    val priceCurrencySymbol = currency?.symbol ?: ""
                                    val monthlyPrice = it.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.let {
                                        // Billing amounts are in micros. For example, 4990000
                                        // becomes 4.99, and 0.0 is used when no phase exists.
                                        it.priceAmountMicros.toDouble() / 1000000.0
                                    } ?: 0.0

                                    // The store's formatted price is preferred. Only if it is
                                    // absent does the text become the symbol followed by the raw
                                    // double, such as 4.99.
                                    offerPriceLabel.text = it.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.formattedPrice ?: "$priceCurrencySymbol$monthlyPrice"

                                    // discountAmount must parse as an Int. "40" with a config
                                    // suffix of "% OFF" gives "40% OFF", while "40.5" or blank
                                    // gives "0% OFF".
                                    discountLabel.text = "%d%s".format(landingOffer.discountAmount.toIntOrNull() ?: 0, data[position].discountLabel)

                                    // The configured price expression is evaluated with the
                                    // fetched monthly price and discount to produce the
                                    // crossed-out original price text.
                                    originalPriceLabel.text = paymentViewModel.evaluateExpression(
                                        expression = landingOffer.price, price = monthlyPrice,
                                        isOriginalPrice = true, disc = landingOffer.discountAmount.toDoubleOrNull() ?: 0.0,
                                        currencySymbol = priceCurrencySymbol
                                    )

                                }
                            }
                        })
                    }

                    // The configured texts are set on every bind. The observer callback above
                    // replaces the three price and discount labels with billing-derived values
                    // when product details are delivered.
                    headerTitle.text = data[position].headerTitle
                    discountLabel.text = data[position].discountLabel
                    originalPriceLabel.text = data[position].originalPriceLabel
                    offerPriceLabel.text = data[position].offerPriceLabel

                }
            }
            PremiumScreenDataConfigType.TRIALINFO.ordinal -> {

                val sectionHeight = data.get(position).sectionHeight.toIntOrNull() ?: 0

                (holder as GetTrialInfoViewHolder).apply {

                    if (sectionHeight > 0) {
                        val heightPixels = UnitsUtils.dpToPx(sectionHeight, mContext)
                        val params = trialInfoLayout.layoutParams
                        params.height = heightPixels
                        trialInfoLayout.layoutParams = params
                    }

                    val landingOffer = bottomPanelData.buttons.firstOrNull()
                    landingOffer?.let {

                        // A trial length that cannot be parsed counts as 0 and therefore takes the
                        // non-3-day branch.
                        val trialPeriodDays = it.trialPeriod.toIntOrNull() ?: 0

                        // Step numbers follow the trial length. A 3-day trial gives 2 and 3, and
                        // any other value, including 7 or 0, gives 5 and 7.
                        val basicDaysValue = if (trialPeriodDays == 3) {
                            "2"
                        } else {
                            "5"
                        }

                        val day3value = if (trialPeriodDays == 3) {
                            "3"
                        } else {
                            "7"
                        }

                        // These texts are set only inside the let. Without a bottom-panel button,
                        // the trial row keeps whatever text its views already hold.
                        headerTitle.text = UIUtility.shared.replaceTextInBrackets(data[position].headerTitle, trialPeriodDays.toString())
                        step1Title.text = data[position].step1Title
                        step1Subtitle.text = data[position].step1Subtitle
                        step2Title.text = UIUtility.shared.replaceTextInBrackets(data[position].step2Title, basicDaysValue)
                        step2Subtitle.text = data[position].step2Subtitle
                        step3Title.text = UIUtility.shared.replaceTextInBrackets(data[position].step3Title, day3value)
                        step3Subtitle.text = data[position].step3Subtitle

                    }
                }
            }
            else -> {

                // This branch catches every contentType other than the three above, matching the
                // else case in onCreateViewHolder.
                val sectionHeight = data.get(position).sectionHeight.toIntOrNull() ?: 0

                (holder as GetOtherOptionsViewHolder).apply {

                    if (sectionHeight > 0) {
                        val heightPixels = UnitsUtils.dpToPx(sectionHeight, mContext)
                        val params = otherOptionsLayout.layoutParams
                        params.height = heightPixels
                        otherOptionsLayout.layoutParams = params
                    }

                    button.text = data[position].otherOffersButtonTitle
                    privacyPolicy.text = data[position].privacyTitle
                    termsOfUse.text = data[position].termsTitle

                    // Listeners are set on each bind, which replaces the previous listener on a
                    // recycled view.
                    button.setOnClickListener {
                        fragment.showOptionsView()
                    }

                    // The privacy and terms links both open TermsAndConditionsActivity.
                    privacyPolicy.setOnClickListener {
                        TermsAndConditionsActivity.start(mContext)
                    }

                    termsOfUse.setOnClickListener {
                        TermsAndConditionsActivity.start(mContext)
                    }

                }
            }
        }
    }

    /**
     * viewType is the contentType ordinal from getItemViewType. Any ordinal other than PHEADER,
     * LTO or TRIALINFO inflates the payment-detail cell, and each cell is inflated without
     * attaching it so RecyclerView can add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(mContext)

        return when (viewType) {
            PremiumScreenDataConfigType.PHEADER.ordinal -> {
                headerBinding = CellOfferHeaderBinding.inflate(layoutInflater, parent, false)
                val view: View = headerBinding.root
                GetPremiumViewHolder(view, parent)
            }

            PremiumScreenDataConfigType.LTO.ordinal -> {
                ltoBinding = CellLtoBinding.inflate(layoutInflater, parent, false)
                val view: View = ltoBinding.root
                GetLtoViewHolder(view, parent)
            }
            PremiumScreenDataConfigType.TRIALINFO.ordinal -> {
                trialInfoBinding = CellTrialInfoBinding.inflate(layoutInflater, parent, false)
                val view: View = trialInfoBinding.root
                GetTrialInfoViewHolder(view, parent)
            }
            else -> {
                otherOptionsBinding = CellPaymentDetailBinding.inflate(layoutInflater, parent, false)
                val view: View = otherOptionsBinding.root
                GetOtherOptionsViewHolder(view, parent)
            }
        }
    }

    /**
     * There is one row per config item, with no extra header or footer rows.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The enum ordinal is returned directly, so the view type depends on the declaration order of
     * PremiumScreenDataConfigType, which onCreateViewHolder and onBindViewHolder compare against.
     */
    override fun getItemViewType(position: Int): Int {
        val contentType = data.get(position).contentType
        return contentType.ordinal
    }
}
