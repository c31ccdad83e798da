package com.tellalio.android.argus.workouts.custom_workout.helper

/** An adapter whose rows can be moved by dragging. */
interface ItemTouchHelperAdapter {
    /** Moves the row at fromPosition to toPosition; true when it was moved. */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
}
