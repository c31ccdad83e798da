/*
 * Hosts the launch screen as the view side of a presenter pair. onCreate inflates the layout and,
 * only when this instance is the task root, builds a LaunchPresenter with legacy database and
 * preference readers, session and premium helpers, and the computation scheduler. onUserLoggedIn
 * and onUserNotLoggedIn both forward to presenter.onViewReady, which begins the decision. The
 * presenter then calls showOnboarding, showAuthScreen or showMainScreen, and each of these starts
 * the next screen. onDestroy detaches the view so that a pending decision cannot reach a finished
 * activity.
 */
package com.tellalio.android.argus.main_menu.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.R
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionProvider
import com.tellalio.android.argus.databinding.ActivityLaunchBinding
import com.tellalio.android.argus.launcher.BaseLauncherActivity
import com.tellalio.android.argus.legacy.LegacyDbDetectorImpl
import com.tellalio.android.argus.main_menu.FitnessbuddyParameters
import com.tellalio.android.argus.main_menu.MainActivity
import com.tellalio.android.argus.migrations.api30.FBApi30FileSystemMigrator
import com.tellalio.android.argus.migrations.api30.files.Api30AppFileSystemMigrator
import com.tellalio.android.argus.onboardings.GetStartedActivity
import io.reactivex.schedulers.Schedulers

/**
 * Class responsible for showing the appropriate screen depending on [LaunchPresenter]'s decision
 */
class LaunchActivity : BaseLauncherActivity(), LaunchContract.View {

    companion object {
        /**
         * TAG for logging
         */
        const val LOG_TAG = "LaunchActivity"
    }


    /**
     * Because also runs its block after the launch call returns, GetStartedActivity is started
     * before isNewFBUser is set.
     */
    override fun showOnboarding() =
        launchGetStartedActivity().also { FitnessbuddyParameters(this).isNewFBUser = true }

    private fun launchGetStartedActivity() = startActivity(
        Intent(this, GetStartedActivity::class.java)
            .apply {
                // NEW_TASK with CLEAR_TASK discards the existing task, this activity included, so
                // going back from onboarding cannot return to the launch screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                // Any launchedFrom other than an empty string adds the boolean extra ShowDialog
                // set to true.
                if (launchedFrom != "") putExtra("ShowDialog", true)
            }
    )

    /**
     * Both login outcomes take the same path; if onCreate returned early and no presenter exists,
     * this does nothing and yields Unit.
     */
    override fun onUserNotLoggedIn() = presenter?.onViewReady() ?: Unit

    override fun onUserLoggedIn() = presenter?.onViewReady() ?: Unit

    override fun showAuthScreen() = launchAuthActivity()

    override fun showMainScreen() = MainActivity.start(this)

    override val layoutResId = R.layout.activity_launch

    private var binding: ActivityLaunchBinding? = null
    private var presenter: LaunchPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated before the task-root check, so even an instance that is about to
        // finish sets its content view.
        binding = ActivityLaunchBinding.inflate(layoutInflater).also { setContentView(it.root) }
        //Close this instance if it isn't the root of its task
        if (!isTaskRoot) {
            // Returning here skips building the presenter, so it stays null and every presenter
            // call in this class becomes a no-op.
            finish()
            return
        }

        // The constructor only stores its arguments; no decision starts until onViewReady is
        // called.
        presenter = this.run {
            LaunchPresenter(
                LegacyDbDetectorImpl(this),
                FitnessbuddyParameters(this),
                prefs = LegacyPrefsImpl(this),
                sessionProvider = SessionProvider(),
                premiumStatusHandler = PremiumStatusHandler(),
                view = this,
                scheduler =Schedulers.computation()
            )
        }

    }

    override fun provideApi30AppFileSystemMigrator(): Api30AppFileSystemMigrator {
        return FBApi30FileSystemMigrator()
    }

    override fun setLoadingVisible(visible: Boolean) {
        // If either link in this chain is null, the call is ignored.
        binding?.loader?.loader?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Detaching before super cancels the pending timer and swaps in the NULL view, so no
        // navigation reaches this destroyed activity.
        presenter?.detachView()
        super.onDestroy()
    }

}
