/*
 * Shows a short toast saying whether an exercise was added to or removed from favourites, and
 * starts ExerciseHistoryActivity with the exercise id.
 */
package com.tellalio.android.argus.fitnessbuddy.common

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseHistoryActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CanDisplayFavorite

/** Tells the user an exercise's new favourite status and opens its history, from an activity. */
class ExerciseFavoriteStatusView(private val activity: Activity) : CanDisplayFavorite {

    override fun displayFavoriteStatus(isFavorite: Boolean) {
        val message = if (isFavorite) R.string.fb_exercise_added_to_favorite else R.string.fb_exercise_removed_from_favorites
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun displayExerciseHistory(exerciseId: Long) {
        // The id is put as a Long under exercise_id, so whoever reads it needs that key and a long
        // getter.
        activity.startActivity(Intent(activity, ExerciseHistoryActivity::class.java).putExtra("exercise_id", exerciseId))
    }
}
