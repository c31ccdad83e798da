package com.tellalio.android.argus.customworkouts

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list.LoggedExerciseAdapter

/** Keeps a series' logged mark as the user ticks it while building a custom workout. */
class CustomWorkoutSeriesLoggedListener : LoggedExerciseAdapter.OnLoggedSeriesLogged {
    override fun onLogged(series: LoggedSeries, logged: Boolean) {
        series.isLog = logged
    }
}
