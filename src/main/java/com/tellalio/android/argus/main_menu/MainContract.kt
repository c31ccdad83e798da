/*
 * Defines the main-menu contract between a view that can show each main screen or finish, and a
 * presenter that also observes a lifecycle. The presenter handles the authentication check, screen
 * activation, rating requests, a premium flag and automatic-migration status.
 */
package com.tellalio.android.argus.main_menu

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish
import com.tellalio.android.argus.rate.FBRateUsController

interface MainContract {

    interface View : CanFinish {
        fun showAuthentication()
        fun showWelcomeView()
        fun showUpgradeStarterKit()
        fun showRateDialog(rateUsController: FBRateUsController)
        fun showTutorial()
        fun showAutomaticMigrationView()
        /**
         * No-op view whose methods all do nothing, so calls made on it have no effect.
         */
        object NULL: View {
            override fun finish() {
            }

            override fun showAuthentication() {
            }

            override fun showWelcomeView() {
            }

            override fun showUpgradeStarterKit() {
            }

            override fun showRateDialog(rateUsController: FBRateUsController) {
            }

            override fun showTutorial() {
            }
            override fun showAutomaticMigrationView() {
            }
        }
    }

    /**
     * Extending LifecycleObserver lets a presenter be added to a lifecycle as an observer.
     */
    interface Presenter : BasePresenter, LifecycleObserver {
        fun onAuthCheck(context: Context)
        fun onScreenActive()
        fun requestRater()
        fun setPremium(premium: Boolean)
        fun isPremium(): Boolean

        fun onCheckAutomaticMigrationStatus()
    }

}
