/*
 * A RecyclerView adapter that shows a schedule as one flat list of CalendarItem rows in three view
 * types: 0 is a date header, 1 is a workout and 2 is a check-in. getItemViewType reads the type
 * stored on each item, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * both holder and item by that same type before filling the views. Only workout rows get a click
 * listener, and it passes the row's WorkoutDayJson to the onclick callback. loadData swaps the
 * list without notifying the RecyclerView of the change.
 */
package com.tellalio.android.argus.workout_plans_v2.overview.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.XMLTypefaceTextView
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson

class SchedulePlanWorkoutsAdapter(private val onclick: (WorkoutDayJson) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keys looked up in ArgusIconMap to get the icon text for each workout category.
     */
    val ICON_ARMS = "FB-arms"
    val ICON_FULL_BODY = "FB-bosuball"
    val ICON_UPPER_BODY = "FB-chest"
    val ICON_LOWER_BODY = "FB-lowerbody"
    val ICON_ABS = "FB-core"
    /**
     * Shared by every callback; each item's type field must match the holder and subclass used for
     * it below.
     */
    var items: List<CalendarItem> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only 0 and 2 are matched here, so type 1 and any other value build a workout holder.
        return when (viewType) {
            0 -> {
                DateItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_workout_plan_v2_date,
                        parent,
                        false
                    )
                )
            }
            2 -> {
                CheckinItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_workout_plan_v2_checkin,
                        parent,
                        false
                    )
                )
            }
            else -> WorkoutItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_workout_plan_v2_overview,
                    parent,
                    false
                )
            ).also {
                // The listener is attached once per holder and reads adapterPosition at click
                // time, so a recycled holder reports the row it currently shows. NO_POSITION is
                // skipped, which happens while the row is removed or a layout is pending.
                it.itemView.setOnClickListener { _ ->
                    val position = it.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        // The cast holds only while the item at this position is still a
                        // WorkoutItem.
                        val item = items[position] as WorkoutItem
                        onclick(item.workout)
                    }
                }
            }
        }
    }

    // Workout view holder
    inner class WorkoutItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val category: XMLTypefaceTextView = itemView.findViewById(R.id.category)
        val activityIcon: CenteredCustomFontView = itemView.findViewById(R.id.activityIcon)
        val duration: XMLTypefaceTextView = itemView.findViewById(R.id.duration)
        val workoutCompleted: CenteredCustomFontView = itemView.findViewById(R.id.workoutCompleted)
        val container: ConstraintLayout = itemView.findViewById(R.id.container)
    }

    // Date Item view holder
    inner class DateItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val date: XMLTypefaceTextView = itemView.findViewById(R.id.scheduleDate)
    }

    // Checkin view holder
    inner class CheckinItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val category: XMLTypefaceTextView = itemView.findViewById(R.id.category)
        val activityIcon: CenteredCustomFontView = itemView.findViewById(R.id.activityIcon)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun loadData(data: List<CalendarItem>) {
        items = data
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the same type values as onCreateViewHolder, so each cast matches the holder created
        // for that row. Types other than 0, 1 and 2 bind nothing.
        when (getItemViewType(position)) {
            0 -> onBindDateViewHolder(
                holder as DateItemViewHolder,
                items[position] as DateItem
            )
            1 -> onBindWorkoutViewHolder(
                holder as WorkoutItemViewHolder,
                items[position] as WorkoutItem
            )
            2 -> onBindCheckinViewHolder(
                holder as CheckinItemViewHolder,
                items[position] as CheckinItem
            )
        }
    }

    fun onBindDateViewHolder(viewHolder: DateItemViewHolder?, item: DateItem) {
        viewHolder?.date?.text = item.text
    }

    fun onBindWorkoutViewHolder(viewHolder: WorkoutItemViewHolder?, item: WorkoutItem) {
        viewHolder?.category?.text = item.workout.workoutCategory
        // Picks the icon from the category text, for example "Abs" gives ICON_ABS. Any unmatched
        // category falls back to the arms icon.
        when (item.workout.workoutCategory) {
            "Upper Body" -> {
                viewHolder?.activityIcon?.text = ArgusIconMap.getInstance().get(ICON_UPPER_BODY)
            }
            "Lower Body" -> {
                viewHolder?.activityIcon?.text = ArgusIconMap.getInstance().get(ICON_LOWER_BODY)
            }
            "Full Body" -> {
                viewHolder?.activityIcon?.text = ArgusIconMap.getInstance().get(ICON_FULL_BODY)
            }
            "Abs" -> {
                viewHolder?.activityIcon?.text = ArgusIconMap.getInstance().get(ICON_ABS)
            }
            "Arms" -> {
                viewHolder?.activityIcon?.text = ArgusIconMap.getInstance().get(ICON_ARMS)
            }
            else -> {
                viewHolder?.activityIcon?.text = ArgusIconMap.getInstance().get(ICON_ARMS)
            }
        }
        initItemCompletion(viewHolder, item)
        // For example, a duration of 30 is shown as "30 min".
        viewHolder?.duration?.text = "${item.duration} min"
    }

    private fun initItemCompletion(
        viewHolder: WorkoutItemViewHolder?,
        item: WorkoutItem
    ) {
        // Visibility, background and icon colour are set in both the completed and the open case,
        // so a recycled holder never keeps the look of the row it showed before.
        viewHolder?.workoutCompleted?.visibility =
            if (item.completed) View.VISIBLE else View.GONE
        viewHolder?.container?.background = if (item.completed) viewHolder?.container?.context?.resources?.getDrawable(
            R.drawable.workout_plan_v2_background_completed_rounded
        ) else viewHolder?.container?.context?.resources?.getDrawable(
            R.drawable.workout_plan_v2_background_rounded
        )
        viewHolder?.activityIcon?.setTextColor(
            if (item.completed) ColorStateList.valueOf(
                viewHolder.container?.context?.resources?.getColor(
                    R.color.fb_plan_workout_completed_background_color
                )!!
            ) else ColorStateList.valueOf(
                viewHolder?.container?.context?.resources?.getColor(
                    R.color.fitness_buddy_accent_blue
                )!!
            )
        )
    }

    fun onBindCheckinViewHolder(viewHolder: CheckinItemViewHolder?, item: CheckinItem) {
        // The defaults are set first, so a null steps value leaves "0 Steps" showing. For example,
        // steps of 4200 replace it with "4200 Steps".
        viewHolder?.category?.text = "0 Steps"
        viewHolder?.activityIcon?.text = ArgusIconMap.getInstance().get("steps")
        item.checkin.steps?.let {
            viewHolder?.category?.text = "$it Steps"
            viewHolder?.activityIcon?.text = ArgusIconMap.getInstance().get("steps")
        }
    }
}
