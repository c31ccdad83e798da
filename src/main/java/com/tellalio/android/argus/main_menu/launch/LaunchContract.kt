/*
 * Declares the launch screen's view and presenter roles. View.NULL makes every view call a no-op,
 * so a presenter can keep a non-null view after it detaches.
 */
package com.tellalio.android.argus.main_menu.launch

import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish

interface LaunchContract {
    interface View: CanFinish {
        fun showOnboarding()
        fun showAuthScreen()
        fun showMainScreen()

        object NULL : View {
            override fun showOnboarding() {}
            override fun showAuthScreen() {}
            override fun showMainScreen() {}
            override fun finish() {}

        }

    }

    interface Presenter : BasePresenter {
        fun chooseStartingScreen()
    }
}
