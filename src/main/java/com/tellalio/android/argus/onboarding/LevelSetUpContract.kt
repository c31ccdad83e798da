/*
 * Splits the activity-level setup screen into a presenter handling lifecycle and clicks and a view
 * it calls back into.
 */
package com.tellalio.android.argus.onboarding

import com.tellalio.android.argus.api.model.UserProfile

interface LevelSetUpContract {

  interface Presenter {

    fun onCreate()

    fun onNextClick()

    fun onRadioButtonCheckChange(checkedId: Int)

    fun onDestroy()


  }

  interface View {

    fun initBackArrow()

    fun radioCheckedListener()

    fun callNextIntent(userProfile: UserProfile?)
  }

}
