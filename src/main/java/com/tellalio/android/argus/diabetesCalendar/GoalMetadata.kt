package com.tellalio.android.argus.diabetesCalendar

/**
 * What the check-ins of one day add up to for one goal: [value] (e.g. steps walked, readings
 * taken) at the start of the day [timestamp]. The id names the goal and day.
 */
open class GoalMetadata(val type: String, val value: Double, val timestamp: Long) {
    var id: String = ""
    var tags: List<String> = emptyList()

    open val isCompleted: Boolean
        get() = value != 0.0

    override fun toString(): String = "GoalMetadata(type=$type, value=$value, timestamp=$timestamp)"
}

/** The medicine doses of a day: [value] is the number of doses taken. */
class MedicineGoalMetadata(
    val medicines: List<DiabetesItemsFactory.MedicineGoal>,
    value: Double,
    timestamp: Long
) : GoalMetadata("medicine", value, timestamp)
