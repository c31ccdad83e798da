package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list

import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedExercise
import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedSeries
import java.util.concurrent.atomic.AtomicLong

/**
 * A row of the workout logger. viewType: 0 exercise header, 1 set, 2 exercise footer (new set
 * button), 3 add exercise button. Every row gets its own stable id.
 */
sealed class LoggedExerciseItem(val viewType: Int) {
    val id: Long = ids.incrementAndGet()

    private companion object {
        val ids = AtomicLong()
    }
}

class LoggedExerciseHeaderItem(val exercise: WorkoutLoggerLoggedExercise) : LoggedExerciseItem(0)

/** A set row; the focus flags bring the focus back to the same field after the row is rebound. */
class LoggedExerciseSetItem(val set: WorkoutLoggerLoggedSeries) : LoggedExerciseItem(1) {
    var isRepsViewFocused = false
    var isWeightViewFocused = false
    var isTimeViewFocused = false
}

class LoggedExerciseFooterItem(val exercise: WorkoutLoggerLoggedExercise) : LoggedExerciseItem(2)

class AddNewExerciseItem : LoggedExerciseItem(3)

/** The rows of one exercise: its header, a row per set, and its footer. */
fun WorkoutLoggerLoggedExercise.mapToItems(): List<LoggedExerciseItem> =
    listOf(LoggedExerciseHeaderItem(this)) + series.map { LoggedExerciseSetItem(it) } + LoggedExerciseFooterItem(this)
