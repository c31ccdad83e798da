package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the workout logger's rows. */
abstract class LoggedExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
