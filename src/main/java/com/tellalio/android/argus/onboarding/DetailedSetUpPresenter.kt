/*
 * Loads the user's profile, compares the stored goal weight with the current weight, and tells the
 * view whether to show the goal plan along with a projected target date. onCreate subscribes to
 * the test profile repository. Each emitted profile is saved, pushed to the view, and then read by
 * compareWeightValue and getDateValue, which both need it set. onDestroy cancels the subscription
 * and drops the view.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.NumberFormatUtils
import com.tellalio.android.argus.utils.UnitsConversionUtils
import com.tellalio.android.argus.utils.datetime.DateUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.abs

class DetailedSetUpPresenter(
    private val mContext: Context,
    private var view: DetailedSetUpContract.View?,
    private val mSharedPreferences: SharedPreferences,
    profileRetriever: UserProfileRetriever?,
    settingsHelper: SettingsHelper?
) : DetailedSetUpContract.Presenter {

    /**
     * Holds the profile subscription so that onDestroy can cancel it before it nulls the view
     * reference.
     */
    private val disposable = CompositeDisposable()

    private var mUserProfile: UserProfile? = null

    override fun onCreate() {
        disposable.add(TestProfileRepositoryImpl.getUser().subscribe { profile ->
            mUserProfile = profile
            // The profile is stored before compareWeightValue runs because it and getDateValue
            // read mUserProfile with !!.
            view!!.updateUserProfile(mUserProfile)
            compareWeightValue()
            view!!.initBackArrow()
        })
    }

    private fun compareWeightValue() {
        var goalWeightKG: Float
        val currentWeightKG: Float
        val dateValue: String

        NumberFormatUtils.newInstance().setMaximumFractionDigits(1)

        currentWeightKG = mUserProfile!!.getWeightOrDefault().toFloat()
        // A missing goal preference reads as 0, which differs from any nonzero current weight and
        // so shows the plan.
        goalWeightKG = mSharedPreferences.getFloat(
            "calorie_gain_lose_weight",
            0f
        )

        val result = java.lang.Float.valueOf(goalWeightKG).compareTo(currentWeightKG)
        dateValue = getDateValue(goalWeightKG)
        // Any difference, gain or loss, shows the plan, and only an exact float match hides it.
        // The date is still computed in that case and comes out as today, because the gap is zero.
        if (result > 0) {
            Log.i("f1 is greater than f2")
            view!!.updateGoalPlanView(View.VISIBLE, goalWeightKG, dateValue, mUserProfile)
        } else if (result < 0) {
            Log.i("f1 is less than f2")
            view!!.updateGoalPlanView(View.VISIBLE, goalWeightKG, dateValue, mUserProfile)
        } else {
            Log.i("f1 is equal to f2")
            view!!.updateGoalPlanView(View.GONE, goalWeightKG, dateValue, mUserProfile)
        }
        view!!.setGoalTextValue()
    }

    private fun getDateValue(goalWeightKG: Float): String {
        var rate = mSharedPreferences
            .getFloat("calories_per_week", 0.5f)
            .toDouble()
        // check if we need to update rate
        if (mUserProfile!!.getUnits() == UnitsType.IMPERIAL) {
            // For imperial users the stored rate is treated as pounds per week and converted, so
            // that it matches the kilogram weights.
            rate = UnitsConversionUtils.poundsToKilograms(rate)
        }
        // The result counts days. With a 5 kg gap and 0.5 kg per week, 5 / 0.5 * 7 = 70, so the
        // target date is 70 days from now.
        val weeks = abs(
            Math.round(
                abs(goalWeightKG - mUserProfile!!.getWeightOrDefault()) / rate * 7
            )
        )
        val secInDay: Long = 60 * 60 * 24
        val date = Date(Date().time + weeks * secInDay * 1000)
        val dateFormat = DateUtils.getFormatedDateString(date, "dd")
        val dateFormatMonth = DateUtils.getFormatedDateString(date, "MMM")
        return String.format(
            mContext.getString(R.string.goal_body_detail_date_format),
            dateFormat, suffixForDayInDate(date), dateFormatMonth
        )
    }

    private fun suffixForDayInDate(date: Date): String {

        val calendar = GregorianCalendar()
        calendar.time = date
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // The 11th to 13th take "th"; otherwise the last digit picks the suffix, so 1 gives "st",
        // 22 gives "nd", 23 gives "rd" and 30 gives "th".
        return if (dayOfMonth >= 11 && dayOfMonth <= 13) {
            "th"
        } else {
            when (dayOfMonth % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }

    override fun onDestroy() {
        // clear disposes the pending subscription, so no later emission reaches the view after it
        // is nulled.
        disposable.clear()
        view = null
    }
}
