/*
 * Lists a custom workout's exercises, read only, in a RecyclerView and also serves them through
 * ExercisesProvider. Each row shows the name, a set summary from infoProvider and the image, and
 * tapping it passes the exercise to onExerciseClick. provideExercises returns the same list object
 * the rows are built from, so what is shown and what is provided cannot differ.
 */
package com.tellalio.android.argus.customworkouts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.customworkouts.ExerciseSeriesInfoProvider
import com.tellalio.android.argus.customworkouts.ExerciseSeriesInfoProviderImpl
import com.tellalio.android.argus.exercises.databinding.ItemCustomWorkoutPreviewBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list.ExercisesProvider
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

/**
 * The exercises of a custom workout, read only: picture, name and a summary of the sets. They are
 * also the exercises that starting the previewed workout hands to the logger.
 */
class CustomWorkoutsPreviewAdapter(
    private val exercises: List<LoggedExerciseAccess>,
    private val infoProvider: ExerciseSeriesInfoProvider = ExerciseSeriesInfoProviderImpl(),
    private val onExerciseClick: (LoggedExerciseAccess) -> Unit
) : RecyclerView.Adapter<CustomWorkoutsPreviewAdapter.ViewHolder>(), ExercisesProvider {

    /**
     * Hands out the list itself, not a copy; the adapter never modifies it.
     */
    override fun provideExercises(): List<LoggedExerciseAccess> = exercises

    class ViewHolder(val binding: ItemCustomWorkoutPreviewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemCustomWorkoutPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = exercises.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val exercise = exercises[position]
        holder.binding.customExerciseName.text = exercise.name
        // The summary text comes entirely from infoProvider, which is
        // ExerciseSeriesInfoProviderImpl unless the caller passes another.
        holder.binding.customExerciseSet.text = infoProvider.provideInfo(exercise)
        WorkoutImageLoader.loadExerciseImage(holder.binding.customExerciseImage, exercise.imgUrl, holder.itemView.context)
        // Set on each bind so a recycled row reports the exercise now at its position.
        holder.itemView.setOnClickListener { onExerciseClick(exercise) }
    }
}
