/*
 * Fills the rows of the workout history list from check-ins, reusing the insights list item layout
 * through a private view holder. createView makes the holder, and renderView fills its three text
 * views.
 */
package com.tellalio.android.argus.workouts

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.insights.CheckInListViewBinder
import java.io.Serializable

/**
 * Shows workout check-ins in the workout history: the workout's note or name, its duration and
 * its date.
 */
class WorkoutHistoryCheckInListViewBinder : CheckInListViewBinder(), Serializable {

    override fun getUnsyncedItemsText(context: Context, numUnsyncedItems: Int): CharSequence =
        if (numUnsyncedItems == 1) "1 workout is waiting to be synced"
        else "$numUnsyncedItems workouts are waiting to be synced"

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): CheckInViewHolder =
        WorkoutViewHolder(inflater.inflate(R.layout.insights_list_item, parent, false))

    /**
     * The holder must come from createView, because the cast fails for any other holder type.
     */
    override fun renderView(checkIn: ICheckIn?, holder: CheckInViewHolder) {
        val workoutHolder = holder as WorkoutViewHolder
        // Holders are reused, so a missing check-in clears the texts left over from an earlier
        // row.
        if (checkIn == null) {
            workoutHolder.title.text = null
            workoutHolder.subtitle.text = null
            workoutHolder.description.text = null
            return
        }
        workoutHolder.title.text = checkIn.note?.takeIf { it.isNotBlank() } ?: "Workout"
        // The active duration comes before the total one, and both count whole seconds; for
        // example, 3725.9 becomes 3725 and shows as "1:02:05", while 125 shows as "02:05".
        val seconds = (checkIn.activeDuration ?: checkIn.duration ?: 0.0).toLong()
        workoutHolder.subtitle.text = DateUtils.formatElapsedTime(seconds)
        // The timestamp goes in as epoch milliseconds, as formatDateTime expects, and shows as the
        // date and the time of day.
        workoutHolder.description.text = DateUtils.formatDateTime(
            workoutHolder.rootView.context,
            checkIn.timeStamp,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )
    }

    private class WorkoutViewHolder(rootView: View) : CheckInViewHolder(rootView) {
        val title: TextView = rootView.findViewById(R.id.text_view_title)
        val subtitle: TextView = rootView.findViewById(R.id.text_view_subtitle)
        val description: TextView = rootView.findViewById(R.id.text_view_description)
    }
}
