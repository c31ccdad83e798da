package com.tellalio.android.argus.streak

import android.content.Context
import java.util.Calendar

/**
 * Counts the days in a row on which the user came to the app. Reading the streak records today:
 * a visit the day after the last one extends it, a longer gap starts it again at 1.
 */
class StreakService(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val currentStreak: Int
        get() {
            val today = dayNumber(Calendar.getInstance())
            val lastDay = preferences.getLong(KEY_LAST_DAY, Long.MIN_VALUE)
            val streak = when (today - lastDay) {
                0L -> preferences.getInt(KEY_STREAK, 1)
                1L -> preferences.getInt(KEY_STREAK, 0) + 1
                else -> 1
            }
            preferences.edit().putLong(KEY_LAST_DAY, today).putInt(KEY_STREAK, streak).apply()
            return streak
        }

    /**
     * Days since the epoch in the local calendar, so a streak day ends at local midnight.
     */
    private fun dayNumber(calendar: Calendar): Long {
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return Math.floorDiv(calendar.timeInMillis + offset, DAY_MS)
    }

    private companion object {
        const val PREFERENCES_NAME = "day_streak"
        const val KEY_LAST_DAY = "last_day"
        const val KEY_STREAK = "streak"
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
