/*
 * Extends the shared Google Fit sync screen for onboarding by picking the screen that follows from
 * the stored gain/loss weight. Once the user profile loads, it also saves a default daily calorie
 * budget if the stored one is zero. The profile is fetched in onCreate and handled in the
 * subscription callback, so the budget write happens after the layout is set.
 */
package com.tellalio.android.argus.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.databinding.ActivityGooglefitSyncBinding
import com.tellalio.android.argus.googlefit.GoogleFitSyncActivity
import com.tellalio.android.argus.main_menu.LaunchHelper
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.utils.Log

class CMGoogleFitSyncActivity : GoogleFitSyncActivity() {

    private lateinit var binding: ActivityGooglefitSyncBinding

    override fun getSyncCompletionIntent(): Intent = run {
        // A stored value of exactly 0f opens the launcher class and skips CompletionSetup, while
        // any other value, such as 2.5f, opens CompletionSetup.
        if (SharedPreferencesHelper.getCaloriesGainLossWeight() == 0f) {
            Intent(this, LaunchHelper.getLauncherClass())
        } else {
            Intent(this, CompletionSetup::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGooglefitSyncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.skip.setTextColor(ContextCompat.getColor(this, R.color.grey_colortxt))

        val userProfile = UserProfileRepositoryImpl().getUser()
        // The profile subscription is handed to disposeOnDestroy, and any error is only logged.
        disposeOnDestroy(
            userProfile.subscribe({ userProfile ->
                calculateDailyCalorie(userProfile)
            }, Log::e)
        )
    }

    private fun calculateDailyCalorie(userProfile: UserProfile) {
        var budgetCalorie: Int? = CaloriesManager.getBudgetCalorie(userProfile)
        // Only a budget of exactly 0 is replaced by 2000 and saved; a null budget is left
        // untouched.
        if (budgetCalorie != null && budgetCalorie == 0) {
            budgetCalorie = 2000
            CaloriesManager.setBudgetCalorie(budgetCalorie, userProfile)
        }
    }
}
