/*
 * Runs the main menu screen's logic: it keeps a premium flag up to date from PremiumStatusHandler
 * callbacks, picks which welcome, starter-kit, migration or rate dialog to show using
 * LegacyDbDetector and preference flags, and starts or stops Google Fit steps syncing. Every Rx
 * subscription goes into one CompositeDisposable that detachView clears. detachView also swaps the
 * view for MainContract.View.NULL. onAuthCheck must run before onScreenActive, and onViewReady
 * before the Google Fit methods, because both depend on lateinit fields.
 */
package com.tellalio.android.argus.main_menu

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.model.ActiveScheduleData
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.googlefit.GoogleFitService
import com.tellalio.android.argus.googlefit.GoogleFitServiceImpl
import com.tellalio.android.argus.legacy.LegacyDbDetector
import com.tellalio.android.argus.onboardings.ActivateServicesActivity
import com.tellalio.android.argus.rate.FBRateUsController
import com.tellalio.android.argus.tracking.steps.GoogleFitStepsSyncer
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ioCompletable
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.workoutplan.globals.ProgramEngine
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansManager
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

class MainPresenter(
    private var view: MainContract.View,
    private val detector : LegacyDbDetector,
    private val fbPrefs: FbPreferencesImpl,
    private val fbParameters: FitnessbuddyParameters
) :
    MainContract.Presenter, PremiumStatusHandler.PremiumWatcher {
    /**
     * Cached premium flag. update rewrites it on every status change, and the starter-kit check
     * reads it.
     */
    private var isPremium: Boolean = false
    /**
     * Holds every subscription this presenter starts, so detachView can cancel them all in one
     * call.
     */
    private val disposables = CompositeDisposable()
    private var userProfileRetriever: UserProfileRetriever? = null
    private val googleFitService: GoogleFitService = GoogleFitServiceImpl()
    /**
     * Assigned only in onViewReady. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleFitStepsSyncer: GoogleFitStepsSyncer
    /**
     * Assigned only in onAuthCheck. onScreenActive reads it to build FitnessbuddyParameters.
     */
    private lateinit var context: Context

    override fun isPremium(): Boolean {
        return isPremium
    }

    override fun setPremium(premium: Boolean) {
        isPremium = premium
    }

    @SuppressLint("CheckResult")
    override fun onViewReady() {
        // The subscription is kept in disposables so detachView cancels it along with the others.
        val disposable = TestProfileRepositoryImpl.user.subscribe { userProfile: UserProfile -> }
        disposables.add(disposable)
        // Runs every time the view becomes ready, not only on the first launch.
        fbParameters.setIsFirstLaunch(false)

        googleFitStepsSyncer = GoogleFitStepsSyncer()
    }

    @SuppressLint("CheckResult")
    fun syncGoogleFitSteps(activity: Activity) {
        // When integration is off, nothing is subscribed and the syncer is never touched.
        if (googleFitService.isIntegrationEnabled) {
            val disposable = googleFitStepsSyncer.subscribeIfNeededAndSync(activity)
                .subscribe({
                    // it is the Boolean that subscribeIfNeededAndSync emits.
                    if (it) {
                        Log.d(LOG_TAG, "Subscribed to GoogleFit steps")
                    } else {
                        Log.d(LOG_TAG, "Did not subscribe to GoogleFit steps")
                    }
                }, { Log.e(it) })
            disposables.add(disposable)
        }
    }

    override fun detachView() {
        // clear disposes everything but leaves the composite usable, so a later onViewReady can
        // add to it again.
        disposables.clear()
        view = MainContract.View.NULL
        PremiumStatusHandler.removePremiumObserver(this)
    }

    /**
     * Recomputes isPremium from each new status. A schedule is requested only for a premium user
     * with no program loaded, and the listener ignores both success and failure.
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>, data: PremiumStatus) {
        setPremium(PremiumStatus.isPremium(data))
        if (isPremium() && WorkoutPlansManager.getInstance().program == null) {
            ProgramEngine.getInstance()
                .getSchedule(object : ProgramEngine.ScheduleListener {
                    override fun success(schedule: ActiveScheduleData) {
                    }

                    override fun failure(error: Exception) {
                    }
                })
        }
    }

    /**
     * Only a new user who is logged in skips the welcome flow; that case just clears the tutorial
     * flag if it is set. A new user who is not logged in, and any returning user, go through
     * showWelcomeScreen.
     */
    override fun onScreenActive() {
        val firstLaunch: Any =
            FitnessbuddyParameters.FIRST_LAUNCH_FB
        if (FitnessbuddyParameters(context).isNewUser) {
            if (SessionController.isUserLoggedIn()) {
                if (detector.shouldStartTutorial()) {
                    detector.setStartTutorial(false)
                }
            } else {
                showWelcomeScreen()
            }
        } else {
            showWelcomeScreen()
        }


    }

    /**
     * When the detector's welcome flag is set, showStarterKit returns at once and the welcome view
     * shows instead. The flags are then cleared so the welcome appears only once.
     */
    private fun showWelcomeScreen() {
        showStarterKit()
        if (detector.showWelcomeView()) {
            view.showWelcomeView()
            detector.isWelcomepopupDisplayed(true)
            detector.setShowWelcomeView(false)
        }
    }

    private fun showStarterKit() {

        // Stops the starter kit and the welcome view from both appearing in the same pass.
        if (detector.showWelcomeView()) {

            return
        }

        val permissionCheck = ActivityCompat.checkSelfPermission(
            AppContextProvider.getContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Launches ActivateServicesActivity when fine location is not granted, but the starter-kit
        // check below still runs.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivateServicesActivity.start(AppContextProvider.getContext())
        }
        // Passing false leaves the welcome-popup flag untouched.
        showStarterKit(false)
    }

    private fun showStarterKit(setWelcomePopupValue: Boolean) {
        val showStarterKit = fbPrefs.showStarterKit()
        // Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // Premium status is checked again after the 2000 ms delay because it may change in the
        // meantime. The preference is then cleared so the upgrade offer is shown only once.
        if (showStarterKit && !isPremium()) {
            Handler().postDelayed({
                val premiumStatus = UserProfile.getPremiumStatus()
                if (!PremiumStatus.isPremium(premiumStatus)) {
                    view.showUpgradeStarterKit()
                    fbPrefs.setShowStarterKit(false)
                    if (setWelcomePopupValue) detector.isWelcomepopupDisplayed(false)
                }
            }, 2000)
        }
    }

    override fun onCheckAutomaticMigrationStatus() {
        // Shows the migration view once, then sets the flags so the missing-logs message and the
        // welcome view come up later through showWelcomeScreen.
        if (detector.showAutomaticMigrationView()) {
            view.showAutomaticMigrationView()
            detector.setShouldSeeMissingLogsMessage(true)
            detector.setShowAutomaticMigrationView(false)
            detector.setShowWelcomeView(true)
        }
    }

    /**
     * Runs on ON_STOP when registered as a lifecycle observer. The unsubscribe goes through
     * ioCompletable and errors are only logged.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unsubscribeFromGoogleFitStepsSync() {
        val disposable = googleFitStepsSyncer.unsubscribe()
            .ioCompletable()
            .subscribe({}, logOnError)
        disposables.add(disposable)
    }

    override fun onAuthCheck(context: Context) {
        // Stored for onScreenActive, which fails if this has not run first.
        this.context = context
        SessionController.getDefaultSession()
    }


    @SuppressLint("CheckResult")
    override fun requestRater() {
        // The Single emits only when the rater map is non-null. When it is null the Single never
        // emits or fails, so setupRater is not called.
        disposables.add(
            Single.create(SingleOnSubscribe<HashMap<String, Any>> { s ->
                val fbRater = AZB.getTwoStepRater()
                if (fbRater != null) {
                    s.onSuccess(fbRater)
                }
            })
                .compose(SchedulersHelper.computingSingle())
                .subscribe({ result -> setupRater(result) }, logOnError))
    }

    private fun setupRater(obj: Map<String, Any>) {
        // FBRateUsController decides from the map whether the dialog should appear.
        val raterHandler = FBRateUsController(obj)
        if (raterHandler.shouldShowRateUsDialog()) {
            view.showRateDialog(raterHandler)
        }
    }

    companion object {
        /**
         * Class simple name, used as the tag for Google Fit sync logs.
         */
        private val LOG_TAG = MainPresenter::class.simpleName
    }
}
