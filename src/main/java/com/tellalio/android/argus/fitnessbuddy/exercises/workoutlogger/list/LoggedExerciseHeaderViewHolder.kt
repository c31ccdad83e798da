/*
 * Holds the header row of a logged exercise: the exercise name, the column headings for its set
 * rows, and the delete controls. All views are looked up once, when the holder is built.
 * asDeletable wraps these views in a DeletableItem, so the header can use the same swipe-to-delete
 * as the set rows.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tellalio.android.argus.exercises.R

import java.util.concurrent.atomic.AtomicReference

class LoggedExerciseHeaderViewHolder(val view: View) : LoggedExerciseViewHolder(view) {
    val exerciseName: TextView = view.findViewById(R.id.exerciseName)
    val prevHeader: TextView = view.findViewById(R.id.loggedExercisePrev)
    val weightHeader: TextView = view.findViewById(R.id.loggedExerciseWeight)
    val separatorHeader: View = view.findViewById(R.id.loggedExerciseX)
    val repsHeader: View = view.findViewById(R.id.loggedExerciseReps)
    val timeHeader: View = view.findViewById(R.id.loggedExerciseTime)
    val logHeader: View = view.findViewById(R.id.loggedExerciseLog)
    val notesHeader: View = view.findViewById(R.id.loggedExerciseNotes)
    val restHeader: View = view.findViewById(R.id.loggedExerciseRest)
    val deleteIcon: View = view.findViewById(R.id.exerciseDeleteIcon)
    val confirmDeleteIcon: View = view.findViewById(R.id.exerciseConfirmDelete)
    val swipeContainer: ViewGroup = view.findViewById(R.id.exerciseSwipeContainer)
    val confirmMask: View = view.findViewById(R.id.exerciseDeleteMask)

    /**
     * Each call builds a new DeletableItem with its own lazily created animator, which moves the
     * whole swipeContainer left by margin. Passing the same reference that the set rows use means
     * opening the header closes whichever row was open.
     */
    fun asDeletable(margin: Float,
                    reference: AtomicReference<ClosableView?>)
            : DeletableItem<LoggedExerciseViewHolder, LoggedExerciseItem> =
            object : DeletableItem<LoggedExerciseViewHolder, LoggedExerciseItem>(reference) {
                override fun confirmDeleteView(): View = confirmDeleteIcon

                override fun confirmDeleteMaskView(): View = confirmMask

                override fun deleteView(): View = deleteIcon

                override fun swipeView(): View = swipeContainer

                override fun swipeMargin(): Float = margin
            }
}
