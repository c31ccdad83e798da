/*
 * Builds a user's dated workout schedule from stored weekly plans and saves it.
 * generateUserPlanSchedule turns the profile's goal and frequency strings into a plan type and a
 * day count, then loads that type's plans. It passes them to generateSchedule, which places fixed
 * weekdays in each week, starting from the current week. Days of the current week that have
 * already passed are cut from week 0 and appended as an extra final week, which reuses the first
 * plan. The saved schedule's id is then written back to the profile.
 */
package com.tellalio.android.argus.workout_plans_v2.manager

import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.workout_plans_v2.overview.model.WeeklyWorkoutPlanJson
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanScheduleJson
import com.tellalio.android.argus.workout_plans_v2.repository.WorkoutPlanV2RepositoryImplementation
import com.tellalio.android.argus.workoutplans.WorkoutPlanService
import io.reactivex.Completable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID

class WorkoutPlanServiceImpl : WorkoutPlanService {

    private val repository = WorkoutPlanV2RepositoryImplementation()

    override fun generateUserPlanSchedule(profile: UserProfile): Completable {
        val fitnessGoal = profile.fitnessGoal
        Log.d("workoutservice fitnessgoal: $fitnessGoal")
        val workoutWeeks = profile.workoutPlanWeeks
        Log.d("workoutservice workoutWeeks: $workoutWeeks")
        val type = getUserPlanTypeBy(fitnessGoal)
        Log.d("workoutservice type: $type")
        val frequency = getFrequency(profile)
        Log.d("workoutservice frequency: $frequency")

        // The steps run in order: load the plans, build and store the schedule, then put the
        // stored schedule's id on the profile and save the user. A missing week count defaults to
        // 10.
        return repository.getPlanForType(type)
            .flatMap { workoutPlans ->
                val schedule =
                    generateSchedule(workoutWeeks ?: 10, frequency, workoutPlans)
                repository.createUserSchedule(schedule)
            }.flatMapCompletable { schedule ->
                profile.workoutPlanScheduleId = schedule.id

                TestProfileRepositoryImpl.updateUser(profile, true)

                Completable.complete()
            }
    }

    /**
     * Unknown or null goals fall back to the weight-loss plan type.
     */
    private fun getUserPlanTypeBy(fitnessGoal: String?): String = when (fitnessGoal) {
        "generalFitness" -> "GetActivePlan"
        "loseWeight" -> "WeightLossPlan"
        "buildMuscle" -> "BuildMusclePlan"
        else -> "WeightLossPlan"
    }

    /**
     * Unrecognised or null values become 2. frequencyToDaysPerWeek gives both 4 and 5 the same
     * four weekdays.
     */
    private fun getFrequency(profile: UserProfile): Int =
        when (profile.workoutFrequency) {
            "2_times_week" -> 2
            "3_times_week" -> 3
            "4+_times_week" -> 4
            "5_times_week" -> 5
            else -> 2
        }

    private fun generateSchedule(
        workoutWeeks: Int,
        frequency: Int,
        plans: List<WeeklyWorkoutPlanJson>,
        planStart: Date = createPlanStart()
    ): WorkoutPlanScheduleJson {
        Log.d(WORKOUT_DEBUG_LOG_TAG, "planStart $planStart")
        var weekStart: Date = DateUtils.getStartOfTheWeekYodaTime(planStart)
        Log.d(WORKOUT_DEBUG_LOG_TAG, "weekStart $weekStart")
        val userSchedule = mutableMapOf<String, WorkoutDayJson>()
        // Holds one entry per week, with weekIndex running from 0 until workoutWeeks.
        val daysOfWorkoutsPerWeekList = frequencyToDaysPerWeek(frequency, workoutWeeks)
        val planDate = Calendar.getInstance()

        /**
         * Workout days of the first week that are already in the past are moved
         * to an extra week at the end of the schedule
         * */
        val workoutsPerWeek = daysOfWorkoutsPerWeekList.moveAlreadyPassedDaysToTheEnd()

        // Week n uses the n-th plan. The extra week of passed days has index workoutWeeks, which
        // matches the appended copy of the first plan when at least workoutWeeks plans were
        // loaded.
        plans.take(workoutWeeks) // Take one plan for each week
            // The first plan is appended once more so the moved passed days get its workouts
            .makeSurePastDaysTakePastWorkoutDays()
            .forEachIndexed { weekIndex, wday ->
                workoutsPerWeek
                    .filter { it.weekIndex == weekIndex }
                    .fold(mutableListOf<Day>()) { acc, workoutDaysPerWeek ->
                        acc.addAll(workoutDaysPerWeek.days); acc
                    }
                    .forEachIndexed { dayIndexToUse, workout ->
                        planDate.time = weekStart
                        // Setting DAY_OF_WEEK keeps the calendar in weekStart's week. weekStart
                        // then moves to this day, so the next day in the list is set relative to
                        // it.
                        planDate[Calendar.DAY_OF_WEEK] = workout.value
                        weekStart = planDate.time
                        val key =
                            DateUtils.countTimestampInDaysFromTimestampInMilliseconds(weekStart.time)
                        // In week 0, the remaining days skip the workouts that the passed days
                        // take in the extra week. Example: with frequency 3 on a Wednesday, Monday
                        // moves to the end, so Wednesday gets workout 1 and Friday gets workout 2,
                        // while the extra week's Monday gets workout 0 of the same first plan.
                        val dayIndex =
                            if (weekIndex == 0) dayIndexToUse + workoutsPerWeek.last().days.size else dayIndexToUse
                        // The plan's own day object is stamped with 1-based day and week numbers
                        // and stored under its day-count key; a later day with the same key would
                        // overwrite it.
                        val json = wday.workoutDays[dayIndex].also {
                            it.dayNumber = dayIndex + 1
                            it.weekNumber = weekIndex + 1
                        }
                        userSchedule[key.toString()] = json
                    }
                // Snaps back to the start of the week before moving a week ahead, because
                // weekStart was left on the week's last workout day.
                weekStart = DateUtils.nextWeek(DateUtils.getStartOfTheWeekYodaTime(weekStart))
            }

        Log.d(WORKOUT_DEBUG_LOG_TAG, "userSchedule ${userSchedule.entries.first()}")

        // Each call produces a fresh random remote id and stamps the creation time.
        return WorkoutPlanScheduleJson().apply {
            remoteid = UUID.randomUUID().toString()
            schedule = userSchedule
            timestamp = Date().time
        }
    }

    /**
     * The appended entry is the same object as the first plan. An empty plan list makes the [0]
     * access throw.
     */
    private fun List<WeeklyWorkoutPlanJson>.makeSurePastDaysTakePastWorkoutDays(): List<WeeklyWorkoutPlanJson> =
        toMutableList().apply { add(this@makeSurePastDaysTakePastWorkoutDays[0]) }.toList()

    /**
     * Requires an entry with weekIndex 0. Each day is set within the current Monday-based week,
     * keeping the current time of day, and counts as passed only if that instant is before now. So
     * today never counts as passed, while on a Sunday every listed day falls earlier in the week
     * and all of them move. week.days is changed in place, and the passed days become a new entry
     * whose weekIndex equals the original list size.
     */
    private fun List<WorkoutDaysPerWeek>.moveAlreadyPassedDaysToTheEnd(): List<WorkoutDaysPerWeek> {
        val week =
            filter { it.weekIndex == 0 }[0]
        val now = Calendar.getInstance()
        val passedDays = mutableListOf<Day>()
        week.days.forEach {
            val day = Calendar.getInstance().also { calendar ->
                // The schedule's weeks start on Monday, whatever the locale's first day is.
                calendar.firstDayOfWeek = Calendar.MONDAY
                calendar[Calendar.DAY_OF_WEEK] = it.value
            }
            if (day.before(now))
                passedDays.add(it)
        }
        week.days.removeAll(passedDays)
        return toMutableList()
            .apply { add(WorkoutDaysPerWeek(size, passedDays)) }
            .toList()
    }

    private fun frequencyToDaysPerWeek(
        frequency: Int,
        workoutWeeksCount: Int
    ): List<WorkoutDaysPerWeek> {
        val daysPerWeekList = mutableListOf<WorkoutDaysPerWeek>()
        // Every week gets the same weekdays: 2 gives Monday and Thursday, 3 gives Monday,
        // Wednesday and Friday, and any other count gives Monday to Thursday.
        for (i in 0 until workoutWeeksCount) {
            daysPerWeekList.add(
                WorkoutDaysPerWeek(
                    i, when (frequency) {
                        2 -> listOf(Day(Calendar.MONDAY), Day(Calendar.THURSDAY))
                        3 -> listOf(Day(Calendar.MONDAY), Day(Calendar.WEDNESDAY), Day(Calendar.FRIDAY))
                        else -> listOf(
                            Day(Calendar.MONDAY),
                            Day(Calendar.TUESDAY),
                            Day(Calendar.WEDNESDAY),
                            Day(Calendar.THURSDAY)
                        )
                    }.toMutableList()
                )
            )
        }
        return daysPerWeekList.toList()
    }

    /**
     * @return today's date with the time reset
     * */
    private fun createPlanStart(timeZone: TimeZone = TimeZone.getDefault()): Date =
        Calendar
            .getInstance(timeZone)
            .let {
                val today = it.time
                // The !! throws if DateUtils returns null for the reset date.
                DateUtils.resetTimeInDate(today, timeZone)!!
            }


    companion object {
        private const val WORKOUT_DEBUG_LOG_TAG = "WORKOUT_DEBUG"
    }

    /**
     * days is mutable so moveAlreadyPassedDaysToTheEnd can remove passed days from week 0 in
     * place.
     */
    private data class WorkoutDaysPerWeek(
        val weekIndex: Int,
        val days: MutableList<Day>
    ) {
        override fun toString(): String {
            return "\nWorkoutDaysPerWeek(weekIndex=$weekIndex, days=$days)"
        }
    }

    /**
     * value holds a Calendar DAY_OF_WEEK constant; toString adds the weekday name in the default
     * locale for logging.
     */
    private data class Day(val value: Int) {
        override fun toString(): String {
            return "\nDay(value=$value, name=${
                Calendar
                    .getInstance()
                    .apply { set(Calendar.DAY_OF_WEEK, value) }
                    .time
                    .let { date -> SimpleDateFormat("EEEE").format(date) }
            })"
        }
    }
}
