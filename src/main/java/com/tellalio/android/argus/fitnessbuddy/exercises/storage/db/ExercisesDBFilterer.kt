/*
 * Turns a list of category filters into one SQL condition and hands it to the selector. The
 * condition always starts with the premium and exclude-from-main checks. It then adds one AND-ed
 * term per filter, built by the operators factory. Subclasses can override the condition builder
 * to reshape the result.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.raizlabs.android.dbflow.sql.language.OperatorGroup

open class ExercisesDBFilterer(
        val exercisesSelector: ExercisesSelector,
        val operatorsFactory: ExercisesOperatorsFactory = ExercisesOperatorsFactory.Default(),
        private val premium: Boolean
): ExercisesFilterer<Exercise> {
    override fun filter(filters: List<ExerciseFilter>): List<Exercise> {
        return exercisesSelector.select(createFilteringOperators(filters))
    }

    protected open fun createFilteringOperators(filters: List<ExerciseFilter>): OperatorGroup {
        return OperatorGroup.clause().apply {
            // With premium false, only non-premium rows pass; with premium true, both kinds pass.
            and(operatorsFactory.createPremiumEqualityOperator(premium))
            and(operatorsFactory.createExcludeFromMainOperator())
            // Filters combine with AND, so two MUSCLE filters require an exercise to match both.
            // An unknown category throws.
            filters.forEach {
                when {
                    it.category == "DIFFICULTY" -> {
                        and(operatorsFactory.createDifficultyEqualityOperator(it.name))
                    }
                    it.category == "EQUIPMENT" -> {
                        and(operatorsFactory.createEquipmentInOperator(it.name))
                    }
                    it.category == "BODY PART" -> {
                        and(operatorsFactory.createBodyPartOperators(it.name))
                    }
                    it.category == "MUSCLE" -> {
                        and(operatorsFactory.createMuscleOperators(it.name))
                    }
                    it.category == "SEARCH" -> {
                        and(operatorsFactory.createNameContainsOperator(it.name))
                    }
                    else -> throw RuntimeException()
                }
            }
        }
    }
}
