/*
 * onGetStarted emits on one of two PublishSubjects: the deeplink from
 * AZB.getCoachingPaymentPageDeeplink() on coachingPaymentActivityNavigation, or a placeholder
 * object on finishNavigation when that deeplink is null. A PublishSubject delivers only to
 * observers already subscribed, so the screen must subscribe before the button can fire.
 */
package com.tellalio.android.argus.coaching.diabetesCoaching.offer

import android.app.Application
import android.net.Uri
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import io.reactivex.subjects.PublishSubject

/** Get Started opens the coaching payment page that the app settings name, or closes the offer. */
class DiabetesCoachingOfferViewModel(application: Application) : DisposableViewModel(application) {

    val coachingPaymentActivityNavigation: PublishSubject<Uri> = PublishSubject.create()
    val finishNavigation: PublishSubject<Any> = PublishSubject.create()

    fun onGetStarted() {
        val paymentPage = AZB.getCoachingPaymentPageDeeplink()
        if (paymentPage != null) {
            coachingPaymentActivityNavigation.onNext(paymentPage)
        } else {
            finishNavigation.onNext(Any())
        }
    }
}
