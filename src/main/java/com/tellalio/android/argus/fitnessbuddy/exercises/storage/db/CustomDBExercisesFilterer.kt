/*
 * Builds a query over custom exercises from a list of filters, where only search filters narrow
 * the result and an optional amount caps how many rows come back.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.raizlabs.android.dbflow.sql.language.OperatorGroup

class CustomDBExercisesFilterer (
        val dao: CustomDBExerciseDAO.Default,
        val amount: Int = INFITINTE_ITEMS
): ExercisesFilterer<CustomDBExercise> {

    companion object {
        const val INFITINTE_ITEMS = -1
    }

    override fun filter(filters: List<ExerciseFilter>): List<CustomDBExercise> {
        var operator = OperatorGroup.clause()
        filters.forEach {
            // Body part, muscle and equipment filters leave the clause unchanged, and any other
            // category throws.
            operator = when(it.category) {
                "BODY PART",
                "MUSCLE",
                "EQUIPMENT" ->
                    operator
                "SEARCH" ->
                    operator.and(dao.createNameContainsOperator(it.name))
                else ->
                    throw RuntimeException()
            }
        }
        // A value of -1 means no cap on the number of rows.
        return if (amount == -1) dao.select(operator)
        else dao.select(operator, amount)
    }
}
