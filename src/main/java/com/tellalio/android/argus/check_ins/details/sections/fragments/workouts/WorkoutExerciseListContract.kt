/*
 * Declares a two-sided contract for a workout detail screen. The View side only receives finished
 * data: spannable text, heart-rate strings, exercise lists, equipment and check-in lists. The
 * Presenter side extends BasePresenter and declares the operations that produce that data. It also
 * declares refreshing from a check-in, counting weeks and binding or unbinding a sync service. The
 * View's NULL object lets a holder of a View keep a non-null reference when no real view is
 * present.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments.workouts

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

interface WorkoutExerciseListContract {

    interface View {

        fun updateUserProfile(userProfile: UserProfile)

        fun updateWorkoutDays (spannableText : SpannableStringBuilder)

        fun setDoWorkoutVisible (visible : Boolean)

        fun updateInsightView (difference : Double, spannableText: SpannableStringBuilder)

        fun loadExerciseAdapater (exercises: List<LoggedExerciseAccess>, userProfile: UserProfile)

        fun updateEquipmentView (exercise: Exercise?)

        fun showWorkoutDays (spannableText: SpannableStringBuilder)

        fun showHeartRateView (averageHR : String, maxHR : String)

        fun hideHeartRateView()

        fun showInsightsView (checkins : ArrayList<CheckIn>)

        fun updateInsightViewVisibility()

        companion object {
            // Every override here has an empty body, so any call on NULL does nothing and returns
            // normally; code that holds a View can call it without null checks.
            val NULL = object : View {
                override fun updateUserProfile(userProfile: UserProfile) {}
                override fun updateWorkoutDays(spannableText: SpannableStringBuilder) {}
                override fun updateInsightView(difference: Double, spannableText: SpannableStringBuilder) {}
                override fun setDoWorkoutVisible(visible: Boolean) {}
                override fun loadExerciseAdapater(exercises: List<LoggedExerciseAccess>, userProfile: UserProfile) {}
                override fun updateEquipmentView(exercise: Exercise?) {}
                override fun showWorkoutDays(spannableText: SpannableStringBuilder) {}
                override fun showHeartRateView(averageHR: String, maxHR: String) {}
                override fun hideHeartRateView() {}
                override fun showInsightsView(checkins: ArrayList<CheckIn>) {}
                override fun updateInsightViewVisibility() {}
            }
        }

    }

    interface Presenter: BasePresenter {

        fun isPremium() : Boolean

        /**
         * Takes the builder and the bold span from the caller and returns a
         * SpannableStringBuilder, so the caller decides which builder and span the text goes into.
         */
        fun setSpannableString(valueStr: String, spannableText: String, ssBuilder: SpannableStringBuilder, boldSpan: StyleSpan): SpannableStringBuilder

        fun refreshData(mCheckIn : ICheckIn)

        fun heightAndTextForWorkoutPremiumUser(checkIns: List<ICheckIn>)

        fun getWeekCountText(checkIns : List<CheckIn>) : SpannableStringBuilder

        /**
         * Takes both a raw timestamp and a check-in and returns a plain Int week number.
         */
        fun getWeekNumber (timestamp: Long, checkIn : ICheckIn) : Int

        fun getAllCheckins()

        /**
         * Declared as a matched pair with unbindSyncService below.
         */
        fun bindSyncService()

        fun unbindSyncService()

        fun handleExerciseClick(exerciseAccess: LoggedExerciseAccess, position: Int)

        fun onPause()

    }

}
