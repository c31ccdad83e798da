/*
 * Serves as the abstract entry screen: it reads an optional launch-source extra, runs a startup
 * chain behind a loading indicator, then routes the user by session state. The chain syncs app
 * settings when the version code calls for it, caches education library data and runs the API 30
 * file system migration, each step starting only after the previous one completes. Success and
 * failure of the chain both lead to the login flow. A logged-in user gets a premium status check
 * before onUserLoggedIn and profile logging, and anyone else goes to onUserNotLoggedIn. Subclasses
 * supply layoutResId and may override the routing hooks and the migrator factory.
 */
package com.tellalio.android.argus.launcher

import android.os.Bundle
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.education.EduLibService
import com.tellalio.android.argus.education.EduLibServiceImpl
import com.tellalio.android.argus.goal.GoalCache
import com.tellalio.android.argus.logs.UserProfileLogger
import com.tellalio.android.argus.logs.UserProfileLoggerImpl
import com.tellalio.android.argus.main_menu.MainActivity
import com.tellalio.android.argus.migrations.api30.files.Api30AppFileSystemMigrator
import com.tellalio.android.argus.migrations.api30.files.Api30MigrationUseCase
import com.tellalio.android.argus.onboarding.ArgusParameters
import com.tellalio.android.argus.settings.VersionRetriever
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.ioCompletable
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.withLoading
import io.reactivex.CompletableSource

abstract class BaseLauncherActivity : BaseCommonActivity(), Loadable {
    protected var launchedFrom = DEFAULT_LAUNCHED_FROM_VALUE
    private val educationLibraryService: EduLibService = EduLibServiceImpl()
    abstract val layoutResId: Int
    private val userProfileLogger: UserProfileLogger = UserProfileLoggerImpl()
    private val userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()

    private lateinit var api30MigrationUseCase: Api30MigrationUseCase

    /**
     * Hook for how authentication opens; by default it passes the dialog flag and launch source
     * along with the clear-task, new-task and no-animation params.
     */
    protected open fun launchAuthActivity(showDialog: Boolean?, launchedFrom: String?) {
        AuthenticationActivity.start(
                this@BaseLauncherActivity,
                showDialog,
                launchedFrom,
                AuthenticationActivity.Params.CLEAR_TASK,
                AuthenticationActivity.Params.NEW_TASK,
                AuthenticationActivity.Params.NO_ANIMATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        setContentView(layoutResId)
        val args = intent.extras
        if (args != null && args.containsKey(LAUNCHED_FROM)) {
            // A stored null becomes an empty string, so launchedFrom stays non-null even when the
            // extra is present without a value.
            launchedFrom = args.getString(LAUNCHED_FROM) ?: ""
        }
        // The migrator comes from an overridable factory, so a subclass can substitute its own
        // before the chain that uses it is built.
        api30MigrationUseCase = Api30MigrationUseCase(provideApi30AppFileSystemMigrator())
        loadSettingsAndStartInitialFlow()
    }

    open fun provideApi30AppFileSystemMigrator(): Api30AppFileSystemMigrator {
        return Api30AppFileSystemMigrator()
    }

    private fun loadSettingsAndStartInitialFlow() {
        // flatMapCompletable turns the sync result into the library caching step, and andThen
        // subscribes to the migration only after caching completes. Wrapping migrate in a
        // CompletableSource hands it the raw observer, so the migration itself must signal
        // completion or error, or the chain never ends.
        val syncSettingsWithMigration = AZB.syncAppSettingsIfNeeded(VersionRetriever.getVersionCode())
                .flatMapCompletable { educationLibraryService.cacheLibraryData() }
                .andThen(CompletableSource { observer -> api30MigrationUseCase.migrate(observer, this) })
        // The subscription is tied to the activity's lifetime through disposeOnDestroy. Both
        // callbacks call startInitialLoginFlow, so a failed sync, cache or migration is only
        // logged and never keeps the user on this screen.
        disposeOnDestroy(syncSettingsWithMigration.ioCompletable()
                .withLoading(this)
                .subscribe(
                        {
                            Log.d(LOG_TAG, "startInitialLoginFlow")
                            startInitialLoginFlow()
                        }, {
                    logOnError(it)
                    startInitialLoginFlow()
                }))
    }

    private fun startInitialLoginFlow() {
        if (SessionController.isUserLoggedIn()) {
            // The single-result callback receives either a value or an error. An error is only
            // logged and onPremiumStatusChecked still runs, so routing goes on even when the
            // status check fails.
            disposeOnDestroy(
                    PremiumStatusHandler().checkAndSetUserStatus()
                            .subscribe { _, t ->
                                if (t != null) {
                                    Log.e(t)
                                }
                                onPremiumStatusChecked()
                            })
        } else {
            onUserNotLoggedIn()
        }
    }

    /**
     * Called when premium status of user is checked.
     * So among other things UserProfile contains a correct premium status.
     */
    private fun onPremiumStatusChecked() {
        onUserLoggedIn()

        logLoggedInUser()
    }

    private fun logLoggedInUser() {
        // Reads the user once and logs the profile together with the premium status held by
        // UserProfile; a read error is only logged and does not affect routing.
        disposeOnDestroy(
                userProfileRepository.getUser()
                        .subscribe(
                                {
                                    userProfileLogger.logUserProfile(it)
                                    userProfileLogger.logUserPremiumStatus(UserProfile.getPremiumStatus())
                                },
                                {
                                    logOnError(it)
                                }))
    }

    /**
     * Called when user is not logged in.
     * Show auth activity by default.
     */
    open fun onUserNotLoggedIn() {
        launchAuthActivity()
        finish()
    }

    /**
     * Called when user is logged, at this stage UserProfile may not contain a premium status.
     * Show main menu by default.
     */
    open fun onUserLoggedIn() {
        launchMainActivity()

        // Refresh goals from the user profile once logged in
        GoalCache.instance.updateGoalsFromUserProfileAsync()
        finish()
    }

    protected fun launchMainActivity() {
        MainActivity.start(this)
    }


    /**
     * Derives the auth screen's arguments from launchedFrom, compared to the default ignoring
     * case. With the default value, isFirstLaunch is true, and both the dialog flag and the label
     * are null. With a source such as "Settings", the dialog flag becomes true and the label is
     * "Settings". After starting authentication, it clears the first-launch flag in
     * ArgusParameters and finishes this screen.
     */
    protected fun launchAuthActivity() {
        val parameters = ArgusParameters(this)
        val isFirstLaunch = launchedFrom.equals(DEFAULT_LAUNCHED_FROM_VALUE, ignoreCase = true)
        // Only a non-default launch source asks the auth screen to show its dialog
        val startCreateAccount = if (isFirstLaunch) null else true
        val upperLabelFrom: String? =
                if (isFirstLaunch || launchedFrom.isEmpty()) null else launchedFrom
        launchAuthActivity(startCreateAccount, upperLabelFrom)
        parameters.setIsFirstLaunch(false)
        finish()
    }

    companion object {
        const val LAUNCHED_FROM = "LaunchedFrom"
        private const val LOG_TAG = "BaseLauncherActivity"
        const val DEFAULT_LAUNCHED_FROM_VALUE = ""
    }
}
