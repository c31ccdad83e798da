/*
 * Decides which screen follows the launch screen. onViewReady first copies any legacy session into
 * the session provider and sets migration and tutorial flags on the detector. It then waits
 * loadingTime milliseconds on the given scheduler and picks onboarding, authentication or the main
 * screen on the main thread. detachView cancels a pending wait and installs the no-op NULL view.
 */
package com.tellalio.android.argus.main_menu.launch

import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionProvider
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.legacy.LegacyDbDetector
import com.tellalio.android.argus.main_menu.FitnessbuddyParameters
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Class responsible for choosing proper screen and handling other screen-related
 * logic. Presenter is responsible for transferring between three possible screens:
 *  1. Onboarding screen [GetStartedActivity]
 *  2. Authentication screen
 *  3. Main screen [MainActivity]
 */
class LaunchPresenter(
    private val detector: LegacyDbDetector,
    private val params: FitnessbuddyParameters,
    private val prefs: LegacyPrefs,
    private val scheduler: Scheduler,
    private var view: LaunchContract.View,
    private val sessionProvider: SessionProvider,
    private val premiumStatusHandler: PremiumStatusHandler,
    private val loadingTime: Long = Companion.LOADING_TIME

    ) : LaunchContract.Presenter {

    /**
     * Holds the timer subscriptions so detachView can cancel them; clear leaves the container
     * usable by a later onViewReady.
     */
    private val disposables = CompositeDisposable()

    companion object {
        /**
         * Constant responsible for showing loading screen for at least [LOADING_TIME]
         * milliseconds
         */
        const val LOADING_TIME = 1000L
    }


    override fun onViewReady() {
        readLegacySessionData()

        // Each call schedules its own timer: with the default LOADING_TIME of 1000, the choice
        // runs about one second later, and errors only reach logOnError.
        disposables.add(Observable.timer(loadingTime, TimeUnit.MILLISECONDS)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { chooseStartingScreen() },
                logOnError
            ))
    }


    override fun chooseStartingScreen() {
        when {
            // Onboarding needs both no legacy database and a first launch; a first launch with a
            // legacy database falls through to the session check.
            detector.hasLegacyDb().not() && params.isFirstLaunch -> view.showOnboarding()
            // A null session from the provider, for example when no legacy session was restored,
            // leads to authentication.
            sessionProvider.provide() == null -> { view.showAuthScreen(); view.finish() }
            else -> { view.showMainScreen(); view.finish() }
        }
        // This runs after every branch, so onboarding also finishes the view, and the other two
        // branches call finish twice.
        view.finish()
    }

    override fun detachView() {
        disposables.clear()
        view = LaunchContract.View.NULL
    }

    /**
     * Preserves user's session from legacy data if possible
     */
    private fun preserveUserSessionIfPossible() {
        val username = prefs.accountUsername()
        val token = prefs.userToken()
        val userId = prefs.userId()

        // A restore needs a non-empty username plus both id and token; a set username with a null
        // token leaves the session untouched and the username stored.
        if (!username.isNullOrEmpty()) ifNotNull(userId, token) { id, _token ->
            sessionProvider.set(Session(id, _token))

            TestProfileRepositoryImpl.refresh()

            // Once the username is removed, the next launch reads null and skips this restore.
            prefs.clearUsername()
        }
    }

    /**
     * Executes [bothNotNull] with ([value1],[value2]) only if [value1] and [value2] are not null
     */
    fun <T1: Any, T2: Any> ifNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit) {
        if (value1 != null && value2 != null)
            bothNotNull(value1, value2)
    }

    private fun readLegacySessionData() {
        preserveUserSessionIfPossible()

        // For a given hasLegacyDb result on a first launch, exactly one of these two flags becomes
        // true; on later launches both are false.
        detector.setShowAutomaticMigrationView(detector.hasLegacyDb() && params.isFirstLaunch)
        detector.setStartTutorial(!detector.hasLegacyDb() && params.isFirstLaunch)
    }

}
