/*
 * The presenter and view pair for the main screen; View.NULL is a view whose finish does nothing,
 * for use after detaching.
 */
package com.tellalio.android.argus.fitnessbuddy.main

import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish

interface FitnessBuddyMainContract {
    interface Presenter : BasePresenter

    interface View : CanFinish {
        companion object {
            val NULL = object : View {
                override fun finish() {}
            }
        }
    }
}
