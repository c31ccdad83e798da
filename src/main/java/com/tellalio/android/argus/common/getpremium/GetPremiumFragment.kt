/*
 * Shows a premium purchase screen with a scrolling feature list, a draggable bottom panel offering
 * an annual and a monthly subscription, and a discount panel that can appear when the user tries
 * to close. onViewCreated creates the presenter, sets up the payment view model and wires the
 * close and buy controls. loadGetPremiumAdapter, reached through the View contract, then builds
 * the list and the purchase buttons. Each button observes product-details LiveData, fills in its
 * prices and records annualProduct or monthlyProduct, which makePurchase later buys according to
 * the selected button. A local "settingsDownloadedEvent" broadcast asks the presenter to refresh,
 * and a successful purchase notifies the host activity and pops the back stack.
 */
package com.tellalio.android.argus.common.getpremium

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.icu.util.Currency
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.ProductDetails
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.KFBPurchaseDetailButton
import com.tellalio.android.argus.common.UIUtility
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenBottomPanelConfig
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenButtonConfig
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDataConfig
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDiscountPanelConfig
import com.tellalio.android.argus.databinding.FragmentGetPremiumBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.payments.PaymentViewModel
import com.tellalio.android.argus.utils.Log
import java.util.Locale

/**
 * The host activity must implement OnPremiumPurchaseListener, or onAttach throws.
 */
class GetPremiumFragment : Fragment(), PaymentViewModel.PremiumPurchaseListener, GetPremiumContract.View {

    private lateinit var presenter: GetPremiumContract.Presenter
    private var showOptions = false
    /**
     * True when the bottom panel was released above its closed origin, so it is shown expanded.
     */
    private var isOpen = false
    /**
     * Raw screen Y of the last touch event. It is updated on every move, so each move shifts the
     * panel only by the distance since the previous event.
     */
    private var initialY = 0f
    private var _binding: FragmentGetPremiumBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Both products stay null until matching product details arrive from the view model.
     * makePurchase does nothing while the selected one is null.
     */
    internal var monthlyProduct : ProductDetails? = null
    internal var annualProduct: ProductDetails? = null

    /**
     * Built when the annual product loads, and put back on the payment detail label whenever the
     * annual button is tapped again.
     */
    internal var paymentDetailText = ""

    private val paymentViewModel: PaymentViewModel by viewModels()

    /**
     * Name of the preferences file that stores the "BackupDiscountOfferShownTimes" counter.
     */
    private val PREF = "FB_Preferences"
    /**
     * Reloaded from preferences on every close attempt, so the count persists across screens and
     * app launches.
     */
    private var timesShown = 0
    private var preferences: SharedPreferences? = null

    private var premiumPurchaseListener: OnPremiumPurchaseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPremiumPurchaseListener) {
            premiumPurchaseListener = context
        } else {
            throw RuntimeException("$context must implement OnPremiumPurchaseListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGetPremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ColorUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireActivity(), R.color.default_status_bar_color))

        presenter = GetPremiumPresenter(requireContext(), this)
        presenter.onViewReady()

        paymentViewModel.init(viewLifecycleOwner)
        paymentViewModel.setPremiumPurchaseListener(this)

        binding.purchaseAnnualButton.setPurchaseButton(binding.flAnnualButton)
        binding.purchaseMonthlyButton.setPurchaseButton(binding.flMonthlyButton)
        binding.cross.text = ArgusIconMap.getInstance().get("close")
        binding.discountCross.text = ArgusIconMap.getInstance().get("close")

        // Finishes the whole host activity, not just this fragment.
        binding.discountCross.setOnClickListener {
            if (activity != null) {
                requireActivity().finish()
            }
        }

        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context?.getSharedPreferences(PREF, 0)

        binding.getPremiumButton.setOnClickListener {
            makePurchase()
        }

        // Registered for each created view and unregistered in onDestroyView, so the two calls
        // stay paired across view recreation.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver,
            IntentFilter("settingsDownloadedEvent")
        )
    }

    /**
     * Builds a fresh adapter and re-runs the purchase-button setup on every call. The close button
     * is rebound to the latest discount configuration.
     */
    override fun loadGetPremiumAdapter(
        premiumDataConfig: ArrayList<KFBPremiumScreenDataConfig>,
        bottomPanelConfig: KFBPremiumScreenBottomPanelConfig,
        discountPanelConfig: KFBPremiumScreenDiscountPanelConfig?
    ) {

        binding.featuresList.layoutManager = LinearLayoutManager(requireActivity())
        val getPremiumAdapter = GetPremiumAdapter(
            requireActivity(),
            premiumDataConfig,
            bottomPanelConfig,
            paymentViewModel,
            viewLifecycleOwner,
            this@GetPremiumFragment
        )
        getPremiumAdapter.notifyDataSetChanged()

        binding.featuresList.adapter = getPremiumAdapter

        setupPurchaseButtons(bottomPanelConfig, discountPanelConfig)

        // A missing or non-numeric discountShowTimes becomes null, and the cross button then just
        // finishes the activity.
        val discountShowTimes = discountPanelConfig?.discountShowTimes?.toIntOrNull()

        binding.cross.setOnClickListener {
            closeGetPremium(discountShowTimes = discountShowTimes)
        }

    }

    /**
     * With discountShowTimes = 2 and a stored count of 0, the first three close attempts show the
     * discount panel and save 1, 2 and 3. The fourth sees 3 > 2 and finishes. So the offer appears
     * discountShowTimes + 1 times in total.
     */
    private fun closeGetPremium(discountShowTimes: Int?) {
        // The stored value wins. The current field is used only as the default when there is no
        // stored value or no preferences.
        timesShown = preferences?.getInt("BackupDiscountOfferShownTimes", timesShown) ?: timesShown

        when {
            discountShowTimes == null -> activity?.finish()
            timesShown > discountShowTimes -> activity?.finish()
            else -> {
                binding.discountBackground.visibility = View.VISIBLE
                binding.bottomPanel.visibility = View.GONE
                binding.discountPanel.visibility = View.VISIBLE
                // Hiding the cross leaves discountCross as the way out while the discount panel is
                // visible.
                binding.cross.visibility = View.GONE
                timesShown += 1
                preferences?.edit()?.putInt("BackupDiscountOfferShownTimes", timesShown)?.apply()
            }
        }
    }

    /**
     * Treats the first button config as annual and, only when there are two or more, the last as
     * monthly. With exactly one config the monthly button is hidden. With none, both buttons keep
     * whatever the layout gives them.
     */
    private fun setupPurchaseButtons(
        bottomPanelConfig: KFBPremiumScreenBottomPanelConfig,
        discountPanelConfig: KFBPremiumScreenDiscountPanelConfig?
    ) {
        binding.headerTitle.text = bottomPanelConfig.headerTitle
        binding.getPremiumButton.text = bottomPanelConfig.buttonTitle

        bottomPanelConfig.buttons.firstOrNull()?.let { annualButton ->
            // Annual Button
            setPurchaseOptionButton(
                binding.purchaseAnnualButton,
                annualButton,
                bottomPanelConfig,
                null,
                true,
            )

            // makePurchase decides what to buy from these isSelected flags, so each handler sets
            // both buttons.
            binding.purchaseAnnualButton.setOnClickListener {
                binding.purchaseAnnualButton.isSelected = true
                binding.purchaseMonthlyButton.isSelected = false
                binding.paymentDetailLabel.text = paymentDetailText
                binding.getPremiumButton.text = bottomPanelConfig.buttonTitle
            }
        }

        if (bottomPanelConfig.buttons.size > 1) {
            bottomPanelConfig.buttons.lastOrNull()?.let { monthlyButton ->
                // Monthly Button
                setPurchaseOptionButton(
                    binding.purchaseMonthlyButton,
                    monthlyButton,
                    bottomPanelConfig,
                    null,
                    false
                )

                binding.purchaseMonthlyButton.setOnClickListener {
                    binding.purchaseAnnualButton.isSelected = false
                    binding.purchaseMonthlyButton.isSelected = true
                    // Monthly clears the payment detail text and switches the main button to the
                    // no-trial title.
                    binding.paymentDetailLabel.text = ""
                    binding.getPremiumButton.text = bottomPanelConfig.buttonTitleNoTrial
                }
            }
        } else {
            // hide monthly button
            binding.purchaseMonthlyButton.visibility = View.GONE
        }


        // The discount button is filled through the discountPanelConfig path with isAnnual false.
        discountPanelConfig?.buttons?.firstOrNull()?.let { config ->
            // Discounted Offer Button
            setPurchaseOptionButton(
                binding.purchaseDiscountButton,
                config,
                null,
                discountPanelConfig,
                false
            )
        }

        setupBottomPanel()
    }

    /**
     * Registers an observer on the product-details LiveData. On every emission it scans for
     * products whose productId matches the button config and skips any without a first
     * subscription offer. Prices come from the first pricing phase of that first offer. One
     * observer is added per call, all tied to the view lifecycle.
     */
    private fun <T : View> setPurchaseOptionButton(
        boundButton: T,
        button: KFBPremiumScreenButtonConfig,
        bottomPanelConfig: KFBPremiumScreenBottomPanelConfig?,
        discountPanelConfig: KFBPremiumScreenDiscountPanelConfig?,
        isAnnual: Boolean
    ) {
        paymentViewModel.onProductDetailsLoadedLiveData.observe(
            viewLifecycleOwner
        ) { productDetailsList ->
            for (productDetails in productDetailsList) {
                if (productDetails.productId == button.productId) {
                    val selectedOfferToken =
                        productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken

                    if (selectedOfferToken == null || productDetails.subscriptionOfferDetails?.firstOrNull() == null) {
                        Log.e(
                            "SetPurchaseOptionButton",
                            "Missing offerToken for product: ${productDetails.productId}"
                        )
                        continue
                    }


                    val offerPrice = productDetails.subscriptionOfferDetails?.firstOrNull()
                    val priceCurrencyCode =
                        offerPrice?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode
                            ?: ""
                    // An empty currency code gives no Currency, so the symbol is the empty string.
                    val currency = if (priceCurrencyCode.isEmpty()) null else Currency.getInstance(priceCurrencyCode)
                    val currencySymbol = currency?.symbol ?: ""
                    // Play Billing reports prices in micros, so 59_990_000 becomes 59.99. Without
                    // a pricing phase the price falls back to 0.0.
                    val originalPrice =
                        offerPrice?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros?.div(
                            1_000_000.0
                        )
                            ?: 0.0

                    // Integer form used only for label text. "20" gives 20, but "12.5" gives 0
                    // here while disc below still receives 12.5.
                    val discObj = button.discountAmount.toIntOrNull() ?: 0

                    // The three strings use the same expression and discount. They differ only in
                    // isOriginalPrice and in the price passed in.
                    val originalPriceString = paymentViewModel.evaluateExpression(
                        expression = button.price,
                        price = originalPrice,
                        isOriginalPrice = true,
                        disc = button.discountAmount.toDoubleOrNull() ?: 0.0,
                        currencySymbol = currencySymbol
                    )

                    val offerPriceString = paymentViewModel.evaluateExpression(
                        expression = button.price,
                        price = originalPrice,
                        isOriginalPrice = false,
                        disc = button.discountAmount.toDoubleOrNull() ?: 0.0,
                        currencySymbol = currencySymbol
                    )

                    // The full price is divided by 12 as a monthly equivalent, so 59.99 becomes
                    // about 4.999 before the view model formats it.
                    val perMonthPriceString = paymentViewModel.evaluateExpression(
                        expression = button.price,
                        price = originalPrice / 12,
                        isOriginalPrice = false,
                        disc = button.discountAmount.toDoubleOrNull() ?: 0.0,
                        currencySymbol = currencySymbol
                    )

                    // Branches are tried in order, so a KFBPurchaseDetailButton is handled by the
                    // first branch even if it is also a Button.
                    when (boundButton) {
                        is KFBPurchaseDetailButton -> {

                            boundButton.btnTitleLabel.text = button.title
                            boundButton.originalPriceLabel.text = originalPriceString
                            boundButton.ltoLabel.text =
                                UIUtility.shared.replaceTextInBrackets(button.lto, discObj.toString())
                            boundButton.setAttributedTextForOffer(offerPriceString)
                            boundButton.tagLabel.text = UIUtility.shared.replaceTextInBrackets(
                                button.perMonth,
                                perMonthPriceString
                            )
                            boundButton.infoLabel.text = button.infoLabel
                            boundButton.trialPeriod = button.trialPeriod?.toIntOrNull() ?: 0
                            boundButton.buttonUrl = button.buttonUrl
                        }

                        is Button -> {
                            // The annual and monthly calls pass a null discountPanelConfig, so
                            // only the discount button fills the discount panel.
                            if (discountPanelConfig != null) {
                                val trialPeriod = button.trialPeriod?.toIntOrNull() ?: 0
                                // A positive trial period picks the trial title. A missing or
                                // non-numeric trial period counts as 0.
                                boundButton.text = if (trialPeriod > 0) {
                                    discountPanelConfig.buttonTitle
                                } else {
                                    discountPanelConfig.buttonTitleNoTrial
                                }

                                binding.discountHeaderTitle.text = discountPanelConfig.headerTitle
                                binding.discountTitle.text = discountPanelConfig.offerTitle
                                binding.discountPercentageLabel.text =
                                    UIUtility.shared.replaceTextInBrackets(
                                        button.discountLabel,
                                        discObj.toString()
                                    )

                                binding.discountOriginalPrice.text = originalPriceString
                                binding.discountOfferPrice.text =
                                    offerPriceString + " " + getString(R.string.yearly).uppercase(
                                        Locale.ROOT
                                    )
                                binding.discountPaymentDetailLabel.text =
                                    discountPanelConfig.paymentDetailLabel + " " + offerPriceString + "/Year (" + perMonthPriceString + "/Month)"
                                binding.hurryLabel.text = discountPanelConfig.hurryLabel

                                // Buys this product directly, without going through makePurchase
                                // and the annual/monthly selection.
                                binding.purchaseDiscountButton.setOnClickListener {
                                    paymentViewModel.purchaseProduct(
                                        productDetails,
                                        requireActivity()
                                    )
                                }
                            }
                        }
                    }

                    // The annual button is marked selected and annualProduct is overwritten on
                    // every match, so the last match wins. The monthly branch keeps only the first
                    // match.
                    if (isAnnual) {
                        // set annual details
                        if (bottomPanelConfig != null) {
                            paymentDetailText =
                                bottomPanelConfig.paymentDetailLabel + " " + offerPriceString + "/Year (" + perMonthPriceString + "/Month)"
                            binding.paymentDetailLabel.text = paymentDetailText
                        }
                        boundButton.isSelected = true
                        annualProduct = productDetails
                    } else {
                        // set monthly details
                        if (monthlyProduct == null) {
                            // the first matching monthly product is kept
                            monthlyProduct = productDetails
                            // The monthly button is deselected only the first time a monthly
                            // product is stored.
                            boundButton.isSelected = false
                        }

                        if (boundButton is KFBPurchaseDetailButton) {
                            // Hidden on every matching emission, even after monthlyProduct is
                            // already set.
                            boundButton.infoLabel.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Buys monthly whenever annual is not selected. It returns silently if the chosen product has
     * not loaded yet.
     */
    private fun makePurchase() {
        // get the product details of selected product
        if (binding.purchaseAnnualButton.isSelected) {
            annualProduct ?: return
            paymentViewModel.purchaseProduct(
                annualProduct!!,
                requireActivity()
            )
        } else {
            monthlyProduct ?: return
            paymentViewModel.purchaseProduct(
                monthlyProduct!!,
                requireActivity()
            )
        }
    }

    /**
     * Returning true consumes every touch on the panel, so only bottomBarPanned reacts to gestures
     * there.
     */
    private fun setupBottomPanel() {
        binding.bottomPanel.setOnTouchListener { _, event ->
            bottomBarPanned(event)
            true
        }

        binding.bottomPanel.performClick()
    }

    /**
     * Drags the panel with the finger, then snaps it open or closed on release. For example, if
     * the view is 2000 px tall and dpToPx(170) is 510, closedOrigin is 1490. Releasing the panel
     * at y = 1400 opens it, and releasing it at 1490 or lower closes it.
     */
    private fun bottomBarPanned(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - initialY
                binding.bottomPanel.y += dy
                initialY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                binding.bottomPanel.performClick()
                // Any net upward drag past the closed origin counts as open, however small.
                isOpen = binding.bottomPanel.y < closedOrigin()
                openClose(isOpen)
            }
        }
    }

    /**
     * Grows the panel to 480 dp, matching openOrigin, and reveals the options view. It also sets a
     * 10-pixel top margin on the payment view.
     */
    fun showOptionsView() {
        val openHeight = 480
        setBottomPanelHeight(openHeight)
        binding.optionsView.visibility = View.VISIBLE
        val params = binding.paymentView.layoutParams as? ViewGroup.MarginLayoutParams
        params?.topMargin = 10
        binding.paymentView.requestLayout()
    }

    /**
     * Shrinks the panel to 170 dp, matching closedOrigin, and resets the selection to annual. A
     * collapsed panel therefore always buys the annual product.
     */
    private fun hideOptionsView() {
        val closedHeight = 170
        setBottomPanelHeight(closedHeight)
        binding.optionsView.visibility = View.GONE
        binding.paymentDetailLabel.visibility = View.VISIBLE
        binding.purchaseAnnualButton.isSelected = true
        binding.purchaseMonthlyButton.isSelected = false
    }

    /**
     * Heights are given in dp and converted to pixels before they are applied to the layout
     * params.
     */
    private fun setBottomPanelHeight(newHeight: Int) {
        val layoutParams = binding.bottomPanel.layoutParams.apply {
            height = UIUtility.shared.dpToPx(newHeight, requireContext())
        }
        binding.bottomPanel.layoutParams = layoutParams
        binding.bottomPanel.requestLayout()
    }

    /**
     * The animated path slides the view to y over 200 ms with an accelerating curve. Otherwise the
     * view jumps straight to y.
     */
    private fun moveView(y: Float, animated: Boolean, view: View) {
        if (animated) {
            view.animate()
                .y(y)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .start()
        } else {
            view.y = y
        }
    }

    /**
     * The panel height changes before the slide animation starts, so the panel resizes at once and
     * then moves to its target origin.
     */
    private fun openClose(open: Boolean) {
        isOpen = open
        showOptions = !open
        if (open) {
            showOptionsView()
            moveView(openOrigin(), true, binding.bottomPanel)
        } else {
            hideOptionsView()
            moveView(closedOrigin(), true, binding.bottomPanel)
        }
    }

    /**
     * Top Y at which only 170 dp of the panel shows above the bottom of the fragment's view. It
     * returns 0 when the view is gone.
     */
    private fun closedOrigin(): Float {
        val closedHeight = 170
        return view?.height?.toFloat()?.minus(UIUtility.shared.dpToPx(closedHeight, requireContext())) ?: 0F
    }

    /**
     * Top Y for the expanded 480 dp panel, which is higher on screen than closedOrigin. It returns
     * 0 when the view is gone.
     */
    private fun openOrigin() : Float {
        val openHeight = 480
        return view?.height?.toFloat()?.minus(UIUtility.shared.dpToPx(openHeight, requireContext())) ?: 0F
    }

    /**
     * Only the "settingsDownloadedEvent" action triggers a presenter refresh. Other intents are
     * ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "settingsDownloadedEvent") {
                presenter.onRefreshRequested()
            }
        }
    }

    override fun finish() {
    }
    /**
     * Implemented by the host activity, which onAttach checks.
     */
    interface OnPremiumPurchaseListener {
        fun onPremiumPurchased()
    }

    /**
     * Tells the host about the purchase, then pops this screen off the activity's fragment back
     * stack.
     */
    override fun onPremiumPurchaseSuccess() {
        Log.d("GetPremiumFragment", "onPremiumPurchaseSuccess")
        premiumPurchaseListener?.onPremiumPurchased()
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Unregisters the receiver and detaches the presenter before dropping the binding, so neither
     * a late broadcast nor a presenter callback runs after the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
        presenter.detachView()
        premiumPurchaseListener = null
        _binding = null
    }
    /**
     * newInstance takes no arguments. TAG is the class's fully qualified name, usable as a
     * fragment tag.
     */
    companion object {
        @JvmStatic
        fun newInstance() = GetPremiumFragment()

        @JvmField
        val TAG: String = GetPremiumFragment::class.java.name
    }
}
