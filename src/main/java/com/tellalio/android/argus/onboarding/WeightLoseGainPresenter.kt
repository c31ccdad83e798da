/*
 * Drives the weight lose/gain step from a user profile stream and shared preferences. For each
 * profile, onCreate fixes the units, wires the view and pushes weight, weekly rate and goal weight
 * to the kg or lbs setter. Radio changes store an unsigned weekly rate under calories_per_week,
 * and onNextClick signs it by comparing goal and current weight. onDestroy clears view, which
 * every method dereferences with !!, so calls belong between onCreate and onDestroy.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.SharedPreferences
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.utils.NumberFormatUtils
import kotlin.math.abs

class WeightLoseGainPresenter(
    private var context: Context?,
    private var view: WeightLoseGainContract.View?,
    private val mSharedPreferences: SharedPreferences,
    profileRetriever: UserProfileRetriever?
) : WeightLoseGainContract.Presenter {
    /**
     * Stays null until the first profile arrives. While it is null, onRadioButtonCheckChange and
     * onNextClick use the non-metric rates.
     */
    private var unitsType: UnitsType? = null

    private var mUserProfile: UserProfile? = null

    override fun onCreate() {
        TestProfileRepositoryImpl.user.subscribe { userProfile: UserProfile? ->
            mUserProfile = userProfile
            // The first profile fixes the units: its own, or DEFAULT when it has none. Later
            // profiles get their units overwritten with that first choice, so the screen keeps one
            // unit system.
            if (unitsType == null) {
                unitsType =
                    if (mUserProfile?.units != null) mUserProfile?.units else UnitsType.DEFAULT
            } else {
                mUserProfile!!.units = unitsType
            }
            view!!.initBackArrow()
            view!!.radioCheckedListener()
            val formatter = NumberFormatUtils.newInstance()
            formatter.maximumFractionDigits = 1
            // Rounds to one decimal by formatting and parsing back; for example, 72.46 becomes
            // "72.5" and then 72.5f.
            val currentWeight =
                formatter.format(mUserProfile!!.weightOrDefault).toFloat()

            // These defaults match the first radio option. abs strips the sign that onNextClick
            // may have stored, so a stored -0.5 shows as 0.5.
            val defaultCaloriesPerWeek =
                if (unitsType == UnitsType.METRIC) 0.250f else 0.500f
            val caloriesPerWeek = abs(
                mSharedPreferences.getFloat(
                    "calories_per_week",
                    defaultCaloriesPerWeek
                )
            )
            val gainLoseWeight = mSharedPreferences.getFloat("calorie_gain_lose_weight", 0f)

            // Only METRIC goes to the kg setter; any other value goes to the lbs setter.
            if (unitsType == UnitsType.METRIC) {
                view!!.setKGRadioButtonValues(
                    caloriesPerWeek, gainLoseWeight, currentWeight,
                    unitsType
                )
            } else {
                view!!.setLBSRadioButtonValues(
                    caloriesPerWeek, gainLoseWeight, currentWeight,
                    unitsType
                )
            }
        }
    }

    override fun onResume() {
    }

    override fun onDestroy() {
        view = null
        context = null
    }

    override fun onNextClick() {
        val defaultCaloriesPerWeek = if (unitsType == UnitsType.METRIC) 0.250f else 0.500f
        val caloriesPerWeek = abs(
            mSharedPreferences.getFloat(
                "calories_per_week",
                defaultCaloriesPerWeek
            )
        )
        val newGoalCalorieGainLoseWeight =
            mSharedPreferences.getFloat("calorie_gain_lose_weight", 0f)
        val userActualWeight = mSharedPreferences.getFloat("USERS_ACTUAL_WEIGHT", 0f)

        // Goal above current weight stores +rate; otherwise, including when they are equal, it
        // stores -rate. For example, weight 80, goal 75 and rate 0.5 store -0.5. mUserProfile must
        // already be set by onCreate's subscription.
        if (mUserProfile!!.weight != null) {
            if (newGoalCalorieGainLoseWeight > mUserProfile!!.weight!!.toFloat()) {
                mSharedPreferences.edit().putFloat("calories_per_week", caloriesPerWeek).apply()
            } else {
                mSharedPreferences.edit().putFloat("calories_per_week", -caloriesPerWeek).apply()
            }
        } else {
            // With no profile weight, the USERS_ACTUAL_WEIGHT preference (0 if unset) serves as
            // the current weight. That value is then saved into the profile through
            // TestProfileRepositoryImpl.updateUser.
            if (newGoalCalorieGainLoseWeight > userActualWeight) {
                mSharedPreferences.edit().putFloat("calories_per_week", caloriesPerWeek).apply()
            } else {
                mSharedPreferences.edit().putFloat("calories_per_week", -caloriesPerWeek).apply()
            }
            mUserProfile!!.weight = userActualWeight.toDouble()
            TestProfileRepositoryImpl.updateUser(mUserProfile!!)
        }
        view!!.callNextIntent(mUserProfile)
    }

    /**
     * The four options map to weekly rates 0.25/0.5/0.75/1.0 for METRIC and 0.5/1.0/1.5/2.0
     * otherwise, always positive. Any other id falls back to the first option's rate. Every branch
     * refreshes the view's text with the checked id.
     */
    override fun onRadioButtonCheckChange(checkedId: Int) {
        if (checkedId == R.id.radio_button_lose_weight1) {
            val calories = if (unitsType == UnitsType.METRIC) 0.250 else 0.500
            mSharedPreferences.edit().putFloat("calories_per_week", calories.toFloat())
                .apply()
            view!!.updateRadioText(checkedId)
        } else if (checkedId == R.id.radio_button_lose_weight2) {
            val calories = if (unitsType == UnitsType.METRIC) 0.5 else 1.0
            mSharedPreferences.edit().putFloat("calories_per_week", calories.toFloat())
                .apply()
            view!!.updateRadioText(checkedId)
        } else if (checkedId == R.id.radio_button_lose_weight3) {
            val calories = if (unitsType == UnitsType.METRIC) 0.75 else 1.5
            mSharedPreferences.edit().putFloat("calories_per_week", calories.toFloat())
                .apply()
            view!!.updateRadioText(checkedId)
        } else if (checkedId == R.id.radio_button_lose_weight4) {
            val units = if (unitsType == UnitsType.METRIC) 1.0 else 2.0
            mSharedPreferences.edit().putFloat("calories_per_week", units.toFloat())
                .apply()
            view!!.updateRadioText(checkedId)
        } else {
            val calories = if (unitsType == UnitsType.METRIC) 0.250 else 0.500
            mSharedPreferences.edit().putFloat("calories_per_week", calories.toFloat())
                .apply()
            view!!.updateRadioText(checkedId)
        }
    }
}
