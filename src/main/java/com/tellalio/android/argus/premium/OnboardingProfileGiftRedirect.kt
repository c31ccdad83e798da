package com.tellalio.android.argus.premium

import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.main_menu.RegistrationGiftActivity

/**
 * A null profile skips the gift screen. The activity always finishes, and the gift screen opens
 * only when checkNewUser returns false.
 */
internal class OnboardingProfileGiftRedirect(val activity: LastChanceCounterActivity) : (UserProfile?, Throwable?) -> Unit {
  override fun invoke(profile: UserProfile?, error: Throwable?) {
    if (profile != null && !UserProfile.checkNewUser(profile, "04-04-2020", "dd-MM-yyyy")) {
      RegistrationGiftActivity.start(activity)
    }
    activity.finish()
  }
}
