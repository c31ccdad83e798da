/*
 * Builds the rows of workout settings shown on the calendar overview and runs actions on the user
 * profile. Call init first: it creates the CompositeDisposable that the other methods add to, and
 * it registers this view model as the retriever's listener. Also call getSettingList before any
 * profile arrives. reload asks the retriever for the profile, and onRetrieved turns it into four
 * label/value rows posted to that LiveData. The other methods fetch the user through ioSingle to
 * switch plan type, generate a schedule or watch schedule id changes, and cleanup disposes them
 * all.
 */
package com.tellalio.android.argus.workout_plans_v2.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileManager
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.workoutplans.WorkoutImplementationProvider
import io.reactivex.disposables.CompositeDisposable

class CalendarSettingViewModel: ViewModel(), UserProfileRetriever.UserRetrieveListener {
    private lateinit var settingList: MutableLiveData<List<WorkoutSetting>>
    lateinit var disposables: CompositeDisposable
    private val retriever = UserProfileRetriever()
    private val profileRepository: UserProfileRepository = UserProfileRepositoryImpl()

    override fun onRetrieved(userProfile: UserProfile?) {
        val profileSettingList = mutableListOf<WorkoutSetting>()
        // A null profile or fitnessGoal becomes an empty string, which formatGoal maps to Lose
        // Weight through its else branch.
        val goal = formatGoal(userProfile?.fitnessGoal ?: "")
        profileSettingList.add(WorkoutSetting("Goal", goal))
        val frequency = formatFrequency(userProfile?.workoutFrequency.orEmpty())
        profileSettingList.add(WorkoutSetting("Workout Frequency", frequency))
        // A null profile or a planDuration of 0 gives an empty value. Otherwise it is divided by
        // 60, so 2700 becomes 45 mins.
        val duration = formatWorkoutDuration(userProfile?.planDuration ?: 0)
        profileSettingList.add(WorkoutSetting("Workout Duration", duration))
        val planDuration = formatPlanDuration(userProfile?.workoutPlanWeeks ?: 0)
        profileSettingList.add(WorkoutSetting("Plan Duration", planDuration))

        // postValue may be called off the main thread. It throws if getSettingList has not yet
        // created the lateinit settingList.
        settingList.postValue(profileSettingList)
    }

    fun getSettingList(): LiveData<List<WorkoutSetting>> {
        // The LiveData is created lazily on the first call, and later calls return that same
        // instance.
        if (!this::settingList.isInitialized) {
            settingList = MutableLiveData()
        }
        return settingList
    }

    private fun formatGoal(goal: String): String {
        return when (goal) {
            "generalFitness" -> "Get Active"
            "buildMuscle" -> "Build Muscle"
            else -> "Lose Weight"
        }
    }

    /**
     * Unknown or empty values fall back to 2 times/week, and the 4+ option is shown as 4
     * times/week.
     */
    private fun formatFrequency(frequency: String): String {
        return when (frequency) {
            "2_times_week" -> "2 times/week"
            "5_times_week" -> "5 times/week"
            "3_times_week" -> "3 times/week"
            "4+_times_week" -> "4 times/week"
            else -> "2 times/week"
        }
    }

    private fun formatPlanDuration(duration: Int): String {
        return if (duration > 0)
            "$duration weeks" else ""
    }

    private fun formatWorkoutDuration(duration: Int): String {
        // Integer division truncates, so 90 gives 1 mins and any positive value under 60 gives 0
        // mins.
        return if (duration > 0)
            "${duration / 60} mins" else ""
    }

    fun init() {
        disposables = CompositeDisposable()
        retriever.setRetrieveListener(this)
    }

    fun reload() {
        // Each call adds another retrieval to the composite, and the result arrives through
        // onRetrieved.
        disposables.add(retriever.retrieveFromProfileRepository())
    }

    fun changeToOldPlans(onChanged: () -> Unit) {
        disposables.add(profileRepository.getUser().ioSingle().subscribe({
            // onChanged runs only after the user is fetched and saved. On error, the failure is
            // only logged.
            it.workoutPlanType = "regular"
            TestProfileRepositoryImpl.updateUser(it)
            onChanged()
        }, { logOnError(it) }))
    }

    fun createSchedule() {
        disposables.add(profileRepository.getUser().ioSingle().subscribe({
            // The safe calls skip generation when no workoutPlanService is set. The inner
            // subscription joins the same composite, so cleanup cancels it too.
            WorkoutImplementationProvider.workoutPlanService?.generateUserPlanSchedule(it)?.subscribe({}, { error -> logOnError(error) })?.let { disposable ->
                disposables.add(disposable)
            }
        }, { logOnError(it) }))
    }

    fun observeUserPlanScheduleIdChanges(): LiveData<Long> {
        val scheduleIdLiveData = MutableLiveData<Long>()
        disposables.add(TestProfileRepositoryImpl.userProfileChanges().subscribe({
            // Only profiles carrying a schedule id are forwarded, and each is stored as the logged
            // user before its id is emitted.
            it?.workoutPlanScheduleId?.toLong()?.let { id ->
                UserProfileManager.setLoggedUserProfile(it)
                scheduleIdLiveData.value = id
            }
        }, { logOnError(it) }))
        // Each call returns a new LiveData backed by its own subscription.
        return scheduleIdLiveData
    }

    fun cleanup() {
        // A disposed CompositeDisposable disposes anything added to it later, so init must run
        // again before reuse.
        disposables.dispose()
    }
}
