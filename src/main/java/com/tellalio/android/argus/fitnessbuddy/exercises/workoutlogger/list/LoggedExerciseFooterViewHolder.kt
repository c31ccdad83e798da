/*
 * Holds the footer row of a logged exercise, which holds the button that adds a set.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list

import android.view.View

import com.tellalio.android.argus.exercises.R

class LoggedExerciseFooterViewHolder(val view: View) : LoggedExerciseViewHolder(view) {
    val newSetButton: View = view.findViewById(R.id.loggedExerciseNewSet)
}
