/*
 * Turns stored custom exercises into flat rows for the exercise list. apply sorts the exercises
 * and wraps each one in an ExerciseListItem, titled from its name and using its image as cover.
 * apply never adds category headers; createNamedCategory builds one on demand with a random id.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises

import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.BaseExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.CategoryNameListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise
import io.reactivex.functions.Function
import java.util.Locale
import java.util.Random

/**
 * A function that maps List<CustomDBExercise> into List<BaseExerciseListItem>
 */
class CustomDBExercisesMapper : Function<List<CustomDBExercise>, List<BaseExerciseListItem>> {
    private val randomizer: Random = Random()

    override fun apply(exercises: List<CustomDBExercise>): List<BaseExerciseListItem> {
        return mutableListOf<BaseExerciseListItem>().apply {
            // sortedBy { it } orders by CustomDBExercise's own comparison and returns a sorted
            // copy, so the input list is left untouched; an empty input gives an empty result.
            exercises.sortedBy { it }
                    .forEach { exercise ->
                        val name = exercise.name
                        val imgUrl = exercise.imgUrl
                        // For example, the name "leg_press" becomes the title "LEG, PRESS".
                        add(createNonNestedItem(exercise, createNonNestedItemTitle(name), imgUrl))
                    }
        }
    }

    fun createNamedCategory(name: String): BaseExerciseListItem {
        // The id is a random long unrelated to the name, so the same name does not get a stable id
        // across calls.
        return createCategory(randomizer.nextLong(), name)
    }

    /**
     * Builds the list item title from the exercise name.
     * @param exerciseName given exercise name
     * @return the name with underscores replaced by ", ", in upper case
     */
    private fun createNonNestedItemTitle(exerciseName: String): String {
        // Upper-casing follows the device's default locale, so the same name can produce different
        // titles in different locales.
        return replaceUnderscoreWithSemicolon(exerciseName).uppercase(Locale.getDefault())
    }

    private fun createNonNestedItem(exercise: CustomDBExercise, subItemTitle: String, image: String?): ExerciseListItem {
        return ExerciseListItem(
                id = exercise.id,
                title = subItemTitle,
                coverUrl = image,
                exercise = exercise,
                4,
                backgroundResource = R.drawable.exercise_group_item_background_closed,
                showVideoButton = true)
    }

    private fun createCategory(id: Any, categoryName: String): CategoryNameListItem {
        return CategoryNameListItem(id, categoryName)
    }

    private fun replaceUnderscoreWithSemicolon(string: String): String {
        return string.replace("_", ", ")
    }
}
