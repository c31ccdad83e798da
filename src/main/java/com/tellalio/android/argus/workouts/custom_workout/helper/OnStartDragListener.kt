package com.tellalio.android.argus.workouts.custom_workout.helper

import androidx.recyclerview.widget.RecyclerView

/** Starts dragging a row, e.g. when its handle is touched. */
interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
