/*
 * Shows a fixed list of custom workouts in a RecyclerView, one row each with the workout's name
 * and image. The list is kept as given and the adapter itself sends no change notifications. A row
 * click and a menu button click each hand the row's workout to their own callback.
 */
package com.tellalio.android.argus.customworkouts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.exercises.databinding.ItemCustomWorkoutBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel

/** The user's custom workouts; a row opens its workout, its menu button the workout's options. */
class CustomWorkoutsAdapter(
    private val workouts: List<WorkoutDetailsDataModel>,
    private val onWorkoutClick: (WorkoutDetailsDataModel) -> Unit,
    private val onMenuClick: (WorkoutDetailsDataModel) -> Unit
) : RecyclerView.Adapter<CustomWorkoutsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemCustomWorkoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemCustomWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = workouts.size

    /**
     * Listeners are set again on every bind because holders are recycled; each new lambda captures
     * the workout at this position, so a reused row never reports the workout it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val workout = workouts[position]
        holder.binding.customExerciseName.text = workout.workoutName
        WorkoutImageLoader.loadExerciseImage(holder.binding.customExerciseImage, workout.imageUrl, holder.itemView.context)
        holder.itemView.setOnClickListener { onWorkoutClick(workout) }
        holder.binding.menuButton.setOnClickListener { onMenuClick(workout) }
    }
}
