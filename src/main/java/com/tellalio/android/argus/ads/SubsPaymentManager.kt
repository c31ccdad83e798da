/*
 * Runs Google Play subscription purchases end to end and reports results to the UI through
 * LiveData. A lifecycle owner drives it: ON_CREATE connects the shared BillingClient and loads sku
 * details, and ON_START and ON_STOP attach and detach this instance's listeners on one
 * BillingHandler shared by every instance. A purchase launched from purchaseProduct comes back
 * through that handler. It is then acknowledged, queried again by token, matched to its sku
 * details, logged to analytics and uploaded to the backend as a receipt. Errors at any step go
 * through one wrapper that logs them, hides the loader and posts to onBillingErrorLiveData. Rx
 * work is disposed when the DisposableComponent detaches.
 */
package com.tellalio.android.argus.ads

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.tellalio.android.argus.utils.Asserts
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.UpdateReceipt
import com.tellalio.android.argus.api.model.WorkoutPlanUpdateSubscribedReceiptModel
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.WorkoutPlanUpdateSubscribedReceiptRequest
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.payments.AppProductsProvider
import com.tellalio.android.argus.payments.AppProductsProviderImpl
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.premium.PremiumReceiptUploader
import com.tellalio.android.argus.premium.ProductSuffix
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.ioCompletable
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.framework.DisposableComponent
import com.tellalio.android.argus.utils.reachability.InternetReachabilityManager
import com.facebook.appevents.AppEventsLogger
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

/**
 * Turns a failed BillingResult into BillingErrorDetails, keeping its debug message; callers must
 * pass only non-OK results, which the assertion checks, and both BillingHandler and the purchase
 * flow call it only on their non-OK branch.
 */
fun BillingResult.toBillingErrorDetails(): BillingErrorDetails {
    Asserts.assertTrue("We cannot convert billing result with OK response to an error", responseCode != BillingClient.BillingResponseCode.OK)
    return createBillingErrorDetails(responseCode, debugMessage)
}

/**
 * Maps each listed billing response code one to one onto a BillingErrorReason; any other code, for
 * example one added in a newer library, becomes UNKNOWN, and the details string is carried over
 * unchanged.
 */
private fun createBillingErrorDetails(responseCode: Int, details: String): BillingErrorDetails {
    val billingErrorReason = when (responseCode) {
        BillingClient.BillingResponseCode.ERROR -> BillingErrorReason.ERROR
        BillingClient.BillingResponseCode.USER_CANCELED -> BillingErrorReason.USER_CANCELLED
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingErrorReason.SERVICE_UNAVAILABLE
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingErrorReason.BILLING_UNAVAILABLE
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> BillingErrorReason.ITEM_UNAVAILABLE
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingErrorReason.DEVELOPER_ERROR
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> BillingErrorReason.ITEM_NOT_OWNED
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingErrorReason.ITEM_ALREADY_OWNED
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> BillingErrorReason.SERVICE_TIMEOUT
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> BillingErrorReason.SERVICE_DISCONNECTED
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingErrorReason.FEATURE_NOT_SUPPORTED
        else -> BillingErrorReason.UNKNOWN
    }
    return BillingErrorDetails(billingErrorReason, details)
}


/**
 * Must be added as an observer of a Lifecycle, or the annotated connection and listener methods
 * never run; productsProvider is read once, at construction.
 */
class SubsPaymentManager @JvmOverloads constructor(

        //needed in order to manage RxJava subscriptions
        //may need to refactor to something less Android specific
        private val disposableComponent: DisposableComponent,

        productsProvider: AppProductsProvider = AppProductsProviderImpl()
) : LifecycleObserver  {


    companion object {
        private const val FACEBOOK_EVENT_PURCHASE_RESTORE = "AA_storekitmanager-purchase-restore"
        private const val FACEBOOK_EVENT_PURCHASES = "Purchases"
        private const val PRICE = "Price"
        private const val CURRENCY = "Currency"
        private const val DESCRIPTION = "Description"
        private const val SHARED_PREFERENCES_NAME = "PremiumPurchaseActivity"
        private const val RECEIPT_TYPE = "com.fitnessbuddy.premium"
        private const val LOG_TAG = "SubsPaymentManager"
        private const val SKU_TYPE = BillingClient.SkuType.SUBS
        private const val FACEBOOK_EVENT_ADDTOCART = "Add to Cart"
        private const val FACEBOOK_EVENT_PURCHASE_INITIATED = "AA_storekitmanager-purchase-initiated"
        private const val FACEBOOK_EVENT_PURCHASE_COMPLETE = "AA_storekitmanager-purchase-complete"
        private const val PRODUCT_ID = "productId"
        private const val PRODUCT_CURRENCY = "currency"
        private const val PRODUCT_REVENUE = "revenue"
        private const val OPENEDTIMEFORTRAILPOPUP = "currentOpenedTimeTrialPopup"
        /**
         * Held in the companion, so one handler serves every manager instance; it is also the
         * listener the BillingClient is built with, so every purchase update arrives here first.
         */
        private var billingHandlerSingleton = BillingHandler()
    }

    //LiveData is used to communicate with the UI,
    //errors are wrapped in an event
    // see Billing Error Details class
    val onBillingErrorLiveData = MutableLiveData<Event<BillingErrorDetails>>()

    //used to send the result from a premium purchase
    //to anyone who is listening
    val onBillingSuccessfulLiveData = MutableLiveData<Event<WorkoutPlanUpdateSubscribedReceiptModel>>()

    //TODO not sure whether it is a good idea if this manager exposes a sku details type
    //since it adds a dependency on the Android billing library
    val onSkuDetailsLoadedLiveData = MutableLiveData<Event<List<SkuDetails>>>()

    private val context =  AppContextProvider.getContext()

    private val logger = PaymentLogger(LOG_TAG)

    /**
     * Product ids fixed at construction; the no-argument sku query asks for exactly these.
     */
    private val products : List<String> = productsProvider.provide()

    //loader is shown to the user while a purchase is in progress
    var loader: Loadable? = null

    /**
     * Set by purchaseProduct and read only after a successful receipt upload, where it decides
     * whether the premium success event fires.
     */
    private var referralCode: String? = null

    private val cleverTapEventsLogger = CleverTapEventsLogger()
    /**
     * Built eagerly here; logFacebookPurchaseEvent rebuilds it if it is null, while the other log
     * methods use it directly.
     */
    private var eventsLogger: AppEventsLogger? = AppEventsLogger.newLogger(context)
    private val premiumPurchasePrefs: SharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)


    //on create, starts the connection with the billing service
    //and loads the app's sku details once it is ready
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun init() {
        // startConnection is asynchronous, and sku details can only be queried once setup has
        // finished, so the initial query starts from the setup callback.
        getBillingClientInstance().startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                logger.logBillingResult(billingResult, "on billing setup finished")
                // When offline or not ready, no initial query runs and onSkuDetailsLoadedLiveData
                // receives no value from here.
                if (canGetSkuDetails())
                    queryInitialSkuDetails()
            }
            override fun onBillingServiceDisconnected() {
                logger.log("onBillingServiceDisconnected")
            }
        })
    }

    private fun queryInitialSkuDetails() {
        querySkuDetailsAsync { billingResult, skuDetailsList ->
            runOnUiThreadSafely {
                logger.logBillingResult(billingResult, "Initial sku details query")
                // A null list from the billing library is posted as an empty list, so observers
                // never get null content, even when the query failed.
                onSkuDetailsLoadedLiveData.value = Event(skuDetailsList ?: listOf())
            }
        }
    }

    private fun getBillingClientInstance(): BillingClient {
        return BillingClientSingleton.getInstance(context)
    }

    //acknowledges each updated purchase and then handles
    //the acknowledged purchase queried back from the billing client
    private fun onPurchasesUpdated(purchases: List<Purchase>) {
        // Each purchase runs through its own chain of callbacks, so one that fails to acknowledge
        // or match does not stop the others.
        for (purchase in purchases) {
            tryAcknowledgePurchase(purchase) {
                queryAcknowledgedPurchase(purchase, ::handleAcknowledgedPurchase)
            }
        }
    }

    /**
     * Queries the current subscription purchases again and picks the one with the same purchase
     * token, so later steps see the client's state after acknowledgement; the result code is only
     * logged, and no match is reported as ITEM_UNAVAILABLE.
     */
    private fun queryAcknowledgedPurchase(purchase: Purchase, onSuccess: (Purchase) -> Unit) {
        getBillingClientInstance().queryPurchasesAsync(SKU_TYPE) { billingResult, purchases ->
            logger.logBillingResult(billingResult)
            val acknowledgedPurchase = purchases.find { it.purchaseToken == purchase.purchaseToken }
            if (acknowledgedPurchase != null) {
                onSuccess(acknowledgedPurchase)
            } else {
                onBillingErrorLoggingWrapper.onBillingError(Event(BillingErrorDetails(BillingErrorReason.ITEM_UNAVAILABLE)))
            }
        }

    }

    private fun handleAcknowledgedPurchase(acknowledgedPurchase : Purchase) {
        // A purchase can carry several skus; details are fetched for all of them and
        // handleProductPurchase runs once per returned detail, so a purchase with two skus leads
        // to two receipt uploads.
        val querySkuDetailsParams = createSkuDetailSubsParams(acknowledgedPurchase.skus)
        getBillingClientInstance().querySkuDetailsAsync(querySkuDetailsParams) {
            billingResult, skuDetailsList ->
                logger.logBillingResult(billingResult)
                skuDetailsList?.forEach {
                    details -> handleProductPurchase(details, acknowledgedPurchase)
                }
        }
    }


    private fun tryAcknowledgePurchase(purchase: Purchase, onSuccess: () -> Unit) {
        // Only purchases in PURCHASED state go on; any other state, such as pending, is reported
        // as ITEM_ALREADY_OWNED and never reaches the receipt upload.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()

                // onSuccess runs once the acknowledge call returns, whatever its result code,
                // which is only logged; purchases already acknowledged skip the call and continue
                // at once.
                getBillingClientInstance().acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    logger.logBillingResult(billingResult)
                    onSuccess()
                }


            } else {
                onSuccess()
            }

        } else {
            onBillingErrorLoggingWrapper.onBillingError(Event(BillingErrorDetails(BillingErrorReason.ITEM_ALREADY_OWNED)))

        }
    }

    /**
     * Logs the purchase to analytics, then uploads the receipt through runOnUiThreadSafely, so the
     * upload is dropped if the component detaches first.
     */
    private fun handleProductPurchase(skuDetails: SkuDetails, purchase: Purchase) {

        //before dealing with the premium upgrade on our backend
        logFacebookPurchaseEvent(skuDetails)

        val identifier = skuDetails.sku
        // originalJson is the raw purchase JSON from Play, and it becomes the receipt sent to the
        // backend.
        val purchaseReceipt = purchase.originalJson
        logger.log("handleProductPurchase purchaseReceipt $purchaseReceipt")

        logFacebookCTPurchaseCompleteEvent(skuDetails)
        logAppsFlyerEvent(purchase, skuDetails)
        runOnUiThreadSafely {
            updateReceiptToServer(identifier, purchaseReceipt)
        }

    }

    /**
     * The sku id arrives as subscriptionPeriod; getDuration derives the duration from it, and both
     * go into the receipt together with the fixed RECEIPT_TYPE.
     */
    private fun updateReceiptToServer(subscriptionPeriod: String, purchaseReceipt: String) {
        logger.log("updateReceiptToServer started")
        val duration =  PremiumReceiptUploader.getDuration(subscriptionPeriod)
        val params = UpdateReceipt(duration, RECEIPT_TYPE, subscriptionPeriod, purchaseReceipt)
        // The receipt is stored as pending before the login check, so it is kept when the user is
        // not logged in or the upload fails; only onPremiumBuySuccess clears it.
        PremiumPurchaseActivity.setPendingReceipt(context, params.toString())

        // Without a logged-in session nothing is sent and USER_NOT_LOGGED_IN is reported instead.
        if (SessionController.isUserLoggedIn()) {

            sendReceiptToTellalioAPI(params)

        } else {
            onBillingErrorLoggingWrapper.onBillingError(Event(BillingErrorDetails(BillingErrorReason.USER_NOT_LOGGED_IN)))
        }

    }

    private fun sendReceiptToTellalioAPI(updateReceipt: UpdateReceipt) {
        // The receipt is sent in its toString form; the success callback leads to
        // onPremiumBuySuccess and the failure callback to onReceiptUploadFailure.
        API.getInstance().asyncCallRequest<WorkoutPlanUpdateSubscribedReceiptModel>(
                WorkoutPlanUpdateSubscribedReceiptRequest(updateReceipt.toString()),
                object : API.OnAPIAsyncResponse<WorkoutPlanUpdateSubscribedReceiptModel> {
                    override fun onAPIRequestSuccess(request: APIRequest<WorkoutPlanUpdateSubscribedReceiptModel>, response: WorkoutPlanUpdateSubscribedReceiptModel) {
                        onPremiumBuySuccess(response)
                    }

                    override fun onAPIRequestFailure(request: APIRequest<WorkoutPlanUpdateSubscribedReceiptModel>, e: APIException) {
                        onReceiptUploadFailure(e)
                    }

                }

        )
    }

    /**
     * Upload failures are logged and surfaced as TELLALIO_API_ERROR, and the pending receipt saved
     * earlier stays in place.
     */
    private fun onReceiptUploadFailure(e: APIException) {
        logger.log(e)
        onBillingErrorLoggingWrapper.onBillingError(Event(BillingErrorDetails(BillingErrorReason.TELLALIO_API_ERROR)))
    }

    private fun onPremiumBuySuccess(response: WorkoutPlanUpdateSubscribedReceiptModel) {
        logger.log("onPremiumBuySuccess")
        // Clearing the pending receipt marks this receipt as delivered before observers are told.
        PremiumPurchaseActivity.setPendingReceipt(context, null)

        logger.infoLog("Receipt update done successfully.")
        // Uses setValue, which LiveData allows only on the main thread.
        onBillingSuccessfulLiveData.value = Event(response)

        // Refreshes the premium status after the upload; with a non-empty referral code the
        // premium success event fires whether or not the check failed, and otherwise only an
        // error, if any, is logged. The subscription is disposed on detach.
        val disposable = PremiumStatusHandler().checkAndSetUserStatus().subscribe { status, e ->
            if (referralCode?.isNotEmpty() == true) {
                TellalioEventBus.premiumSuccessRequested(context)
            } else {
                if (e != null) {
                    logger.log(e)
                }
            }
        }
        registerDetachAction(disposable)

    }



    /**
     * Public entry point: shows the loader, stores the referral code and starts the flow only for
     * a non-empty id while the client is ready. An empty id or a client that is not ready just
     * hides the loader and posts no error; a null id also posts IDENTIFIER_WAS_NULL.
     */
    fun purchaseProduct(identifier: String?, referralCode : String?, activity: Activity) {
        loader?.showLoading()
        logger.log("purchaseProduct")

        this.referralCode = referralCode

        if (identifier != null) {
            if (identifier.isNotEmpty()) {
                // The initiated event is logged before the readiness check, so it is attempted
                // even when no flow starts; it checks network and readiness on its own.
                logFacebookCTPurchaseInitiatedEvent(identifier)
                if (isBillingProcessorInitialized()) {
                    purchaseProduct(identifier, activity)

                } else {
                    loader?.hideLoading()
                }

            } else {
                loader?.hideLoading()
            }
        } else {
            loader?.hideLoading()
            onBillingErrorLoggingWrapper.onBillingError(Event(BillingErrorDetails(BillingErrorReason.IDENTIFIER_WAS_NULL)))
        }

    }

    /**
     * Queries details for just this id and launches the Play purchase screen for each exact match;
     * the loader is left showing once a flow launches.
     */
    private fun purchaseProduct(identifier : String, activity : Activity) {
        val skuId = ArrayList<String>()
        skuId.add(identifier)
        querySkuDetailsAsync(skuId) { billingResult, skuDetailsList ->
            logger.logBillingResult(billingResult, "querying sku details when purchasing product")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                var selectedSkuDetails = skuDetailsList?.filter { it.sku == identifier } ?: mutableListOf()
                selectedSkuDetails.forEach {skuDetails ->
                    logPurchaseProductEvent(skuDetails)
                    val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                    val result = getBillingClientInstance().launchBillingFlow(activity, flowParams)
                    logger.logBillingResult(result, "billing flow launched")
                }
                // No matching details means nothing was launched, so ITEM_UNAVAILABLE is reported
                // and the loader is hidden; the error wrapper hides it as well.
                if (selectedSkuDetails.isEmpty()) {
                    onBillingErrorLoggingWrapper.onBillingError(Event(BillingErrorDetails(BillingErrorReason.ITEM_UNAVAILABLE)))
                    logger.logBillingResult(billingResult, "No matching sku details")
                    runOnUiThreadSafely {
                        loader?.hideLoading()
                    }
                }
            } else {
                // Reached only with a non-OK code, which matches the precondition of
                // toBillingErrorDetails.
                onBillingErrorLoggingWrapper.onBillingError(Event(billingResult.toBillingErrorDetails()))
            }
        }
    }


    /**
     * True only while the connection started on ON_CREATE is established.
     */
    private fun isBillingProcessorInitialized(): Boolean {
        return getBillingClientInstance().isReady
    }


    //log the initiation trigger of payment once user clicks the complete purchase cta button
    private fun logFacebookCTPurchaseInitiatedEvent(identifier: String) {

        if(canGetSkuDetails()) {
            //get SkuDetails for given skuId and It should not be null
            querySkuDetailsAsync(listOf(identifier)) { billingResult, skuDetailsList ->
                logger.logBillingResult(billingResult)
                val selectedSkuDetails = skuDetailsList?.find { it.sku == identifier }
                if (selectedSkuDetails != null) {
                    logFacebookCTPurchaseInitiatedEvent(selectedSkuDetails)
                }
            }
        }
    }
    private fun logPurchaseProductEvent(skuDetails: SkuDetails) {
        val parameters = Bundle().apply {
            // priceAmountMicros is in millionths of the currency unit, so a price of 4.99 is
            // logged as 4990000.
            putLong(PRICE, skuDetails.priceAmountMicros)
            putString(CURRENCY, skuDetails.priceCurrencyCode)
            putString(DESCRIPTION, RECEIPT_TYPE)
        }
        eventsLogger!!.logEvent(FACEBOOK_EVENT_ADDTOCART, parameters)
    }
    private fun logFacebookCTPurchaseInitiatedEvent(skuDetails: SkuDetails) {
        val skuDetailsId = skuDetails.sku
        // Classifies by substring of the sku id: the monthly suffix is checked first, then the
        // yearly one, and anything else falls back to Monthly Premium.
        val productPeriod = if (skuDetailsId.contains(ProductSuffix.MONTHLY.stringValue)) "Monthly Premium" else if (skuDetailsId.contains(ProductSuffix.YEARLY.stringValue)) "Yearly Premium" else "Monthly Premium"
        val params = Bundle().apply {
            putString(PRODUCT_ID, skuDetailsId)
        }
        //facebook logger
        eventsLogger!!.logEvent(FACEBOOK_EVENT_PURCHASE_INITIATED, params)
        //facebook event CTA select
        eventsLogger!!.logEvent("AA_Application Premium Select")
        //clever tap logger
        cleverTapEventsLogger.logPurchaseInitiatedEvents("Purchase Initiated", productPeriod, skuDetails)
    }

    private fun logFacebookCTPurchaseCompleteEvent(skuDetails: SkuDetails) {
        logger.log("logFacebookCTPurchaseCompleteEvent")
        val bundle = Bundle().apply {
            putString(PRODUCT_CURRENCY, skuDetails.priceCurrencyCode)
        }
        val identifier = skuDetails.sku
        bundle.putString(PRODUCT_ID, identifier)
        //<product identifier>.<monthly/yearly>.<integer number of autorenewable periods>.<currencyabbreviation>.<freemonths if any>
        var currencySym = ""
        // Splits the sku on dots and keeps the last segment containing usd, so
        // premium.monthly.1.usd gives usd; when no segment matches, the symbol stays empty.
        val identifierArray = identifier.split("\\.".toRegex()).toTypedArray()
        for (s in identifierArray) {
            if (s.contains("usd")) {
                currencySym = s
            }
        }

        val priceAmountMicros = skuDetails.priceAmountMicros
        // Revenue is 70% of the price and stays in micros, so 9990000 becomes 6993000.0.
        val revenue = 0.7 * priceAmountMicros
        bundle.putDouble(PRODUCT_REVENUE, revenue)

        //facebook logger
        eventsLogger!!.logEvent(FACEBOOK_EVENT_PURCHASE_COMPLETE, bundle)
        //clevertap logger
        cleverTapEventsLogger.logPurchaseCompletedEvents("Purchase Complete", identifier, priceAmountMicros.toString(), currencySym, revenue, skuDetails.priceCurrencyCode)
    }

    private fun logFacebookPurchaseEvent(skuDetails: SkuDetails) {
        val purchaseParams = Bundle().apply {
            putLong(PRICE, skuDetails.priceAmountMicros)
            putString(CURRENCY, skuDetails.priceCurrencyCode)
        }
        if (eventsLogger == null) {
            eventsLogger = AppEventsLogger.newLogger(context)
        }
        eventsLogger!!.logEvent(FACEBOOK_EVENT_PURCHASES, purchaseParams)
    }

    //queries the subscription sku details of the given products
    private fun querySkuDetailsAsync(products : List<String>,
                             listener: SkuDetailsResponseListener)
    {
        val params = createSkuDetailSubsParams(products)
         getBillingClientInstance().querySkuDetailsAsync(params,listener)
    }

    //overload without a product list queries the app's products
    private fun querySkuDetailsAsync(listener: SkuDetailsResponseListener) {
        querySkuDetailsAsync(products, listener)
    }

    /**
     * Always requests the SUBS type, whatever ids are passed in.
     */
    private fun createSkuDetailSubsParams(products: List<String>): SkuDetailsParams {
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(products).build()
        return params
    }

    /**
     * Needs both connectivity, as InternetReachabilityManager reports it, and a connected billing
     * client.
     */
    private fun canGetSkuDetails() : Boolean {
        return InternetReachabilityManager.isOnline() && isBillingProcessorInitialized()
    }

    //runs the function through an Rx completable that is disposed on detach
    private fun runOnUiThreadSafely(function: () -> Unit) {
        // Exceptions thrown by function go to logOnError rather than escaping, and the Disposable
        // is registered so that detaching cancels work that has not yet run.
        registerDetachAction(Completable
                .complete()
                .ioCompletable()
                .subscribe(Action(function), logOnError))
    }

    //starts listening to the billing API callbacks
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun initListeners() {
        // ON_START and ON_STOP pair the adds with the removes; the handler keeps plain lists, so a
        // second start without a stop would register the same listener twice.
        billingHandlerSingleton.addListener(onPurchased)
        billingHandlerSingleton.addErrorListener(onBillingErrorLoggingWrapper)
    }
    //stops listening to the billing API callbacks
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun cleanupListeners() {
        billingHandlerSingleton.removeListener(onPurchased)
        billingHandlerSingleton.removeErrorListener(onBillingErrorLoggingWrapper)
    }

     // Todo need to implement Appsflyer logging
     private fun logAppsFlyerEvent(transactionDetails: Purchase, skuDetails: SkuDetails) {

    }



    //shared billing client, created lazily with the shared billing handler as its listener
    private class BillingClientSingleton {

        companion object {
            private var billingClient: BillingClient? = null

            /**
             * Built once, on the first call, with pending purchases enabled and the shared handler
             * as listener; later calls ignore their context and return the same client.
             */
            fun getInstance(context: Context): BillingClient {
                if (billingClient == null) {
                    billingClient = BillingClient.newBuilder(context)
                            .enablePendingPurchases()
                            .setListener(billingHandlerSingleton)
                            .build()
                }
                return billingClient!!
            }
        }

    }

    private class BillingHandler : PurchasesUpdatedListener {
        private val listeners: MutableList<OnPurchasesUpdated> = mutableListOf()
        private val errorListeners: MutableList<OnBillingError> = mutableListOf()
        /**
         * Fans out one billing update: an OK result wraps the purchases in a single Event handed
         * to every purchase listener, and any other code becomes error details handed to every
         * error listener.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            val responseCode = billingResult.responseCode
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                val event = Event(PurchasesMetadata(billingResult, purchases))
                listeners.forEach { i: OnPurchasesUpdated -> i.onPurchasesUpdated(event) }

            } else {
                val billingErrorDetails = billingResult.toBillingErrorDetails()
                val eventDetails = Event(billingErrorDetails)
                errorListeners.forEach { i -> i.onBillingError(eventDetails) }
            }
        }

        fun addListener(listener: OnPurchasesUpdated) {
            listeners.add(listener)
        }

        fun addErrorListener(listener: OnBillingError) {
            errorListeners.add(listener)
        }

        fun removeListener(listener: OnPurchasesUpdated) {
            // MutableList.remove drops only the first equal entry, so each add needs its own
            // remove.
            listeners.remove(listener)
        }

        fun removeErrorListener(listener: OnBillingError) {
            errorListeners.remove(listener)
        }

    }

    /**
     * purchases may be null, which the manager treats as an empty list.
     */
    class PurchasesMetadata(val billingResult: BillingResult, val purchases: List<Purchase>?)

    interface OnPurchasesUpdated {
        fun onPurchasesUpdated(metadata: Event<PurchasesMetadata>)
    }

    interface OnBillingError {
        fun onBillingError(billingErrorDetails: Event<BillingErrorDetails>)
    }

    //listeners registered on the shared billing handler while this manager is started
    private val onPurchased : OnPurchasesUpdated =
            object : OnPurchasesUpdated {
                override fun onPurchasesUpdated(metadata: Event<PurchasesMetadata>) {

                    // Every registered manager receives the same Event instance, so this check
                    // decides whether this manager still acts on it.
                    if(metadata.hasBeenHandled) {
                        return
                    }
                    val c = metadata.contentIfNotHandled!!
                    logger.logBillingResult(c.billingResult)
                    runOnUiThreadSafely {
                        this@SubsPaymentManager.onPurchasesUpdated(c.purchases ?: emptyList())
                    }
                }
            }

    private val onBillingErrorLoggingWrapper  = object : OnBillingError {
        override fun onBillingError(billingErrorDetails: Event<BillingErrorDetails>) {
            // Logs at once on the calling thread, then hides the loader and posts the error
            // through runOnUiThreadSafely; local failures call this wrapper directly, besides its
            // registration on the handler.
            logger.logBillingErrorDetails(billingErrorDetails.peekContent())
            runOnUiThreadSafely {
                loader?.hideLoading()
                onBillingErrorLiveData.value = billingErrorDetails
            }
        }

    }

    private fun registerDetachAction(disposable: Disposable) {
        // The disposable is disposed only when the component detaches, not when its work
        // completes.
        disposableComponent.registerDetachAction { disposable.dispose() }
    }


}
