/*
 * Builds the DBFlow conditions used to filter exercise rows, with one factory method per filter
 * kind. Simple filters compare a single Exercise column. Equipment, body part and muscle filters
 * look up exercise ids in their join tables with a subquery. Body part and muscle filters also
 * combine that lookup with a primary-column match using OR.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.raizlabs.android.dbflow.kotlinextensions.or
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.Select

interface ExercisesOperatorsFactory {
    fun createDifficultyEqualityOperator(name: String): SQLOperator
    fun createBodyPartOperators(name: String): OperatorGroup
    fun createMuscleOperators(name: String): OperatorGroup
    fun createEquipmentInOperator(name: String): SQLOperator
    fun createNameContainsOperator(name: String): SQLOperator
    fun createExcludeFromMainOperator(): SQLOperator
    fun createFavoriteEqualityOperator(favorite: Boolean): SQLOperator
    fun createPremiumEqualityOperator(premium: Boolean): SQLOperator

    class Default: ExercisesOperatorsFactory {
        /**
         * lessThanOrEq on a boolean: false admits only false rows, while true admits both.
         */
        override fun createPremiumEqualityOperator(premium: Boolean) : SQLOperator = Operator.op<Boolean>(Exercise_Table.isPremium.nameAlias).lessThanOrEq(premium)
        override fun createExcludeFromMainOperator(): SQLOperator = Operator.op<Boolean>(Exercise_Table.isMainExclude.nameAlias).eq(false)
        /**
         * Search text "curl" becomes the pattern %curl%, matching any name that contains it. The
         * text is passed as is.
         */
        override fun createNameContainsOperator(text: String): Operator<Exercise> = Operator.op<Exercise>(Exercise_Table.name.nameAlias).like("%${text}%")
        override fun createDifficultyEqualityOperator(difficultyName: String): SQLOperator = Operator.op<String>(Exercise_Table.difficulty.nameAlias).eq(difficultyName)
        override fun createFavoriteEqualityOperator(favorite: Boolean): SQLOperator = Operator.op<Boolean>(Exercise_Table.isFavourite.nameAlias).eq(favorite)
        /**
         * Matches exercises whose id appears in Equipment_Exercise with the given equipment value.
         * There is no primary-equipment column check.
         */
        override fun createEquipmentInOperator(equipmentName: String) = Exercise_Table.id.`in`(
                Select(Equipment_Exercise_Table.exercise_id).from(Equipment_Exercise::class.java).where(Equipment_Exercise_Table.equipment_value.eq(equipmentName))) as SQLOperator

        /**
         * An exercise matches when its primaryCategory equals the name, or when it is linked to
         * that category in Category_Exercise. For example, a "Legs" row may match either way.
         */
        override fun createBodyPartOperators(bodyPartName: String): OperatorGroup = createBodyPartEqualityOperator(bodyPartName) or createBodyPartsInOperator(bodyPartName)
        private fun createBodyPartsInOperator(bodyPartName: String): Operator.In<*> = Exercise_Table.id.`in`(
                Select(Category_Exercise_Table.exercise_id).from(Category_Exercise::class.java).where(Category_Exercise_Table.category_value.eq(bodyPartName)))
        private fun createBodyPartEqualityOperator(bodyPartName: String): Operator<String> = Operator.op<String>(Exercise_Table.primaryCategory.nameAlias).eq(bodyPartName)

        /**
         * Same shape as body parts: primaryMuscle equality OR membership in Muscle_Exercise for
         * that muscle.
         */
        override fun createMuscleOperators(muscleName: String): OperatorGroup = createMuscleEqualityOperator(muscleName) or createMusclesInOperator(muscleName)
        private fun createMusclesInOperator(muscleName: String): Operator.In<*> = Exercise_Table.id.`in`(
                Select(Muscle_Exercise_Table.exercise_id).from(Muscle_Exercise::class.java).where(Muscle_Exercise_Table.muscle_value.eq(muscleName)))
        private fun createMuscleEqualityOperator(muscleName: String): Operator<String> = Operator.op<String>(Exercise_Table.primaryMuscle.nameAlias).eq(muscleName)
    }
}
