package com.tellalio.android.argus.main_menu

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.tellalio.android.argus.utils.AZB

/**
 * Supplies the trial and gift popups with their texts, read from the server's app settings. Each
 * returns null when the settings hold no such entry.
 */
class TrialViewModel : ViewModel(), LifecycleObserver {

    fun fetchLastChanceTrialData(): HashMap<String, Any>? = AZB.getLastChanceTrial()

    fun fetchRegistrationGiftData(): HashMap<String, Any>? = AZB.getRegistrationGift()

    fun fetchPremiumTrialFeatures(): HashMap<String, Any>? = AZB.getPremiumTrialFeatures()
}
