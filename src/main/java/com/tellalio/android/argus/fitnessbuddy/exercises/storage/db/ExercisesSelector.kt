/*
 * Query contract for the filterers: callers pass a DBFlow condition group and get the matching
 * Exercise rows, optionally capped at a count.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.raizlabs.android.dbflow.sql.language.OperatorGroup

/** Runs exercise queries for the filterers. */
interface ExercisesSelector {
    fun select(operatorGroup: OperatorGroup): List<Exercise>
    fun selectWithLimit(operatorGroup: OperatorGroup, limit: Int): List<Exercise>
}
