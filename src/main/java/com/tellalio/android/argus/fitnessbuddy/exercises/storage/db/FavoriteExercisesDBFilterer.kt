/*
 * Restricts the base exercise filtering to favourites by taking the base clause and AND-ing a
 * favourite-equals-true condition onto it.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLOperator

class FavoriteExercisesDBFilterer(
        selector: ExercisesSelector,
        premium: Boolean
): ExercisesDBFilterer(selector, premium = premium) {
    override fun createFilteringOperators(filters: List<ExerciseFilter>): OperatorGroup {
        val notFavoriteFiltersOperators = super.createFilteringOperators(filters)

        return OperatorGroup.clause().apply {
            if (notFavoriteFiltersOperators.size() == 0) {
                // With no other conditions, only the favorite condition is added

                and(operatorsFactory.createFavoriteEqualityOperator(true))

            } else {

                // The base clause is nested as one grouped condition, so its terms stay together
                // before the favourite check is added.
                and(notFavoriteFiltersOperators as SQLOperator)
                and(operatorsFactory.createFavoriteEqualityOperator(true))

            }
        }
    }
}
