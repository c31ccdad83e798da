package com.tellalio.android.argus.ads

import android.app.Activity
import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.android.billingclient.api.SkuDetails
import com.tellalio.android.argus.api.model.WorkoutPlanUpdateSubscribedReceiptModel
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableViewModel

/**
 * The view model through which payment operations could be performed.
 *
 * The main functionality for this payment view model is the ability to set up a UI by using
 * the [PaymentViewModelUiSetup] on each UI screen which is going to set up a UI using this
 * view model. Some of this capabilities inlude, loading, validation error display, navigation
 * to premium purchase activity on missing user identifier, display activation dialog on the
 * missing user account in Tellalio.
 *
 * Working from the onSkuDetailsLoadedLiveData would provide the price information and other
 * detailed information about each particular product which is desired. Bear in mind that
 * settings him up into the UI is up to the users of this view model.
 *
 * Once the price details are shown to the user, their identifier and referral code can be used
 * in order to purchase the product via the purchaseProduct method.
 *
 */
open class PaymentViewModel(application : Application) : DisposableViewModel(application), Loadable, LifecycleObserver {

    companion object {
        private val LOG_TAG = "PaymentViewModel"
    }

    /**
     * Set only in init. Calling purchaseProduct before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentManager : SubsPaymentManager

    val loadingLiveData = MutableLiveData<Boolean>()
    val onSkuDetailsLoadedLiveData = MutableLiveData<List<SkuDetails>>()
    val onErrorLiveData = MutableLiveData<String>()
    val showAuthenticateDialogLiveData = MutableLiveData<Any>()
    val premiumPurchaseActivityNavigationLiveData = MutableLiveData<Any>()
    val postPremiumPurchaseActivityNavigationLiveData = MutableLiveData<Any>()
    val onRefreshLiveData  = MutableLiveData<Any>()

    fun init(lifecycleOwner: LifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle

        // Create the internal payment manager
        paymentManager = SubsPaymentManager(this)
        // This view model is passed as the Loadable, so the manager's loading state reaches
        // loadingLiveData through setLoadingVisible.
        paymentManager.loader = this

        Log.d(LOG_TAG, "PaymentViewModel init")

        // Initialize the different mediators
        initPaymentManagerMediators(lifecycleOwner)

        // addObserver brings a new observer up to the current lifecycle state right away. The
        // mediators are wired first, so paymentManager gets its callbacks only after its LiveData
        // sources already have a listener.
        lifecycle.addObserver(this)
        lifecycle.addObserver(paymentManager)
    }

    private fun initPaymentManagerMediators(lifecycleOwner: LifecycleOwner) {
        // Initialize the payment manager onSkuDetailsLoadedLiveData media
        MediatorLiveData<Event<List<SkuDetails>>>().apply {

            // A MediatorLiveData listens to its sources only while it has an active observer. The
            // empty Observer keeps each mediator active for lifecycleOwner so the EventObserver
            // actually runs.
            addSource(paymentManager.onSkuDetailsLoadedLiveData,
                EventObserver<List<SkuDetails>> { list ->
                    onSkuDetailsLoadedLiveData.value = list
                })
        }.observe(lifecycleOwner, Observer { })

        // Observe user errors and act accordingly
        MediatorLiveData<Event<BillingErrorDetails>>().apply {
            // EventObserver passes each error on at most once, even if the source re-emits the
            // same Event.
            addSource(
                paymentManager.onBillingErrorLiveData,
                EventObserver<BillingErrorDetails> { billingErrorDetails ->
                    when (billingErrorDetails.reason) {
                        // These two reasons lead to a dialog or a navigation instead of a message.
                        // Every other reason is shown as text from createUserMessage.
                        BillingErrorReason.USER_NOT_LOGGED_IN -> {
                            // The value carries no data, and observers react only to the emission
                            // itself.
                            showAuthenticateDialogLiveData.value = Any()
                        }
                        BillingErrorReason.IDENTIFIER_WAS_NULL -> {
                            premiumPurchaseActivityNavigationLiveData.value = Any()
                        }
                        else -> {
                            onErrorLiveData.value = billingErrorDetails.createUserMessage()
                        }
                    }

                })
        }.observe(lifecycleOwner, Observer { })

        // When we have successful billing, navigate to post premium and refresh the data
        MediatorLiveData<Event<WorkoutPlanUpdateSubscribedReceiptModel>>().apply {
            addSource(
                paymentManager.onBillingSuccessfulLiveData,
                EventObserver<WorkoutPlanUpdateSubscribedReceiptModel> {
                    // The receipt model is ignored. A successful purchase triggers both navigation
                    // and a refresh.
                    postPremiumPurchaseActivityNavigationLiveData.value = Any()
                    onRefreshLiveData.value = Any()
                })
        }.observe(lifecycleOwner, Observer { })
    }

    // Start product purchase from a fragment.
    fun purchaseProduct(identifier : String?, referralCode : String?, fragment: Fragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        purchaseProduct(identifier, referralCode, fragment.requireActivity())
    }

    // Start product purchase from an activity
    fun purchaseProduct(identifier : String?, referralCode : String?, activity: Activity) =
        paymentManager.purchaseProduct(identifier, referralCode, activity)

    /**
     * postValue lets callers report loading from any thread. Several posts made before the main
     * thread runs keep only the last value.
     */
    override fun setLoadingVisible(visible: Boolean) {
        loadingLiveData.postValue(visible)
    }
}
