/*
 * Mapper that replaces every group with standalone items and adds no category items; its category
 * name puts exercises logged at least once under the upper-cased localized recent title.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises

import android.content.Context
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise

class RecentExercisesMapper(val context: Context) : ExercisesMapper(false, false) {
    override fun createCategoryName(exercise: Exercise): String {
        // Exercises with a log count of zero fall back to the default first-letter name.
        return if (exercise.logCount > 0) {
            context.getString(R.string.recent_exercise_category_title).toUpperCase()
        } else {
            super.createCategoryName(exercise)
        }
    }
}
