/*
 * Builds per-day goal progress from check-ins. createCheckinsMetadataPerDay walks calendar days
 * from startDay to endDay, gives each goal that day's check-ins of its type, and reduces them to
 * one GoalMetadata with createMetadata, which picks the rule by goal type. Each result then gets
 * an id made from its type and day. The weekly blood pressure helpers search metadata that has
 * already been built for a completed reading in the same calendar week and copy it onto another
 * day.
 */
package com.tellalio.android.argus.diabetesCalendar

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.goal.AZGoal
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.utils.datetime.DateUtils
import java.util.Calendar

/** Adds up the check-ins of each day for each goal. */
interface DiabetesGoalMetadataService {
    /** The id of the metadata, given one from its type and day when it has none. */
    fun initializeIdIfNeeded(metadata: GoalMetadata): String

    /** One metadata per goal and day from [startDay] to [endDay] (starts of days, in ms). */
    fun createCheckinsMetadataPerDay(
        goals: List<AZGoal>, startDay: Long, endDay: Long, checkIns: List<ICheckIn>, medicines: List<Medicine>
    ): List<GoalMetadata>

    /** Whether some blood pressure reading of the same week is complete. */
    fun determineIsWeeklyCompleted(metadata: BloodPressureGoalMetadata, sameTypeMetadatas: List<GoalMetadata>): Boolean

    /** The complete reading of the metadata's week, if any. */
    fun copyFromWeeklyCompletedMetadata(
        metadata: BloodPressureGoalMetadata, sameTypeMetadatas: List<GoalMetadata>
    ): BloodPressureGoalMetadata?
}

class DiabetesGoalMetadataServiceImpl : DiabetesGoalMetadataService {

    override fun initializeIdIfNeeded(metadata: GoalMetadata): String {
        // For example, type "steps" on the day starting at 86400000 ms gets the id
        // "steps_86400000"; an id that is already set is kept.
        if (metadata.id.isEmpty()) metadata.id = "${metadata.type}_${metadata.timestamp}"
        return metadata.id
    }

    override fun createCheckinsMetadataPerDay(
        goals: List<AZGoal>, startDay: Long, endDay: Long, checkIns: List<ICheckIn>, medicines: List<Medicine>
    ): List<GoalMetadata> {
        val result = mutableListOf<GoalMetadata>()
        var day = startDay
        // endDay is included, so when startDay equals endDay one day is produced.
        while (day <= endDay) {
            val nextDay = nextDay(day)
            // The range is half-open: a check-in exactly at the next day's start belongs to the
            // next day.
            val ofDay = checkIns.filter { it.timeStamp in day until nextDay }
            for (goal in goals) {
                val ofType = ofDay.filter { it.type == goal.type }
                // Every goal gets one metadata for every day, even on days when none of its
                // check-ins fall.
                result += createMetadata(goal.type, ofType, day, medicines).also { initializeIdIfNeeded(it) }
            }
            day = nextDay
        }
        return result
    }

    /**
     * Steps use a check-in's "steps" property and fall back to its value. For example, one
     * check-in with steps 3000 and another with no steps property and value 500 add up to 3500.
     */
    private fun createMetadata(type: String, checkIns: List<ICheckIn>, day: Long, medicines: List<Medicine>): GoalMetadata =
        when (type) {
            "steps" -> GoalMetadata(type, checkIns.sumOf { it.getPropertyAsNumber("steps")?.toDouble() ?: it.value }, day)
            "medicine" -> {
                // Counts, for each medicine, the check-ins whose medicine_id matches it, and uses
                // a rate of 1.0 when the medicine has no frequency. Check-ins for medicines that
                // are not in the list are not counted.
                val goals = medicines.map { medicine ->
                    val taken = checkIns.filter { it.getPropertyAsString("medicine_id") == medicine.id }.size.toDouble()
                    DiabetesItemsFactory.MedicineGoal(medicine, taken, medicine.frequency?.rate ?: 1.0)
                }
                MedicineGoalMetadata(goals, goals.sumOf { it.timesDoseTaken }, day)
            }
            "heartrate" -> {
                // Only the day's latest reading counts, and its tags are carried along; a day with
                // no reading gives 0 and no tags.
                val latest = checkIns.maxByOrNull { it.timeStamp }
                GoalMetadata(type, latest?.value ?: 0.0, day).apply { tags = latest?.notNullTags() ?: emptyList() }
            }
            "bloodpressure" -> {
                // The day's latest reading supplies systolic and diastolic; a missing property, or
                // no reading at all, gives 0.
                val latest = checkIns.maxByOrNull { it.timeStamp }
                BloodPressureGoalMetadata(
                    latest?.getPropertyAsNumber("systolic")?.toDouble() ?: 0.0,
                    latest?.getPropertyAsNumber("diastolic")?.toInt() ?: 0,
                    day
                )
            }
            // Meals logged: the distinct meals of the day's foods.
            "consumedcalories" -> GoalMetadata(
                type, checkIns.filterIsInstance<CheckIn>().flatMap { CaloriesManager.readFoods(it) }
                    .mapNotNull { it.meal }.distinct().size.toDouble(), day
            )
            // Readings taken: one per check-in.
            else -> GoalMetadata(type, checkIns.size.toDouble(), day)
        }

    override fun determineIsWeeklyCompleted(metadata: BloodPressureGoalMetadata, sameTypeMetadatas: List<GoalMetadata>): Boolean =
        copyFromWeeklyCompletedMetadata(metadata, sameTypeMetadatas) != null

    override fun copyFromWeeklyCompletedMetadata(
        metadata: BloodPressureGoalMetadata, sameTypeMetadatas: List<GoalMetadata>
    ): BloodPressureGoalMetadata? {
        // weekStart moves the timestamp to the first day of its week in the default locale,
        // keeping the time of day.
        val weekStart = DateUtils.resetTimeInDate(weekStart(metadata.timestamp))!!
        // The week is the half-open range of seven DAY_MS spans from its start.
        val weekEnd = weekStart + 7 * DAY_MS
        val completed = sameTypeMetadatas.filterIsInstance<BloodPressureGoalMetadata>()
            .firstOrNull { it.isCompleted && it.timestamp >= weekStart && it.timestamp < weekEnd } ?: return null
        // Copies the completed reading's values onto the requested day and keeps that day's id, so
        // the copy stands in for that day's own metadata.
        return BloodPressureGoalMetadata(completed.value, completed.diastolic, metadata.timestamp).also {
            it.id = metadata.id
        }
    }

    /**
     * Adds one calendar day in the default time zone, so a day that crosses a daylight-saving
     * change is 23 or 25 hours long.
     */
    private fun nextDay(day: Long): Long = Calendar.getInstance().apply {
        timeInMillis = day
        add(Calendar.DAY_OF_YEAR, 1)
    }.timeInMillis

    private fun weekStart(timestamp: Long): Long = Calendar.getInstance().apply {
        timeInMillis = timestamp
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    }.timeInMillis

    companion object {
        private const val DAY_MS = 24L * 60 * 60 * 1000

        @JvmStatic
        fun getAllByType(metadatas: List<GoalMetadata>, type: String): List<GoalMetadata> = metadatas.filter { it.type == type }
    }
}
