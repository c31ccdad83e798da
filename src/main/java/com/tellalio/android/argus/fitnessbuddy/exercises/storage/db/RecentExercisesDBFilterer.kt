/*
 * Narrows the base exercise filtering to exercises that have been logged at least once, and caps
 * the result at ten rows.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLOperator

class RecentExercisesDBFilterer(selector: ExercisesSelector, isPremium: Boolean) : ExercisesDBFilterer(selector, premium = isPremium){

    override fun createFilteringOperators(filters: List<ExerciseFilter>): OperatorGroup {
        val operatorGroup = super.createFilteringOperators(filters)
        val operators = OperatorGroup.clause().apply {
            // With no base operators, the exclude-from-main operator is added next to the
            // logged-at-least-once check. With base operators, only the base group and that check
            // are combined.
            if(operatorGroup.size() == 0){
                and(createRecentEqualityOperatior())
                and(operatorsFactory.createExcludeFromMainOperator())
            } else {
                and(operatorGroup)
                and(createRecentEqualityOperatior())
            }
        }
        return operators
    }

    override fun filter(filters: List<ExerciseFilter>): List<Exercise> {
        val operators = createFilteringOperators(filters)
        return exercisesSelector.selectWithLimit(operators, 10)
    }

    private fun createRecentEqualityOperatior(): SQLOperator {
        // A logCount of 0 means the exercise was never logged, so this keeps only exercises that
        // were used.
        return Operator.op<Long>(Exercise_Table.logCount.nameAlias).notEq(0L)
    }
}
