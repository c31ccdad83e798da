/*
 * Drives the activity-level setup screen: it loads the user profile, records the chosen activity
 * level in shared preferences and sets the calorie budget before moving on. onCreate must run
 * first, since the profile and settings helper are set only when the profile single emits, and
 * only then are the back arrow and radio listener wired. onDestroy drops the view, context and
 * helper.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.SharedPreferences
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.settings.SettingsHelper

class LevelSetUpPresenter(context: Context?, view: LevelSetUpContract.View?, private val sharedPreferences: SharedPreferences, profileRetriever: UserProfileRetriever?) : LevelSetUpContract.Presenter {
  private var view: LevelSetUpContract.View? = view
  private var context: Context? = context
  private var userProfile: UserProfile? = null
  private var settingsHelper: SettingsHelper? = null

  override fun onCreate() {
    val single = TestProfileRepositoryImpl.getUser()
    single.subscribe { userProfile ->
      this@LevelSetUpPresenter.userProfile = userProfile
      settingsHelper = SettingsHelper(userProfile!!, context!!)
      view!!.initBackArrow()
      view!!.radioCheckedListener()
    }
  }


  override fun onNextClick() {
    // The daily calorie figure is computed from the context, profile and settings helper, then
    // stored as the budget for that profile before the view moves on.
    CaloriesManager.setBudgetCalorie(CaloriesManager.getDailyCalories(context, userProfile, settingsHelper), userProfile)
    view!!.callNextIntent(userProfile)
  }

  override fun onRadioButtonCheckChange(checkedId: Int) {
    // Each radio id maps to a NormalLevel name under calorie_goal_active; for example
    // radio_button_active stores ACTIVE, and any unknown id stores SEDENTARY.
    when (checkedId) {
      R.id.radio_button_sedentary -> sharedPreferences.edit().putString("calorie_goal_active", NormalLevel.SEDENTARY.toString()).apply()
      R.id.radio_button_lightly_active -> sharedPreferences.edit().putString("calorie_goal_active", NormalLevel.LIGHTLY_ACTIVE.toString()).apply()
      R.id.radio_button_active -> sharedPreferences.edit().putString("calorie_goal_active", NormalLevel.ACTIVE.toString()).apply()
      R.id.radio_button_very_active -> sharedPreferences.edit().putString("calorie_goal_active", NormalLevel.VERY_ACTIVE.toString()).apply()
      R.id.radio_button_extreme -> sharedPreferences.edit().putString("calorie_goal_active", NormalLevel.EXTREME.toString()).apply()
      else -> sharedPreferences.edit().putString("calorie_goal_active", NormalLevel.SEDENTARY.toString()).apply()
    }
  }

  override fun onDestroy() {
    view = null
    context = null
    settingsHelper = null
  }
}
