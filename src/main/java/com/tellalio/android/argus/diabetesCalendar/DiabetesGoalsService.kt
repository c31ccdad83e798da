package com.tellalio.android.argus.diabetesCalendar

import com.tellalio.android.argus.diabetesCalendar.model.DiabetesCalendarDay
import com.tellalio.android.argus.diabetesCalendar.model.UserCurriculumModel
import io.reactivex.Single
import java.util.Date

/** The diabetes plan of each day: goal progress from the user's check-ins, and the day's lessons. */
interface DiabetesGoalsService {
    fun requestDays(date: Date, startDayTimestamp: Long, endDayTimestamp: Long, curriculum: UserCurriculumModel): Single<List<DiabetesCalendarDay>>
}

/** A check-in kind that a diabetes goal follows: check-in type and, for the goal, its subtype. */
class DiabetesGoalType(val id: String, val subtype: String? = null)

/**
 * The check-in kinds of the diabetes goals. Daily goals count the day's check-ins; the weekly
 * blood pressure goal is met by one complete reading in the week, so its check-ins are read
 * without a date range.
 */
interface DiabetesGoalTypesRepository {
    fun getCheckinTypes(): List<DiabetesGoalType>
    fun getDailyCheckinTypes(): List<DiabetesGoalType>
    fun getWeeklyCheckinTypes(): List<DiabetesGoalType>
    fun getTimedCheckinTypes(): List<DiabetesGoalType>
    fun getNoTimeCheckinTypes(): List<DiabetesGoalType>

    open class Default : DiabetesGoalTypesRepository {
        private val daily = listOf(
            DiabetesGoalType("steps"),
            DiabetesGoalType("glucose", "measurements"),
            DiabetesGoalType("medicine"),
            DiabetesGoalType("consumedcalories", "meals"),
            DiabetesGoalType("heartrate", "resting")
        )
        private val weekly = listOf(DiabetesGoalType("bloodpressure", "measurements"))

        override fun getCheckinTypes(): List<DiabetesGoalType> = daily + weekly
        override fun getDailyCheckinTypes(): List<DiabetesGoalType> = daily
        override fun getWeeklyCheckinTypes(): List<DiabetesGoalType> = weekly
        override fun getTimedCheckinTypes(): List<DiabetesGoalType> = daily
        override fun getNoTimeCheckinTypes(): List<DiabetesGoalType> = weekly
    }
}

/** The parameters of a lesson, sent with the lesson page for analytics. */
class CleverTapWebViewActivityParameter(parameters: Map<String, Any>) {
    val map: HashMap<String, Any> = HashMap(parameters)
}
