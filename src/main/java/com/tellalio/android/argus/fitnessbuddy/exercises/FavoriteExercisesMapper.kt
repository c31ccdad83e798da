/*
 * Mapper that replaces every group with standalone items and adds no category items; its category
 * name puts favourite exercises under the upper-cased localized favourite title.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises

import android.content.Context
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise

class FavoriteExercisesMapper(val context: Context): ExercisesMapper(false, false) {
    override fun createCategoryName(exercise: Exercise): String {
        // Non-favourites fall back to the default first-letter name.
        return if (exercise.isFavourite) {
            context.getString(R.string.favorite_exercise_category_title).toUpperCase()
        } else {
            super.createCategoryName(exercise)
        }
    }

}
