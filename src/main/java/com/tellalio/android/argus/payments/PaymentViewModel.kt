/*
 * Connects a subscription billing manager to screen state exposed as LiveData, and formats price
 * text for display. `init` must run before any purchase, because it creates `paymentManager` with
 * a fixed list of product IDs. It then relays the manager's product, success and error events into
 * this class's own LiveData. `purchaseProduct` turns loading on, and the success or error handler
 * turns it off again. `evaluateExpression` and `originalPriceAsString` fill text templates with
 * prices and do not touch the billing state.
 */
package com.tellalio.android.argus.payments

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.google.android.gms.common.logging.Logger
import java.math.BigDecimal
import java.math.RoundingMode

class PaymentViewModel(application: Application) : DisposableViewModel(application), Loadable, LifecycleObserver {

    fun setPremiumPurchaseListener(listener: PremiumPurchaseListener) {
        this.premiumPurchaseListener = listener
    }

    // Observables
    val loadingLiveData = MutableLiveData<Boolean>()
    val onProductDetailsLoadedLiveData = MutableLiveData<List<ProductDetails>>()
    val onErrorLiveData = MutableLiveData<String>()
    val showAuthenticateDialogLiveData = MutableLiveData<Unit>()
    val premiumPurchaseActivityNavigationLiveData = MutableLiveData<Unit>()
    val postPremiumPurchaseActivityNavigationLiveData = MutableLiveData<Unit>()
    val onRefreshLiveData = MutableLiveData<Unit>()

    /**
     * Set only in `init`; calling `purchaseProduct` before `init` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var paymentManager: NewSubsPaymentManager
    private val logger = Logger("PaymentViewModel")
    /**
     * May stay null, in which case a purchase still updates the LiveData but no callback fires.
     */
    private var premiumPurchaseListener: PremiumPurchaseListener? = null

    // Interface for premium purchase listener
    interface PremiumPurchaseListener {
        fun onPremiumPurchaseSuccess()
    }

    fun init(lifecycleOwner: LifecycleOwner) {
        paymentManager = NewSubsPaymentManager(
                this,
                getApplication<Application>().applicationContext,
                listOf(
                    "com.fitnessbuddy.premium.and.1m.event",
                    "com.fitnessbuddy.premium.and.1m.standard",
                    "com.fitnessbuddy.premium.and.1y",
                    "com.fitnessbuddy.premium.and.1y.trial",
                    "com.fitnessbuddy.premium.and.1y.3d.nm",
                    "com.fitnessbuddy.premium.and.1y.te1",
                    "com.fitnessbuddy.premium.and.1y.te2",
                    "com.fitnessbuddy.premium.and.1y.3dtrial",
                    "com.fitnessbuddy.premium.and.1y.7dtrial",
                    "com.fitnessbuddy.premium.fbandroidfree.1m",
                    "com.fitnessbuddy.premium.fbandroidfree.1m.10usd",
                    "com.fitnessbuddy.premium.fbandroidfree.1y",
                    "com.fitnessbuddy.premium.fbandroidfree.1y.30usd",
                    "com.fitnessbuddy.premium.fbandroidfree.1y.30usd.trial.7d"
                )
        )

        setupObservers(lifecycleOwner) // Pass lifecycleOwner for LiveData observation
        // The manager is registered on the same owner, so it follows that screen's lifecycle
        // events.
        lifecycleOwner.lifecycle.addObserver(paymentManager) // Observe lifecycle for paymentManager
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun setupObservers(lifecycleOwner: LifecycleOwner) {
       // Each relay is bound to `lifecycleOwner`, so it delivers on the main thread and stops once
       // that owner is destroyed.
       paymentManager.onProductDetailsLoaded.observe(lifecycleOwner) { productDetailsList ->
            onProductDetailsLoadedLiveData.value = productDetailsList
        }
        paymentManager.onPurchaseSuccess.observe(lifecycleOwner) { purchase ->
            handleSuccessfulPurchase(purchase)
        }



        paymentManager.onBillingError.observe(lifecycleOwner) { billingResult ->
            handleBillingError(billingResult)
        }
    }

    fun purchaseProduct(productDetails: ProductDetails, activity: Activity) {
        loadingLiveData.value = true
        paymentManager.initiatePurchase(activity, productDetails)
    }

    private fun handleSuccessfulPurchase(purchase: Purchase) {
        Log.d("PaymentViewModel", "handleSuccessfulPurchase")
        loadingLiveData.value = false

        // Trigger post-purchase actions
        postPremiumPurchaseActivityNavigationLiveData.value = Unit
        onRefreshLiveData.value = Unit
        premiumPurchaseListener?.onPremiumPurchaseSuccess()
    }

    private fun handleBillingError(billingResult: BillingResult) {
        loadingLiveData.value = false
        // Any billing error clears loading first. A user cancel shows nothing, `ERROR` shows fixed
        // text, and every other code shows the client's debug message.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // User canceled the purchase, no need to show an error
            }
            BillingClient.BillingResponseCode.ERROR -> {
                onErrorLiveData.value = "An error occurred during billing."
            }
            else -> {
                onErrorLiveData.value = "Billing error: ${billingResult.debugMessage}"
            }
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // `postValue` allows calls from any thread, unlike the `.value` writes elsewhere, which
        // require the main thread.
        loadingLiveData.postValue(visible)
    }

    fun evaluateExpression(expression: String, price : Double, isOriginalPrice: Boolean, disc : Double, currencySymbol : String): String {
        // Replace every {...} placeholder, last to first so earlier match ranges stay valid
        var newExpr = expression
        // The non-greedy pattern ends each match at the first closing brace, so braces do not
        // nest. The ranges come from the unmodified `expression`.
        Regex("\\{.*?\\}").findAll(expression).toList().asReversed().forEach { matchResult ->
            val variableName = matchResult.value.let {
                var item = it
                // Any placeholder containing "$" is replaced entirely by the currency symbol plus
                // a price. For example, with symbol "€" and price 9.999, "{$}" becomes "€9.99".
                if (item.contains("$")) {
                    var newValue = ""
                    if (isOriginalPrice) {
                        newValue = originalPriceAsString(disc, price)
                    }
                    else {
                        // Building from `price.toString()` keeps the short decimal form, and
                        // `RoundingMode.DOWN` truncates rather than rounds: 9.999 becomes "9.99".
                        newValue = BigDecimal(price.toString()).setScale(2, RoundingMode.DOWN).toString()
                    }
                    item = currencySymbol +newValue

                }
                else
                    item = item.trim('{', '}')
                return@let item
            }
            newExpr = newExpr.replaceRange(matchResult.range, variableName)
        }
        return newExpr
    }
    fun originalPriceAsString(discount : Double, price : Double): String {
        // This undoes a percentage discount. With price 30 and discount 50, 30 / 0.5 gives 60.0.
        // The discount must stay below 100: at 100 the quotient is infinite, and the `BigDecimal`
        // constructor below throws `NumberFormatException` on "Infinity".
        var actualX = (price / (1 - (discount)/ 100));
        // The value is rounded up to a whole unit and then 0.01 is subtracted. For example, 60.0
        // gives 59.99 and 31.25 gives 31.99.
        var newactualX =  Math.ceil(actualX) - 0.01;
        var priceStr = BigDecimal(newactualX.toString()).toString();
        return priceStr;
    }
}
