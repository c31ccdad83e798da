/*
 * Drives a Play Billing subscription purchase and reports each outcome through LiveData.
 * Construction connects the BillingClient, and a successful setup queries subscription details for
 * productIds, caching them by product ID for initiatePurchase and the later acknowledgement step.
 * A completed purchase arrives in purchaseUpdateListener and is acknowledged. Its JSON is then
 * wrapped in an UpdateReceipt, stored as pending, and uploaded to the API when a user is logged
 * in. Upload success clears the pending receipt and rechecks premium status. Rx subscriptions end
 * when disposableComponent detaches, and endBillingConnection closes the client.
 */
package com.tellalio.android.argus.payments

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.tellalio.android.argus.ads.BillingErrorDetails
import com.tellalio.android.argus.ads.BillingErrorReason
import com.tellalio.android.argus.ads.Event
import com.tellalio.android.argus.ads.PaymentLogger
import com.tellalio.android.argus.ads.SubsPaymentManager
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.UpdateReceipt
import com.tellalio.android.argus.api.model.WorkoutPlanUpdateSubscribedReceiptModel
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.WorkoutPlanUpdateSubscribedReceiptRequest
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.premium.PremiumReceiptUploader
import com.tellalio.android.argus.utils.framework.DisposableComponent
import com.tellalio.android.argus.utils.ioCompletable
import com.tellalio.android.argus.utils.logOnError

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

class NewSubsPaymentManager(
       private val disposableComponent: DisposableComponent,
        private val context: Context,
        private val productIds: List<String>
) : LifecycleObserver {

    /**
     * Filled only from successful detail queries and read in acknowledgePurchase. A purchase whose
     * product was never loaded here is acknowledged, but its receipt is not uploaded.
     */
    private val productDetailsMap: MutableMap<String, ProductDetails> = mutableMapOf()
    val onProductDetailsLoaded = MutableLiveData<List<ProductDetails>>()
    val onPurchaseSuccess = MutableLiveData<Purchase>()
    val onBillingError = MutableLiveData<BillingResult>()
    /**
     * Carries receipt-stage failures (not logged in, API error), whereas onBillingError carries
     * BillingResult failures from the client.
     */
    val onBillingErrorLiveData = MutableLiveData<Event<BillingErrorDetails>>()

    private val logger = PaymentLogger(LOG_TAG)

    /**
     * Receives the outcome of every billing flow launched by initiatePurchase. A user cancel is
     * dropped without a report; any other non-OK code, or OK with a null list, is posted to
     * onBillingError.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            onBillingError.postValue(billingResult)
        }
    }

    /**
     * Declared after purchaseUpdateListener because the builder reads it during property
     * initialization. The init block below must follow this property for the same reason, since
     * Kotlin runs initializers top to bottom.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()

    init {
        startBillingConnection()
    }

    /**
     * Reconnects immediately each time the service disconnects and re-queries details after every
     * successful setup, so productDetailsMap can be refilled more than once.
     */
    private fun startBillingConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails()
                } else {
                    onBillingError.postValue(billingResult)
                }
            }

            override fun onBillingServiceDisconnected() {
                startBillingConnection()
            }
        })
    }

    private fun queryProductDetails() {
        // With no IDs the query is skipped, and an empty list is still posted so observers of
        // onProductDetailsLoaded receive a value.
        if (productIds.isNotEmpty()) {
            val productList = productIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
            }
            val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()

            billingClient.queryProductDetailsAsync(params) { billingResult: BillingResult, productDetailsList: MutableList<ProductDetails> ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                    for (productDetail in productDetailsList) {
                        productDetailsMap[productDetail.productId] = productDetail
                    }
                    onProductDetailsLoaded.postValue(productDetailsList)
                } else {
                    onBillingError.postValue(billingResult)

                }
            }
        } else {
            onProductDetailsLoaded.postValue(emptyList())
        }
    }

    /**
     * Only the first subscription offer is used. The return value of launchBillingFlow is not
     * checked, so the purchase result is seen only through purchaseUpdateListener.
     */
    fun initiatePurchase(activity: Activity, productDetails: ProductDetails) {
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken

        if (offerToken != null) {
            val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
            billingClient.launchBillingFlow(activity, billingFlowParams)
        } else {
            // A product with no subscription offers cannot be bought here, so a built ERROR result
            // is posted instead.
            val billingResult = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                    .setDebugMessage("Offer token is missing for subscription.")
                    .build()
            onBillingError.postValue(billingResult)
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending and other non-purchased states are ignored. onPurchaseSuccess is posted before
        // the asynchronous acknowledgement finishes, so it does not mean the receipt was uploaded.
        // Already-acknowledged purchases skip acknowledgement and, with it, the upload.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            }
            onPurchaseSuccess.postValue(purchase)
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the first product of the purchase is used to look up details; a null ID or
                // a product that was never loaded leads to the warning branch.
                val productId = purchase.products.firstOrNull()
                val productDetails = productDetailsMap[productId]

                if (productDetails != null) {
                    com.tellalio.android.argus.utils.Log.d("NewSubsPaymentManager", "Acknowledged purchase for product: ${productDetails.productId}")
                       handleProductPurchase(productDetails, purchase)
                } else {
                    com.tellalio.android.argus.utils.Log.w("NewSubsPaymentManager", "ProductDetails not found for productId: $productId")
                }
            } else {
                onBillingError.postValue(billingResult)
            }
        }
    }

    private fun handleProductPurchase(product: ProductDetails, purchase: Purchase) {

        // The raw originalJson string becomes the receipt payload.
        val purchaseReceipt = purchase.originalJson

        // The upload starts from the Rx completion action rather than directly inside the
        // acknowledgement callback, and its disposable is registered for detach.
        runOnUiThreadSafely {
            updateReceiptToServer(product, purchaseReceipt)
        }
    }
    private fun updateReceiptToServer(product: ProductDetails, purchaseReceipt: String) {
        logger.log("updateReceiptToServer started")
        // Duration is chosen from the product ID: an ID containing "1y" is passed as yearly, and
        // any other ID as not yearly.
        val duration = PremiumReceiptUploader.getDuration(containsYearlyProduct(product))
        val receipt = UpdateReceipt(duration, RECEIPT_TYPE, product.productId, purchaseReceipt)
        // Stored before the login check, so the receipt is kept if the user is logged out or the
        // upload fails; only onPremiumBuySuccess clears it.
        PremiumPurchaseActivity.setPendingReceipt(context, receipt.toString())
        if (SessionController.isUserLoggedIn()) {
            sendReceiptToTellalioAPI(receipt)
        } else {
            val billingErrorDetails = BillingErrorDetails(BillingErrorReason.USER_NOT_LOGGED_IN)
            onBillingErrorLoggingWrapper.onBillingError(Event(billingErrorDetails))
        }
    }

    private fun sendReceiptToTellalioAPI(updateReceipt: UpdateReceipt) {
        // The same receipt string that was stored as pending is sent. Each callback ends in a
        // method that reports through logger and LiveData.
        API.getInstance().asyncCallRequest<WorkoutPlanUpdateSubscribedReceiptModel>(
                WorkoutPlanUpdateSubscribedReceiptRequest(updateReceipt.toString()),
                object : API.OnAPIAsyncResponse<WorkoutPlanUpdateSubscribedReceiptModel> {
                    override fun onAPIRequestSuccess(
                            request: APIRequest<WorkoutPlanUpdateSubscribedReceiptModel>,
                            model: WorkoutPlanUpdateSubscribedReceiptModel
                    ) {
                        com.tellalio.android.argus.utils.Log.d("NewSubsPaymentManager", "Receipt update success")
                        onPremiumBuySuccess(model)
                    }

                    override fun onAPIRequestFailure(
                            request: APIRequest<WorkoutPlanUpdateSubscribedReceiptModel>,
                            exception: APIException
                    ) {
                        com.tellalio.android.argus.utils.Log.d("NewSubsPaymentManager", "Receipt update failure")
                        onReceiptUploadFailure(exception)
                    }
                }
        )
    }


    private fun onReceiptUploadFailure(exception: APIException) {
        logger.log(exception)
        val billingErrorDetails = BillingErrorDetails(BillingErrorReason.TELLALIO_API_ERROR)
        onBillingErrorLoggingWrapper.onBillingError(Event(billingErrorDetails))
    }

    /**
     * The response model is not inspected, so the request's success alone clears the pending
     * receipt. The status-check subscription is disposed on detach, and only its error is logged.
     */
    private fun onPremiumBuySuccess(response: WorkoutPlanUpdateSubscribedReceiptModel) {
        logger.log("onPremiumBuySuccess")

        PremiumPurchaseActivity.setPendingReceipt(context, null)

        logger.infoLog("Receipt update done successfully.")

        val premiumStatusHandler = PremiumStatusHandler().checkAndSetUserStatus()
        premiumStatusHandler.subscribe { status, error ->
            error?.let {
                logger.log(it)
            }
        }.also(this::registerDetachAction)
    }

    /**
     * Ties the disposable's lifetime to disposableComponent, so any work still running is disposed
     * when the component detaches.
     */
    private fun registerDetachAction(disposable: Disposable) {
        disposableComponent.registerDetachAction { disposable.dispose() }
    }
    /**
     * Substring match anywhere in the ID, so "plan.1y" and "plan.11y" both count as yearly, while
     * "plan.1m" does not.
     */
    fun containsYearlyProduct(product: ProductDetails): Boolean {
        return product.productId.contains("1y")
    }

    /**
     * Logs each error's details first, then sets onBillingErrorLiveData through
     * runOnUiThreadSafely rather than with postValue.
     */
    private val onBillingErrorLoggingWrapper: SubsPaymentManager.OnBillingError = object: SubsPaymentManager.OnBillingError {
        override fun onBillingError(billingErrorDetails: Event<BillingErrorDetails>) {
            logger.logBillingErrorDetails(billingErrorDetails.peekContent())
            runOnUiThreadSafely {
                onBillingErrorLiveData.value = billingErrorDetails
            }
        }
    }
    /**
     * Subscribes to an already-complete Completable passed through ioCompletable, so function runs
     * as its completion action. Errors go to logOnError, and the subscription is registered for
     * disposal on detach.
     */
    private fun runOnUiThreadSafely(function: () -> Unit) {
        Completable.complete()
                .ioCompletable()
                .subscribe(function, logOnError)
                .also(::registerDetachAction)
    }


    /**
     * Closes the client; nothing in this class calls it, so the owner must.
     */
    fun endBillingConnection() {
        billingClient.endConnection()
    }

    companion object {
        /**
         * LOG_TAG names the PaymentLogger, while the direct Log calls use "NewSubsPaymentManager".
         * RECEIPT_TYPE goes into every UpdateReceipt.
         */
        private const val LOG_TAG = "SubsPaymentManager"
        private const val RECEIPT_TYPE = "com.fitnessbuddy.premium"

    }
}
