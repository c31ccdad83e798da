/*
 * Shows a fixed list of custom exercises in a RecyclerView, one row per item, with a name and an
 * image. Each row opens CustomExerciseActivity in preview mode for that exercise's remoteId,
 * passing on the addExerciseToWorkout flag. The list and the flag are set at construction. Showing
 * new data means building a new adapter.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CustomExerciseActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader

internal class CustomExercisesAdapter(
    private val exercises: List<CustomExercise>,
    private val context: Context,
    private val addExerciseToWorkout: Boolean,
) : RecyclerView.Adapter<CustomExercisesAdapter.CustomExerciseViewHolder>() {
    /**
     * The image and name views are looked up once, through default constructor arguments, when the
     * holder is created and not on every bind.
     */
    class CustomExerciseViewHolder(
        val view: View,
        val image: ImageView = view.findViewById(R.id.customExerciseImage),
        val name: TextView = view.findViewById(R.id.customExerciseName)
    ) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomExerciseViewHolder = CustomExerciseViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_custom_exercise, parent, false)
    )

    override fun getItemCount(): Int = exercises.size

    override fun onBindViewHolder(holder: CustomExerciseViewHolder, position: Int) {
        val exercise = exercises[position]
        holder.name.text = exercise.name
        // Passes the adapter's context, not the holder view's, to the image loader.
        WorkoutImageLoader.loadExerciseImage(holder.image, exercise.imgUrl, context)

        // The listener is replaced on every bind, so a recycled row always opens the exercise now
        // bound to it and not the one it held before.
        holder.view.setOnClickListener {
            CustomExerciseActivity.startForPreview(
                context,
                exercise.remoteId,
                addExerciseToWorkout
            )
        }
    }
}
