/*
 * Blood-pressure goal record that keeps systolic in the base value and diastolic separately, and
 * counts as completed only when both are nonzero.
 */
package com.tellalio.android.argus.diabetesCalendar

class BloodPressureGoalMetadata(systolic : Double, diastolic : Int, timestamp: Long) : GoalMetadata("bloodpressure", systolic,timestamp) {

    var diastolic : Int = diastolic

    override fun toString() : String {
        return "CheckInBloodPressureMetadata(systolic="+value+", diastolic="+diastolic+")"
    }

    override val isCompleted: Boolean
        get() = value != 0.0 && diastolic != 0
}
