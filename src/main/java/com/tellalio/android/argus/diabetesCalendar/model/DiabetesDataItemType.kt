package com.tellalio.android.argus.diabetesCalendar.model

/**
 * Type options for diabetes data item screens
 */
enum class DiabetesDataItemType(val value: Int) {
    /**
     * Codes start at 1, and no type uses 0.
     */
    LESSON(1),
    GOAL(2),
    SETUP(3),
    CATEGORY_HEADER(4),
    DETAILS(5),
    CLOSING(6)
}
