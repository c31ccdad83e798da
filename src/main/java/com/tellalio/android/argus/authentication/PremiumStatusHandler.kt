/*
 * Keeps the user's premium status, stored in the shared UserProfile.premiumStatus, in step with
 * the backend and pushes each non-null change to registered observers. checkAndSetUserStatus
 * fetches and parses the status, then passes it to setPremiumStatus, which writes the shared value
 * and calls the companion's notifyObservers. The observable lives in the companion, so every
 * instance and every static caller share one observer list. Each observer is tied to the main
 * looper and gets the current value as soon as it is added.
 */
package com.tellalio.android.argus.authentication

import android.os.Looper

import com.tellalio.android.argus.api.ApiProvider
import com.tellalio.android.argus.api.apis.PremiumApi
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.ObjectMapperProvider
import com.tellalio.android.argus.utils.Observer
import com.tellalio.android.argus.utils.ioSingle

import io.reactivex.Single

import javax.annotation.CheckReturnValue

/**
 * Contains logic related to handling premium status of user.
 *
 * Use [checkAndSetUserStatus] methods to sync premium status with backend.
 *
 *
 * Use [addPremiumObserver] methods to track premium status.
 *
 */
class PremiumStatusHandler {
    val api: PremiumApi =  ApiProvider.PREMIUM_API
    /**
     * A null write clears the shared value, but notifyObservers skips null, so observers are not
     * told and keep the last status they saw.
     */
    private fun setPremiumStatus(value: PremiumStatus?) {
        UserProfile.premiumStatus = value
        notifyObservers()
    }

    /**
     * Use this method to sync premium status with backend.
     * @param session - current api session, if null error is returned
     */
    @CheckReturnValue
    fun checkAndSetUserStatus(
        session: Session? = SessionController.getDefaultSession()
    ): Single<PremiumStatus> =
        if (session != null)
            api.premiumStatus
                .map {
                    // The body is read once as text, parsed into a JSON tree with the shared
                    // mapper, then bound to PremiumStatus.
                    with(ObjectMapperProvider.getSharedJsonInstance()) {
                        treeToValue(readTree(it.string()), PremiumStatus::class.java)
                    }
                }
                .doOnSuccess {
                    Log.d(
                        LOG_TAG,
                        "Successfully retrieved premium status as: ${it.isPremium}",
                    )
                    setPremiumStatus(it)
                }
                .doOnError {
                    // Clears the stored status on any failure, including a parse failure in the
                    // map step above, since that error also reaches this handler.
                    setPremiumStatus(null)
                }
                .ioSingle()
        else {
            // Runs when this method is called, not when the returned Single is subscribed, so the
            // status is cleared even if the caller never subscribes.
            setPremiumStatus(null)
            Single.error(
                SessionInstanceNullException(
                    "Requested checking whether user is premium, but no Session instance passed to the handler"
                )
            )
        }

    /**
     * Use this method to sync premium status with backend.
     * Uses SessionController.getDefaultSession to get session and check premium status
     */
    @CheckReturnValue
    fun checkAndSetUserStatus(): Single<PremiumStatus> {
        return  checkAndSetUserStatus(SessionController.getDefaultSession())
    }

    interface PremiumWatcher : Observer<PremiumStatus>

    public companion object {
        private val TAG = PremiumStatusHandler::class.java.simpleName
        private val LOG_TAG = PremiumStatusHandler::class.java.simpleName
        private val premiumStatusObservers = LooperAwareObservable<PremiumStatus>()

        @JvmStatic
        fun addPremiumObserver(observer: Observer<PremiumStatus>?) {
            if (observer != null) {
                val handlerLooper = Looper.getMainLooper()
                premiumStatusObservers.addObserver(observer, handlerLooper)

                if (UserProfile.premiumStatus == null) {
                    // A placeholder with both fields null makes sure a newly added observer always
                    // receives a value below.
                    UserProfile.premiumStatus = PremiumStatus(null, null)
                }

                UserProfile.premiumStatus?.let {
                    // Delivered directly on the calling thread, not through the main looper.
                    observer.update(premiumStatusObservers, it)
                }
            }
        }

        @JvmStatic
        fun removePremiumObserver(observer: Observer<PremiumStatus>) {
            premiumStatusObservers.deleteObserver(observer)
        }

        fun notifyObservers() {
            // Copied to a local so the null check and the notified value are the same snapshot.
            val _premiumStatus = UserProfile.premiumStatus
            if (_premiumStatus != null) {
                premiumStatusObservers.notifyObservers(_premiumStatus)
            }
        }
    }
}
