package com.tellalio.android.argus.ads

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.post_premium_purchase.PostPremiumActivity
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ToastUtils

/**
 * Util helping class to help with setting up a UI bindings for the payment view model.
 *
 * This class provides setup for:
 *   - Loading setup for the view based on the provided Loadable object
 *   - Error handling with default error toasting behaviour
 *   - Navigation failover behaviour if there is missing required information in order to proceed
 *     with a requested paid operation such as missing user account in Tellalio
 *   - Display of error messages
 *   ...
 *
 *   The main things which need to be implemented by the user of this setup are:
 *   - The onSkuDetailsLoadedLiveData which would provide the price information and other
 *     detailed information about each particular product which is desired. Bear in mind
 *     that settings him up into the UI is up to the users of this setup.
 */
open class PaymentViewModelUiSetup(protected val viewModel: PaymentViewModel,
                                   protected val lifecycleOwner: LifecycleOwner,

                                   val context : Context,
                                   protected val loadable: Loadable)
{
    protected val lifecycle = lifecycleOwner.lifecycle

    /**
     * Main entry point for the setup of the screen associated with this view model.
     */
    open fun setup() {
        Log.d("PaymentViewModelUiSetup", lifecycleOwner.toString())

        // Runs first and on every setup call. Each call to init builds a new SubsPaymentManager
        // and new mediators for lifecycleOwner.
        setupViewModel()
        setupLoading()
        setupErrorHandling()
        setupPremiumPurchaseActivityNavigation()
        setupShowAuthDialog()
        setupPostPurchaseActivityNavigation()
    }

    protected open fun setupPostPurchaseActivityNavigation() {
        // Observers are bound to lifecycleOwner and stop with it. context is used to start each
        // activity.
        viewModel.postPremiumPurchaseActivityNavigationLiveData.observe(lifecycleOwner, Observer {
            PostPremiumActivity.start(context)
        })
    }

    /**
     * These LiveData keep their last value, so an observer registered later on the same view model
     * receives it at once. For example, the dialog would show again.
     */
    protected open fun setupShowAuthDialog() {
        viewModel.showAuthenticateDialogLiveData.observe(lifecycleOwner, {
            PurchaseActivationDialog(context).show()
        })
    }

    protected open fun setupPremiumPurchaseActivityNavigation() {
        viewModel.premiumPurchaseActivityNavigationLiveData.observe(lifecycleOwner, Observer {
            PremiumPurchaseActivity.start(context)
        })
    }

    protected open fun setupErrorHandling() {
        // The text comes from BillingErrorDetails.createUserMessage and is shown as a long toast.
        viewModel.onErrorLiveData.observe(lifecycleOwner, {
            ToastUtils.makeInfoToast(context, it, Toast.LENGTH_LONG).show()
        })
    }

    protected open fun setupLoading() {
        // loadingLiveData is filled with postValue, so updates arrive on the main thread and rapid
        // changes may be merged.
        viewModel.loadingLiveData.observe(lifecycleOwner, {
            loadable.setLoadingVisible(it)
        })
    }

    protected open fun setupViewModel() {
        viewModel.init(lifecycleOwner)
    }
}
