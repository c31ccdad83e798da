/*
 * Backs the payment screen by fetching a checkout address from CoachingService and exposing it,
 * along with the loading state, through LiveData. Screen closing is signalled through two
 * PublishSubjects. loadPaymentUrl turns the loader on before the request. On failure the loader is
 * turned off and no address is posted.
 */
package com.tellalio.android.argus.coaching.diabetesCoaching.payment

import android.app.Application
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.tellalio.android.argus.coaching.CoachingService
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.framework.DisposableViewModel

import io.reactivex.subjects.PublishSubject

class DiabetesCoachingPaymentViewModel(application: Application) : DisposableViewModel(application), Loadable {

    private val coachingService: CoachingService = CoachingService.Default()

    val webViewUrlLiveData = MutableLiveData<Uri>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Both subjects emit only to current subscribers, so an event sent with nothing subscribed is
     * lost.
     */
    val finishNavigation = PublishSubject.create<Any>()
    val finishAffinityNavigation = PublishSubject.create<Any>()
    fun loadPaymentUrl(uri: Uri) {
        setLoadingVisible(true)
        disposeOnDetach(
                uri
                        .let {
                                 // After a successful request, loadingLiveData stays true. In the
                                 // activity, the page-finish callback hides the loader.
                                 coachingService
                                         .createCheckoutUrl(it)
                                         .ioSingle()
                                         .subscribe({ checkoutUri ->
                                                        webViewUrlLiveData.value = checkoutUri
                                                    }, {
                                                        setLoadingVisible(false)
                                                    })
                         }
        )
    }

    override fun setLoadingVisible(visible: Boolean) {
        // LiveData.setValue must be called on the main thread, so the request callbacks above must
        // deliver there.
        loadingLiveData.value = visible
    }

    fun onHandleUri(uri: Uri): Boolean {
        // A null path gives false. For example, "/stripe-checkout/cancel/x" matches the prefix,
        // but "/stripe-checkout" does not.
        if (uri.encodedPath?.startsWith(FINISH_NAVIGATION_URL_ENCODED_PATH) == true) {
            finishNavigation.onNext(Any())
            return true
        }
        return false
    }

    fun onCoachUriHandled() {
        finishAffinityNavigation.onNext(Any())
    }

    companion object {
        private const val FINISH_NAVIGATION_URL_ENCODED_PATH = "/stripe-checkout/cancel"
    }
}
