package com.tellalio.android.argus.profile

import com.tellalio.android.BaseApplication
import com.tellalio.android.argus.legacy.LegacyDbDetectorImpl
import com.tellalio.android.argus.main_menu.launch.LegacyPrefsImpl

/**
 * Tells whether the user comes from the legacy app, with its data on the device, and had an account
 * there.
 */
class LegacyUserAndCreatedAnAccountUseCaseImpl(private val application: BaseApplication) {
    fun isUserLegacyAndCreatedAnAccount(): Boolean =
        LegacyDbDetectorImpl(application).hasLegacyDb() && !LegacyPrefsImpl(application).accountUsername().isNullOrEmpty()
}
