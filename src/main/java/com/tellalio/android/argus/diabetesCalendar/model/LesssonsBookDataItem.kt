/*
 * Holds one week's lessons together with a title, progress and lock state. It also formats the
 * progress fraction as a whole percentage.
 */
package com.tellalio.android.argus.diabetesCalendar.model

data class LesssonsBookDataItem(
    var listLessonModel: ArrayList<CurriculumLessonModel>, var week: Int, var title: String,
    var progress: Float?, var isCompleted: Boolean = false, var isLocked: Boolean = false
) {

    val isProgressComplete: Boolean
        get() = isCompleted || progress == 1f

    // progress in percentage
    fun percentageProgress(): String {
        // Progress is treated as a fraction: 0.456f becomes 45.6, which rounds to 46 and is
        // returned as "46". A null progress throws here.
        val value = Math.round(progress!! * 100)
        return value.toString()
    }
}
