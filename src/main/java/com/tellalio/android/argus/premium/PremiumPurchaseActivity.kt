/*
 * Shows a premium subscription page in a WebView and turns taps inside that page into Play Billing
 * purchases through PaymentViewModel. When SKU details arrive, PaymentUiSetup stores them, builds
 * a page URL that carries the product prices as URL-encoded JSON, and registers the activity as a
 * premium-status observer. update() then loads either the purchase page or a post-purchase status
 * page, depending on the reported status. A refresh after a purchase re-checks the status and
 * finishes with an ISPREMIUM result. The companion object holds the launch helpers and stores a
 * pending purchase receipt in SharedPreferences until it has been uploaded.
 */
package com.tellalio.android.argus.premium

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.SkuDetails
import com.tellalio.android.argus.R
import com.tellalio.android.argus.ads.PaymentViewModel
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.WorkoutPlanUpdateSubscribedReceiptModel
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.WorkoutPlanUpdateSubscribedReceiptRequest
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.localization.LocaleService
import com.tellalio.android.argus.localization.LocaleServiceImpl
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.reachability.InternetReachabilityManager
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.instantheartrate.activity.BasePremiumActivity
import com.facebook.appevents.AppEventsLogger
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class PremiumPurchaseActivity : BasePremiumActivity(), Loadable {
    private lateinit var sharedpreferences: SharedPreferences
    private var mProgress: ProgressDialog? = null
    private var mUserProfile: UserProfile? = null
    private var entryType: String? = null
    /**
     * Checked in order by setResultCode, and only the first strategy whose isSelected matches sets
     * the result, so earlier entries take priority.
     */
    private val mPremiumPurcheseReturnStrategies: ArrayList<PremiumPurchaseReturnStrategy>
    private val paymentViewModel: PaymentViewModel by viewModels()

    init {
        // Filled in init so the list exists before onCreate. It holds a single strategy, so a
        // premium user who came from the workout-plan flow gets that strategy's code.
        mPremiumPurcheseReturnStrategies = ArrayList()
        mPremiumPurcheseReturnStrategies.add(WorkoutPlanPremiumStrategy())
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private class ProductDetail(
        @field:JsonProperty("priceAsString") var mPrice: String,
        @field:JsonProperty("productIdentifier") var mProductIdentifier: String,
        @field:JsonProperty("localizedTitle") var mLocalizedTitle: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        setContentView(R.layout.activity_premium)
        /**
         * The same preferences file holds the last-chance timestamps and, through the companion
         * helpers, the pending receipt.
         */
        sharedpreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE)
        val intent = intent
        if (intent != null) {
            entryType = intent.getStringExtra(KEY_ENTRY_TYPE)
        }
        val cross = findViewById<CenteredCustomFontView>(R.id.cross)
        cross.text = ArgusIconMap.getInstance()["close"]
        cross.setOnClickListener { closeActivity() }
        productList = products
        /**
         * isExecuted is an instance field that starts false, so this block runs once for each
         * activity instance. A null URL from AZB is replaced by the built-in defaults later, when
         * the paths are built.
         */
        if (!isExecuted) {
            mPremiumUrl = AZB.GetPremiumUrl()
            mPostPremiumPurchaseUrl = AZB.GetPostPurchasePremiumUrl()
            isExecuted = true
        }
        mEventsLogger = AppEventsLogger.newLogger(this)
        cleverTapEventsHelper = CleverTapEventsLogger()
        webView = findViewById(R.id.webView)
        val webSettings = webView?.settings
        webSettings?.domStorageEnabled = true
        /**
         * An optional product id from the launcher is kept here. onPageFinished starts the
         * purchase of that product automatically after the page has loaded.
         */
        val extras = intent.extras
        if (extras != null && extras.containsKey(
                BUY_PRODUCT_IDENTIFIER
            )
        ) {
            purchaseProductId = extras.getString(BUY_PRODUCT_IDENTIFIER)
        }
        /**
         * Registers the LiveData observers. From here on, loaded SKU details drive URL building
         * and premium-observer registration.
         */
        PaymentUiSetup(paymentViewModel, this, this, this).setup()
        /**
         * The offline check runs after setup, so an offline launch still builds its views before
         * the toast and finish.
         */
        if (!InternetReachabilityManager.isOnline()) {
            Toast.makeText(this, R.string.message_no_internet_generic, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Used as the post-purchase URL only when mPostPremiumPurchaseUrl is null. update() resets it
     * to the same value for premium users.
     */
    var postPremiumPath = "https://cdn.app.example/static/premium/premium-status/index.html"
    private var productList = ArrayList<String>()
    private var skuDetails: List<SkuDetails>? = null
    private var mInAppCurrency = ""
    /**
     * Price in whole currency units, from getProductDetail. It starts at 0.0, so an add-to-cart
     * event logged before any SKU matched reports 0.0 and an empty currency.
     */
    private var mInAppPrice = 0.0
    private var mInAppDesc = ""
    private var isExecuted = false
    /**
     * Non-empty only when the intent carried BUY_PRODUCT_IDENTIFIER. onPageFinished resets it to
     * "" so the automatic purchase is attempted once.
     */
    private var purchaseProductId: String? = ""
    /**
     * Separate from mProgress. This dialog is driven by the payment flow through
     * setLoadingVisible, while mProgress follows WebView page loads.
     */
    private var mProgressView: ProgressDialog? = null

    override fun onDestroy() {
        dismissProgress()
        super.onDestroy()
    }

    private fun showLastChanceCounter() {
        // Holds 0 until showLastChanceCounterScreen has stored a time, and a 0 means the screen
        // has never been shown.
        var openedTime = sharedpreferences.getLong(OPENEDTIME, 0)
        if ("FB" == "ihr") {
            openedTime = sharedpreferences.getLong(OPENEDTIMEFORTRAILPOPUP, 0)
        }
        val currentTime = Date().time
        if (isPremium) {
            return
        }
        // The screen is shown at most once per day. For example, closing the page 10 hours after
        // the stored time shows nothing, while closing it 25 hours later shows it again and stores
        // a new time.
        if (openedTime != 0L) {
            val diff = currentTime - openedTime
            val hoursPassed = DateUtils.getHours(diff)
            val minutesPassed = DateUtils.getMinutes(diff)
            if (is24HourCompleted(hoursPassed, minutesPassed)) {
                showTrialOrLastChanceScreen()
            }
        } else {
            showTrialOrLastChanceScreen()
        }
    }

    private fun is24HourCompleted(hoursPassed: Int, minutesPassed: Int): Boolean {
        // Counts as a full day when the hours value is over 23, or exactly 23 with a minutes value
        // of 59, as reported by DateUtils. So 24h passes, 23h59 passes and 23h58 does not.
        return hoursPassed == 23 && minutesPassed == 59 ||
            hoursPassed > 23
    }

    private fun showTrialOrLastChanceScreen() {
        if ("FB" == "ihr") {
            showTrialScreen()
        } else {
            showLastChanceCounterScreen()
        }
    }

    private fun showTrialScreen() {
        val editor = sharedpreferences.edit()
        // Stores only the trial timestamp. No screen is opened here.
        editor.putLong(OPENEDTIMEFORTRAILPOPUP, Date().time)
        editor.apply()
    }

    private fun showLastChanceCounterScreen() {
        LastChanceCounterActivity.start(this, isPremium)
        val editor = sharedpreferences.edit()
        // The timestamp is written right after launching, so the 24-hour wait restarts from this
        // display.
        editor.putLong(OPENEDTIME, Date().time)
        editor.apply()
    }

    fun loadUrlWithProductDetail(skuDetails: List<SkuDetails>) {
        val productDetails: MutableMap<String, ProductDetail> = HashMap()
        val products: MutableMap<String, Any?> = HashMap()
        var name: String
        // Each SKU is keyed by its billing period when its id ends with a known suffix, otherwise
        // by the raw SKU id. Two SKUs with the same suffix share a key, and the later one in the
        // list replaces the earlier one in the map.
        for (product: SkuDetails in skuDetails) {
            name = product.sku
            // The suffixes are tested in this order, and the first endsWith match picks the key.
            name = if (name.endsWith(ProductSuffix.MONTHLY.stringValue)) {
                MONTHLY
            } else if (name.endsWith(ProductSuffix.YEARLY.stringValue)) {
                YEARLY
            } else if (name.endsWith(ProductSuffix.MONTHLY_TRIAL.stringValue)) {
                MONTHLY_TRIAL
            } else if (name.endsWith(ProductSuffix.YEARLY_TRIAL.stringValue)) {
                YEARLY_TRIAL
            } else {
                product.sku
            }
            productDetails[name] = ProductDetail(
                product.price,
                product.sku,
                product.title)
        }
        try {
            // Jackson writes each ProductDetail through its @JsonProperty fields, giving JSON of
            // the form {"monthly":{"priceAsString":…,"productIdentifier":…,"localizedTitle":…}}
            // that the page reads from the products parameter.
            val productsObjectData = ObjectMapper().writeValueAsString(productDetails)
            // products is never filled above, so params always carries the JSON of an empty map.
            val paramsValue = ObjectMapper().writeValueAsString(products)
            productParameter = "products=" + URLEncoder.encode(productsObjectData, "UTF-8")
            params = "&params=" + URLEncoder.encode(paramsValue, "UTF-8")
        } catch (ex: UnsupportedEncodingException) {
            Log.e(LOG_TAG, "UnsupportedEncodingException while encoding url.", ex)
        } catch (ex: JsonProcessingException) {
            Log.e(LOG_TAG, "JsonProcessingException while loading url with prodcut detail.", ex)
        }
        // Builds the path and installs the WebView client without loading anything. The load
        // happens in update(), after PaymentUiSetup registers the premium observer.
        setupWebView()
    }

    private fun setupWebView() {
        val webSettings = webView!!.settings
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //set web chrome client
        webView!!.webChromeClient = WebChromeClient()
        //Enable allow file access.
        webSettings.allowFileAccess = true
        // Only non-premium users get the purchase URL here. For premium users, path is set later
        // by update().
        if (!isPremium) {
            path = (mPremiumUrl
                ?: "https://cdn.app.example/static/premium/premium.html?priceYearly=60&priceOptions=60y&version=v4_pricing_highlited&fullscreen=true&disablezoom=true") +
                productParameter + params + QUERY_STRING
        }
        // Passes the stored skuDetails field, which PaymentUiSetup set just before calling
        // loadUrlWithProductDetail.
        setupWebView(skuDetails)
    }

    override fun onRetrieved(userProfile: UserProfile) {
        mUserProfile = userProfile
    }

    override fun onPause() {
        // Pairs with addPremiumObserver in PaymentUiSetup. After a pause, status updates stop
        // until SKU details are delivered again.
        PremiumStatusHandler.removePremiumObserver(this)
        super.onPause()
    }

    /**
     * Handling navigation to http, https request.
     *
     * @param url
     */
    private fun handleUrl(url: String) {
        // Opens the URL in whichever app handles ACTION_VIEW. The WebView does not navigate to it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private var mEventsLogger: AppEventsLogger? = null
    private var productParameter = ""
    private var params = ""
    private var path: String? = null
    private var mPostPremiumPurchaseUrl: String? = ""
    private var mPremiumUrl: String? = ""
    private var webView: WebView? = null

    private fun setupWebView(skuDetails: List<SkuDetails>?) {
        webView!!.webViewClient = object : WebViewClient() {
            // Returns true on every path, including after an exception, so the WebView itself
            // never follows a link. https links go to an external viewer, and purchase links go to
            // billing.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    val uri = Uri.parse(url)
                    if (url.startsWith("https")) {
                        handleUrl(url)
                    }
                    // A purchase link has host "asset" and path "/purchase", both compared
                    // ignoring case, for example
                    // <scheme>://asset/purchase?productIdentifier=<sku>.
                    if (uri.host != null && uri.path != null && uri.host.equals(
                            HOST, ignoreCase = true
                        ) && uri.path.equals(URI_PATH, ignoreCase = true)
                    ) {
                        val productIdentifier = uri.getQueryParameter(PRODUCT_IDENTIFIER)
                        // A null skuDetails throws here, and the catch below logs the error
                        // instead of starting a purchase. A match sets the price fields and logs
                        // both purchase-initiated events before the purchase call.
                        for (skuDetail: SkuDetails? in skuDetails!!) {
                            if (productIdentifier.equals(skuDetail?.sku, ignoreCase = true)) {
                                skuDetail?.let { getProductDetail(it) }
                                skuDetail?.let { logFacebookPurchaseInitiatedEvent(it) }
                                skuDetail?.let { logCTPurchaseInitiated(it) }
                                break
                            }
                        }
                        // The purchase starts whenever the query parameter is present, even if no
                        // SKU matched. In that case the add-to-cart event carries the price fields
                        // from an earlier match, or their defaults.
                        if (productIdentifier != null) {
                            logFacebookEvent()
                            paymentViewModel.purchaseProduct(productIdentifier, null, this@PremiumPurchaseActivity)
                        }
                        return true
                    }
                } catch (e: Exception) {
                    Log.e(LOG_TAG, "Exception while subscribing product.", e)
                }
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (ContextUtils.isGoneOrFinishing(this@PremiumPurchaseActivity)) {
                    return
                }
                // Only one dialog is created even if several pages start loading. It is replaced
                // only after dismissProgress clears the field.
                if (mProgress == null) {
                    mProgress = ProgressDialog(this@PremiumPurchaseActivity)
                    mProgress?.setMessage(getString(com.tellalio.android.argus.core.R.string.loading))
                    mProgress?.show()
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (ContextUtils.isGoneOrFinishing(this@PremiumPurchaseActivity)) {
                    return
                }
                dismissProgress()
                if (mEventsLogger == null) {
                    mEventsLogger = AppEventsLogger.newLogger(this@PremiumPurchaseActivity)
                }
                mEventsLogger?.logEvent(FACEBOOK_EVENT_CONTENT_VIEW)
                // Unlike a tapped purchase link, this automatic purchase starts only when a SKU
                // matches the requested id, ignoring case.
                if (!TextUtils.isEmpty(purchaseProductId)) {
                    for (skuDetail: SkuDetails? in skuDetails!!) {
                        if (purchaseProductId.equals(skuDetail?.sku, ignoreCase = true)) {
                            skuDetail?.let { getProductDetail(it) }
                            logFacebookEvent()
                            paymentViewModel.purchaseProduct(purchaseProductId, null, this@PremiumPurchaseActivity)
                            break
                        }
                    }
                    // Cleared whether or not a SKU matched, so later page loads do not repeat the
                    // purchase.
                    purchaseProductId = ""
                }
            }
        }
    }

    /**
     * Log facebook event.
     */
    private fun logFacebookEvent() {
        val parameters = Bundle()
        parameters.putString(PRICE, mInAppPrice.toString())
        parameters.putString(CURRENCY, mInAppCurrency)
        parameters.putString(DESCRIPTION, RECEIPT_TYPE)
        if (mEventsLogger == null) {
            mEventsLogger = AppEventsLogger.newLogger(this)
        }
        mEventsLogger?.logEvent(FACEBOOK_EVENT_ADDTOCART, parameters)
    }

    /**
     * Log CleverTap Purchase Initiated Events.
     * @param skuDetail Product details which is going to purchase.
     */
    private fun logCTPurchaseInitiated(skuDetail: SkuDetails) {
        // The sku is tested with contains, not endsWith, and anything that matches neither suffix
        // is reported as "Monthly Premium".
        val purchaseConfirmedType: String = if (skuDetail.sku.contains(ProductSuffix.MONTHLY.stringValue)) {
            "Monthly Premium"
        } else if (skuDetail.sku.contains(ProductSuffix.YEARLY.stringValue)) {
            "Yearly Premium"
        } else {
            "Monthly Premium"
        }
        cleverTapEventsHelper!!.logPurchaseInitiatedEvents("Purchase Initiated", purchaseConfirmedType, skuDetail)
    }

    /**
     * Log Facebook purchase initiated events.
     * @param skuDetail Product details which is going to purchase.
     */
    private fun logFacebookPurchaseInitiatedEvent(skuDetail: SkuDetails) {
        val parameters = Bundle()
        parameters.putString(PRODUCT_ID, skuDetail.sku)
        if (mEventsLogger == null) {
            mEventsLogger = AppEventsLogger.newLogger(this)
        }
        mEventsLogger?.logEvent(FACEBOOK_EVENT_PURCHASE_INITIATED, parameters)
    }

    /**
     * Set product details.
     */
    private fun getProductDetail(skuDetail: SkuDetails) {
        // Play Billing gives prices in micros, so 4990000 micros becomes 4.99.
        mInAppPrice = skuDetail.priceAmountMicros / 1000000.0
        mInAppCurrency = skuDetail.priceCurrencyCode
        mInAppDesc = skuDetail.description
    }

    private fun dismissProgress() {
        // Clears the field only after dismissing a showing dialog. A dialog that exists but is not
        // showing is kept, and onPageStarted will not create a new one.
        if (mProgress != null && mProgress!!.isShowing()) {
            mProgress!!.dismiss()
            mProgress = null
        }
    }

    /**
     * Update premium purchase status.
     * @param observable
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>?, data: PremiumStatus?) {
        // Status updates that arrive before onCreate has found the WebView are ignored.
        if (webView == null) {
            return
        }
        if (data != null) {
            // Recomputes path for each status change, so a user who turns premium switches from
            // the purchase page to the post-purchase page.
            isPremium = data.isPremium()
            if (isPremium) {
                postPremiumPath = "https://cdn.app.example/static/premium/premium-status/index.html"
                path = mPostPremiumPurchaseUrl
                    ?: postPremiumPath
            } else {
                // The parameters are joined in a different order than in setupWebView: products,
                // then QUERY_STRING, then params.
                path = ((mPremiumUrl
                    ?: "https://cdn.app.example/static/premium/premium.html?priceYearly=60&priceOptions=60y&version=v4_pricing_highlited&fullscreen=true&disablezoom=true") + "" + productParameter
                    + "" + QUERY_STRING + params)
            }
        }
        // With a null status, the previously built path is loaded. A premium status with an
        // expiration date gets the personalised URL from getPremiumUrlPath.
        val premiumUrlPath = getUrlPath(data)
        Log.d(LOG_TAG, "Premium path: $premiumUrlPath")
        if (premiumUrlPath != null) {
            webView!!.loadUrl(premiumUrlPath)
        }
    }

    /**
     * Get path as per the purchase status and expiry date.
     * @param premiumStatus
     */
    private fun getUrlPath(premiumStatus: PremiumStatus?): String? {
        if (premiumStatus == null) {
            return path
        }
        // isPremium is set here only in the premium branch. For other statuses, the value set in
        // update() remains.
        if (premiumStatus.isPremium() && premiumStatus.expirationDate != null) {
            isPremium = premiumStatus.isPremium()
            return getPremiumUrlPath(
                isPremium,
                premiumStatus.expirationDate,
                premiumStatus.joiningDate)
        }
        return path
    }

    /**
     * Generate premium url with profile details.
     * @param isPremium
     * @param formatedDateString
     * @param joingDateString
     */
    private fun getPremiumUrlPath(
        isPremium: Boolean,
        formatedDateString: Date?,
        joingDateString: Date?
    ): String {
        var path: String
        if (isPremium) {
            //generate url for premium users
            val userName = if (mUserProfile != null) mUserProfile!!.getName() else "New User"
            // For example, base?name=New User&validity=Jan 05, 2025&join_date=Mar 01, 2024, with
            // both dates in "MMM dd, yyyy" format.
            path = ((mPostPremiumPurchaseUrl
                ?: postPremiumPath) +
                "?name=" + (userName ?: "New User")
                + "&validity="
                + DateUtils.getFormattedDateString(formatedDateString, "MMM dd, yyyy")
                + "&"
                + "join_date="
                + DateUtils.getFormatedDateString(joingDateString, "MMM dd, yyyy"))
        } else { //generate url for non-premuim user
            path = (mPremiumUrl
                ?: "https://cdn.app.example/static/premium/premium.html?priceYearly=60&priceOptions=60y&version=v4_pricing_highlited&fullscreen=true&disablezoom=true") +
                "version=valid&validity=" + DateUtils
                .getFormattedDateString(formatedDateString, "MMM dd, yyyy")
        }
        return path
    }

    private fun dismissProgressDialog() {
        if (mProgressView != null) {
            mProgressView!!.dismiss()
        }
    }

    fun initResultAndFinish() {
        val resultData = Intent()
        // Always finishes with the companion returnCode (1002), while ISPREMIUM carries the status
        // that was just checked.
        resultData.putExtra(ISPREMIUM, isPremium)
        setResult(returnCode, resultData)
        dismissProgressDialog()
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeActivity()
    }

    private fun closeActivity() {
        cleverTapEventsHelper!!.logEvent("Premium Page Closed")
        // The strategy result is set only for launches that carried an entry type, which the
        // startActivityForResult(Activity, String) overload adds.
        if (entryType != null && entryType!!.isNotEmpty()) {
            setResultCode()
        }
        super.onBackPressed()
        if (isPremium) {
            return
        }
        // Premium users, and builds whose environment key matches ARGUS_APP_KEY or LC_APP_KEY,
        // close without the last-chance flow.
        val environmentName = "FB".lowercase(localeService.locale)
        if (environmentName.startsWith(ARGUS_APP_KEY) || "FB".equals(
                LC_APP_KEY, ignoreCase = true
            )
        ) {
            return
        }
        showLastChanceCounter()
    }

    private fun setResultCode() {
        if (isPremium) {
            // Non-premium users keep whatever result was already set. A premium user whose extras
            // match no strategy does too.
            for (strategy: PremiumPurchaseReturnStrategy in mPremiumPurcheseReturnStrategies) {
                if (strategy.isSelected(intent.extras)) {
                    setResult(strategy.returnCode)
                    break
                }
            }
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            if (mProgressView == null) {
                // Created on first use as an indeterminate dialog that cannot be cancelled, and
                // shown right away. Later calls reuse it and just show it again.
                mProgressView = ProgressDialog.show(
                    this,
                    getString(com.tellalio.android.argus.core.R.string.loading),
                    "Please wait...",
                    true,
                    false)
            }
            if (mProgressView != null) {
                mProgressView!!.show()
            }
        } else {
            dismissProgressDialog()
        }
    }

    private val localeService: LocaleService = LocaleServiceImpl()

    /**
     * Selected when the launch extras carry WORKOUTPLAN_SELECTED = true, and it reports code 0.
     * Without extras, or with the flag false, it is not selected.
     */
    private class WorkoutPlanPremiumStrategy(override val returnCode: Int = 0) : PremiumPurchaseReturnStrategy {
        override fun isSelected(bundle: Bundle?): Boolean {
            var selected = false
            if (bundle != null) {
                selected = bundle.getBoolean(WORKOUTPLAN_SELECTED, false)
            }
            return selected
        }
    }

    /**
     * A rule for choosing the activity result from the launch extras, used by setResultCode.
     */
    interface PremiumPurchaseReturnStrategy {
        fun isSelected(bundle: Bundle?): Boolean
        val returnCode: Int
    }

    /*Payment setup class*/
    inner class PaymentUiSetup(
        paymentViewModel: PaymentViewModel,
        lifecycleOwner: LifecycleOwner,
        context: Context,
        iLoadable: Loadable
    ) : PaymentViewModelUiSetup(paymentViewModel, lifecycleOwner, context, iLoadable) {
        /**
         * The SKU observer is the only place that builds the page URL and registers the premium
         * observer, so nothing loads in the WebView until SKU details arrive.
         */
        override fun setup() {
            super.setup()
            viewModel.onSkuDetailsLoadedLiveData.observe(lifecycleOwner) { skuDetailsList ->
                run {
                    skuDetails = skuDetailsList
                    skuDetails?.let { loadUrlWithProductDetail(it) }
                    // Registered after the URL parts exist, so the first update() can load a
                    // complete path. onPause removes this registration.
                    PremiumStatusHandler.addPremiumObserver(this@PremiumPurchaseActivity)
                }
            }
            // Fires after the payment flow signals a refresh. It re-reads the server status and
            // finishes the activity whether the check succeeds or fails, and a failed check
            // reports not premium.
            viewModel.onRefreshLiveData.observe(lifecycleOwner) {
                val premiumStatusHandler = PremiumStatusHandler()
                val disposable = premiumStatusHandler.checkAndSetUserStatus().subscribe({ premiumStatus: PremiumStatus? ->
                    isPremium = premiumStatus != null && premiumStatus.isPremium
                    initResultAndFinish()
                }) {
                    isPremium = false
                    initResultAndFinish()
                }
                // The subscription is handed to disposeOnDestroy, so it is tied to the activity's
                // lifetime.
                disposeOnDestroy(disposable)
            }
        }

        /**
         * On a payment error, the user sees the message and the premium status is re-checked. The
         * activity stays open, unlike the refresh path.
         */
        override fun setupErrorHandling() {
            viewModel.onErrorLiveData.observe(lifecycleOwner) { errorText: String ->
                ToastUtils.makeInfoToast(context, errorText, Toast.LENGTH_LONG).show()
                val premiumStatusHandler = PremiumStatusHandler()
                val disposable = premiumStatusHandler.checkAndSetUserStatus().subscribe({ premiumStatus: PremiumStatus? ->
                    isPremium = premiumStatus != null && premiumStatus.isPremium
                }) { isPremium = false }
                disposeOnDestroy(disposable)
            }
        }
    }

    companion object {
        const val ISPREMIUM = "ISPREMIUM"
        private const val SHARED_PREFERENCES_RECEIPT_KEY = "purchase.receipt"
        private const val SHARED_PREFERENCES_NAME = "PremiumPurchaseActivity"
        private const val KEY_ENTRY_TYPE = "EntryType"
        private const val PRICE = "Price"
        private const val CURRENCY = "Currency"
        private const val DESCRIPTION = "Description"
        private const val RECEIPT_TYPE = "com.fitnessbuddy.premium"
        private const val FACEBOOK_EVENT_ADDTOCART = "Add to Cart"
        private const val FACEBOOK_EVENT_CONTENT_VIEW = "Content View"
        private const val FACEBOOK_EVENT_PURCHASE_INITIATED = "AA_storekitmanager-purchase-initiated"
        private const val MONTHLY = "monthly"
        private const val YEARLY = "yearly"
        private const val MONTHLY_TRIAL = "monthlywithtrial"
        private const val YEARLY_TRIAL = "yearlywithtrial"
        private const val PRODUCT_ID = "productId"
        @JvmField
        val LOG_TAG = "PremiumPurchaseActivity"
        private const val WORKOUTPLAN_SELECTED = "workoutplan_selected"
        /**
         * The result code every finish through initResultAndFinish reports, whatever the premium
         * state.
         */
        const val returnCode = 1002
        private const val HOST = "asset"
        private const val URI_PATH = "/purchase"
        private const val PRODUCT_IDENTIFIER = "productIdentifier"
        /**
         * The request code used by the startActivityForResult(Activity, String) overload.
         */
        private const val PREMIUM_RESULT_CODE = 1007
        private const val OPENEDTIMEFORTRAILPOPUP = "currentOpenedTimeTrialPopup"
        private const val OPENEDTIME = "currentOpenedTime"
        private const val ARGUS_APP_KEY = "argus"
        private const val LC_APP_KEY = "LC"
        @JvmField
        var BUY_PRODUCT_IDENTIFIER = "buyProductId"
        /**
         * Kept in the companion, so it is shared by all instances and replaced on each onCreate.
         * Callers use !!, so it must be set before closeActivity or logCTPurchaseInitiated runs.
         */
        private var cleverTapEventsHelper: CleverTapEventsLogger? = null
        private var YEARLY_PERIOD = 365
        private const val QUERY_STRING = "&version=monthyearnotrial&fullscreen=true&disablezoom=true"

        init {
            val gregorianCalendar = GregorianCalendar()
            val calendar = Calendar.getInstance()
            // Adds one day in a leap year, for example 365 becomes 366, based on the year when the
            // class is first loaded.
            if (gregorianCalendar.isLeapYear(calendar[Calendar.YEAR])) {
                YEARLY_PERIOD += 1
            }
        }

        @JvmStatic
        fun setPendingReceipt(context: Context, receipt: String?) {
            val sharedpreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE)
            // A null receipt removes the key, so pendingReceipt then returns null and no upload is
            // attempted.
            if (receipt != null) {
                Log.d(LOG_TAG, "setPendingReceipt with receipt")
                sharedpreferences.edit().putString(SHARED_PREFERENCES_RECEIPT_KEY, receipt).apply()
            } else {
                Log.d(LOG_TAG, "setPendingReceipt NULL receipt - removing key")
                sharedpreferences.edit().remove(SHARED_PREFERENCES_RECEIPT_KEY).apply()
            }
        }

        fun pendingReceipt(context: Context): String? {
            val sharedpreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE)
            return sharedpreferences.getString(SHARED_PREFERENCES_RECEIPT_KEY, null)
        }

        @JvmStatic
        fun uploadAnyPendingReceipt(context: Context) {
            // Returns quietly when no receipt is stored. Otherwise the stored receipt is sent to
            // the server in an asynchronous request.
            val pendingReceipt = pendingReceipt(context) ?: return
            API.getInstance().asyncCallRequest<WorkoutPlanUpdateSubscribedReceiptModel>(WorkoutPlanUpdateSubscribedReceiptRequest(pendingReceipt),
                object : API.OnAPIAsyncResponse<WorkoutPlanUpdateSubscribedReceiptModel> {
                    override fun onAPIRequestSuccess(
                        request: APIRequest<WorkoutPlanUpdateSubscribedReceiptModel>,
                        response: WorkoutPlanUpdateSubscribedReceiptModel?) {
                        try {
                            // The receipt is cleared only after the server accepts it, and then
                            // the premium status is refreshed. Any error in that refresh is only
                            // logged.
                            setPendingReceipt(context, null)
                            val premiumStatusHandler = PremiumStatusHandler()
                            premiumStatusHandler.checkAndSetUserStatus().subscribe({}) { exception: Throwable ->
                                logOnError(exception)
                            }
                            Log.i(LOG_TAG, "Receipt update completed successfully.")
                        } catch (ex: Exception) {
                            Log.e(LOG_TAG, "Exception in handling onAPIRequestSuccess - updateReceiptToServer ", ex)
                        }
                    }

                    override fun onAPIRequestFailure(
                        request: APIRequest<WorkoutPlanUpdateSubscribedReceiptModel>,
                        apiException: APIException) {
                        try {
                            // The stored receipt is kept on failure, so a later call to
                            // uploadAnyPendingReceipt sends it again.
                            Log.e(LOG_TAG, "onAPIRequestFailure while using WorkoutPlanUpdateSubscribedReceiptRequest : ", apiException)
                        } catch (ex: Exception) {
                            Log.e(LOG_TAG, "Exception inside updateReceiptToServer : onAPIRequestFailure ", ex)
                        }
                    }
                })
        }

        /**
         * Start Premium Purchase Activity.
         *
         * @param context
         */
        @JvmOverloads
        @JvmStatic
        fun start(context: Context, vararg intentFlags: Int? = arrayOf()) {
            Asserts.assertNotNull("context", context)
            val intent = createStartingIntent(context)
            // Every flag is added to the intent, and a null entry throws because of the !!.
            for (flag: Int? in intentFlags) {
                intent.addFlags(flag!!)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, options: Bundle?, vararg intentFlags: Int?) {
            Asserts.assertNotNull("context", context)
            val intent = createStartingIntent(context)
            for (flag: Int? in intentFlags) {
                intent.addFlags(flag!!)
            }
            // options must not be null here, because the !! throws before the activity starts.
            intent.putExtras(options!!)
            context.startActivity(intent)
        }

        /**
         * Receive the result.
         *
         * @param fragment
         * @param requestCode
         */
        @JvmStatic
        fun startActivityForResult(fragment: Fragment, requestCode: Int) {
            val activity = fragment.requireActivity()
            val intent = createStartingIntent(activity)
            fragment.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun startActivityForResult(activity: Activity, entryType: String?) {
            val intent = createStartingIntent(activity)
            intent.putExtra(KEY_ENTRY_TYPE, entryType)
            // Assigning flags replaces any earlier flags with SINGLE_TOP only. The request code is
            // always PREMIUM_RESULT_CODE.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivityForResult(intent, PREMIUM_RESULT_CODE)
        }

        /**
         * Open workout plan subscribe popup.
         *
         * @param fragment
         * @param requestCode
         */
        @JvmStatic
        fun startActivityForResult(
            fragment: Fragment,
            isWorkoutPlanSelected: Boolean, requestCode: Int
        ) {
            val activity = fragment.requireActivity()
            val intent = createStartingIntent(activity)
            // The flag read by WorkoutPlanPremiumStrategy. When true and the user is premium,
            // closing the page sets that strategy's result.
            intent.putExtra(WORKOUTPLAN_SELECTED, isWorkoutPlanSelected)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Create a intent for navigation.
         *
         * @param context
         * @return
         */
        private fun createStartingIntent(context: Context): Intent {
            return Intent(context, PremiumPurchaseActivity::class.java)
        }
    }
}
