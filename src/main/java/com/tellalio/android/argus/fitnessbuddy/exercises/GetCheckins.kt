package com.tellalio.android.argus.fitnessbuddy.exercises

/** Supplies the workout check-ins an exercise history is built from. */
interface GetCheckins {
    fun showCheckinsData(historyCheckIns: ExerciseHistoryFragment.GetWorkoutHistoryCheckins)
}
