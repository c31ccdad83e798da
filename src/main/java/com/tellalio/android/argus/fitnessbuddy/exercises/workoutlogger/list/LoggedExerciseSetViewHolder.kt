/*
 * Holds one set row of a logged exercise. The row has the set label, the previous result, editable
 * weight, reps, rest and time fields, a notes icon, a checkable log toggle and the delete
 * controls. Several view IDs are the same ones the header uses for its column headings, but here
 * they are looked up inside this row's own view. asDeletable works like the header's version, but
 * slides the row's root.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.tellalio.android.argus.exercises.R

import hell.views.CheckableImageView

import java.util.concurrent.atomic.AtomicReference

class LoggedExerciseSetViewHolder(val view: View) : LoggedExerciseViewHolder(view) {
    val set: TextView = view.findViewById(R.id.loggedExerciseSet)
    val prev: TextView = view.findViewById(R.id.loggedExercisePrev)
    val weight: EditText = view.findViewById(R.id.loggedExerciseWeight)
    val reps: EditText = view.findViewById(R.id.loggedExerciseReps)
    val rest: EditText = view.findViewById(R.id.loggedExerciseRest)
    val time: EditText = view.findViewById(R.id.loggedExerciseTime)
    val notes: ImageView = view.findViewById(R.id.loggedExerciseNotes)
    val log: CheckableImageView = view.findViewById(R.id.loggedExerciseLog)
    val separator: TextView = view.findViewById(R.id.loggedExerciseX)
    val deleteButton: View = view.findViewById(R.id.loggedExerciseDeleteIcon)
    val confirmDeleteButton: View = view.findViewById(R.id.loggedExerciseRowConfirmDelete)
    val root: ViewGroup = view.findViewById(R.id.loggedExerciseSetRoot)
    val confirmMask: View = view.findViewById(R.id.loggedExerciseSetConfirmMask)

    /**
     * Each call returns a new DeletableItem that slides root, the whole set row, left by margin.
     * The confirm button and mask belong to this row, so confirming acts only on this set.
     */
    fun asDeletable(margin: Float,
                    reference: AtomicReference<ClosableView?>)
            : DeletableItem<LoggedExerciseViewHolder, LoggedExerciseItem> =
            object : DeletableItem<LoggedExerciseViewHolder, LoggedExerciseItem>(reference) {
                override fun confirmDeleteView(): View = confirmDeleteButton

                override fun confirmDeleteMaskView(): View = confirmMask

                override fun deleteView(): View = deleteButton

                override fun swipeView(): View = root

                override fun swipeMargin(): Float = margin
            }
}
