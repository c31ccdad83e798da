package com.tellalio.android.argus.diabetesCalendar.model

/**
 * Type options for diabetes data item screens
 */
enum class DiabetesDataItemSubType(val value: Int) {
    /**
     * NONE takes code 0, and real subtypes start at 1.
     */
    NONE(0),
    GLUCOSE(1),
    CONSUMED_CALORIES(2),
    BLOOD_PRESSURE(3),
    MEDICINE(4),
    STEPS(5),
    HEART_RATE(6)
}
