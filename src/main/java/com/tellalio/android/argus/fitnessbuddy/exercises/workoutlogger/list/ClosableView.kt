package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list

/** A row whose opened controls can be closed again. */
interface ClosableView {
    fun close()
}
