/*
 * As a data class, its constructor values decide equality and hashing. count, isExpanded,
 * background and bottomMargin are body properties that equals ignores and that can change in
 * place. The secondary constructor maps coverUrl to image and backgroundResource to
 * expandDrawable, which in turn seeds background.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.list.items

import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseAccess
import com.tellalio.android.argus.fitnessbuddy.exercises.list.ExerciseItemViewType
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise

/**
 * A row showing one exercise, built-in or custom. count is how many times it was picked in
 * selection mode; background is the row's drawable resource.
 */
data class ExerciseListItem(
    override val id: Any,
    val title: String,
    val createDescription: Boolean = false,
    val image: String?,
    @ExerciseItemViewType.Type override val viewType: Int = ExerciseItemViewType.EXERCISE_ITEM,
    val exercise: ExerciseAccess,
    val expandDrawable: Int = R.drawable.exercise_group_item_background_closed,
    val showVideoButton: Boolean = false
) : BaseExerciseListItem {

    /** The form the custom exercise list uses. */
    constructor(
        id: Any,
        title: String,
        coverUrl: String?,
        exercise: ExerciseAccess,
        viewType: Int,
        backgroundResource: Int,
        showVideoButton: Boolean
    ) : this(
        id = id,
        title = title,
        image = coverUrl,
        viewType = viewType,
        exercise = exercise,
        expandDrawable = backgroundResource,
        showVideoButton = showVideoButton
    )

    /**
     * Starts empty for an exercise row; GroupExpandingAction inserts whatever this list holds.
     */
    override val subItems: MutableList<ExerciseListItem> = mutableListOf()

    /**
     * Decided by the runtime type of exercise: true for either custom class, false for anything
     * else.
     */
    override val isCustom: Boolean
        get() = exercise is CustomDBExercise || exercise is CustomExercise

    var count: Int = 0
    var isExpanded: Boolean = false
    var background: Int = expandDrawable
    var bottomMargin: Int? = null
}
