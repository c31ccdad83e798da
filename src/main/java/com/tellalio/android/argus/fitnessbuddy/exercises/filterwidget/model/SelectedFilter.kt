/*
 * Adapts a chosen filter name and category to the ExerciseFilter interface.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget.model

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExerciseFilter

data class SelectedFilter(
    override val name: String,
    override val category: String
) : ExerciseFilter {
    /**
     * Set once from name at construction; category plays no part here or in isEmpty.
     */
    override val length: Int = name.length

    override fun isEmpty(): Boolean {
        return name.isEmpty()
    }
}
