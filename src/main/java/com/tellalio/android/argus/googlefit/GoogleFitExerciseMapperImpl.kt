/*
 * Finds the Google Fit workout exercise name for an app exercise by testing its name against an
 * ordered list of predicates. map wraps the exercise name in a new ExerciseNameResolver and walks
 * RULES from the top. The first predicate that holds decides the result, and "" means nothing
 * matched. The interface's canBeMapped relies on that "" to mean the exercise has no Google Fit
 * equivalent.
 */
package com.tellalio.android.argus.googlefit

import com.tellalio.android.argus.fitnessbuddy.exercises.NamedExerciseWithSeries

/**
 * Maps by the exercise's name (see [ExerciseNameResolver]) to the names of Google Fit's workout
 * exercises. The more specific exercises are tried first, so "incline bench press" is not taken
 * for a plain bench press.
 */
class GoogleFitExerciseMapperImpl : GoogleFitExerciseMapper {

    /**
     * The mapper keeps no state between calls, so any instance gives the same answer for the same
     * name.
     */
    override fun map(exercise: NamedExerciseWithSeries): String {
        val name = ExerciseNameResolver(exercise.name)
        // firstOrNull stops at the first predicate that holds, so lower rules are never asked. The
        // pair's second value is a non-null String, so "" comes back only when no rule matched.
        // Example: if a name satisfied both isHangPowerClean and isClean, it maps to
        // "hang_power_clean" because that rule comes earlier.
        return RULES.firstOrNull { (matches, _) -> matches(name) }?.second ?: ""
    }

    /**
     * RULES is built once and shared by every instance of the mapper.
     */
    companion object {
        /**
         * Each entry pairs an unbound ExerciseNameResolver predicate with a Google Fit exercise
         * name. Place a new rule above any broader rule whose predicate would also hold for the
         * same names, or the new rule will never be reached. The short, general names at the end
         * (squat, fly, clean, dip, row) are tried only after every rule above them has failed.
         */
        private val RULES: List<Pair<(ExerciseNameResolver) -> Boolean, String>> = listOf(
            ExerciseNameResolver::isHighKneeRun to "high_knee_run",
            ExerciseNameResolver::isHangPowerClean to "hang_power_clean",
            ExerciseNameResolver::isHangClean to "hang_clean",
            ExerciseNameResolver::isPowerClean to "power_clean",
            ExerciseNameResolver::isCleanJerk to "clean_jerk",
            ExerciseNameResolver::isCloseGripPushUp to "close_grip_pushup",
            ExerciseNameResolver::isPikePushup to "pike_pushup",
            ExerciseNameResolver::isCloseGripBenchPress to "close_grip_bench_press",
            ExerciseNameResolver::isDeclineBenchPress to "decline_bench_press",
            ExerciseNameResolver::isInclineBenchPress to "incline_bench_press",
            ExerciseNameResolver::isBenchPress to "bench_press",
            ExerciseNameResolver::isRearLateralRaise to "rear_lateral_raise",
            ExerciseNameResolver::isLateralRaise to "lateral_raise",
            ExerciseNameResolver::isFrontRaise to "front_raise",
            ExerciseNameResolver::isSeatedCalfRaise to "seated_calf_raise",
            ExerciseNameResolver::isStandingCalfRaise to "standing_calf_raise",
            ExerciseNameResolver::isCalfRaise to "calf_raise",
            ExerciseNameResolver::isCalfPress to "calf_press",
            ExerciseNameResolver::isSingleLegHipBridge to "single_leg_hip_bridge",
            ExerciseNameResolver::isSingleLegDeadlift to "single_leg_deadlift",
            ExerciseNameResolver::isStraightLegDeadlift to "straight_leg_deadlift",
            ExerciseNameResolver::isRDLDeadlift to "rdl_deadlift",
            ExerciseNameResolver::isDeadlift to "deadlift",
            ExerciseNameResolver::isTricepsDip to "triceps_dip",
            ExerciseNameResolver::isChestDip to "chest_dip",
            ExerciseNameResolver::isTricepsExtension to "triceps_extension",
            ExerciseNameResolver::isLegExtension to "leg_extension",
            ExerciseNameResolver::isHipExtension to "hip_extension",
            ExerciseNameResolver::isBackExtension to "back_extension",
            ExerciseNameResolver::isLegCurl to "leg_curl",
            ExerciseNameResolver::isBicepCurl to "bicep_curl",
            ExerciseNameResolver::isLegPress to "leg_press",
            ExerciseNameResolver::isLegRaise to "leg_raise",
            ExerciseNameResolver::isHipRaise to "hip_raise",
            ExerciseNameResolver::isHipThrust to "hip_thrust",
            ExerciseNameResolver::isArnoldPress to "arnold_press",
            ExerciseNameResolver::isJMPress to "jm_press",
            ExerciseNameResolver::isMilitaryPress to "military_press",
            ExerciseNameResolver::isPikePress to "pike_press",
            ExerciseNameResolver::isShoulderPress to "shoulder_press",
            ExerciseNameResolver::isSideLunge to "side_lunge",
            ExerciseNameResolver::isRearLunge to "rear_lunge",
            ExerciseNameResolver::isLunge to "lunge",
            ExerciseNameResolver::isSidePlank to "side_plank",
            ExerciseNameResolver::isPlank to "plank",
            ExerciseNameResolver::isUprightRow to "upright_row",
            ExerciseNameResolver::isHighRow to "high_row",
            ExerciseNameResolver::isTwistingCrunch to "twisting_crunch",
            ExerciseNameResolver::isCrunch to "crunch",
            ExerciseNameResolver::isTwistingSitup to "twisting_situp",
            ExerciseNameResolver::isSitup to "situp",
            ExerciseNameResolver::isRussianTwist to "russian_twist",
            ExerciseNameResolver::isGoodMorning to "good_morning",
            ExerciseNameResolver::isJumpingJack to "jumping_jack",
            ExerciseNameResolver::isChinUp to "chin_up",
            ExerciseNameResolver::isPulldown to "pulldown",
            ExerciseNameResolver::isPullover to "pullover",
            ExerciseNameResolver::isPullup to "pullup",
            ExerciseNameResolver::isPushup to "pushup",
            ExerciseNameResolver::isStepUp to "step_up",
            ExerciseNameResolver::isVUps to "v_ups",
            ExerciseNameResolver::isWallSit to "wall_sit",
            ExerciseNameResolver::isThruster to "thruster",
            ExerciseNameResolver::isBurpee to "burpee",
            ExerciseNameResolver::isSwing to "swing",
            ExerciseNameResolver::isShrug to "shrug",
            ExerciseNameResolver::isSquat to "squat",
            ExerciseNameResolver::isFly to "fly",
            ExerciseNameResolver::isClean to "clean",
            ExerciseNameResolver::isDip to "dip",
            ExerciseNameResolver::isRow to "row"
        )
    }
}
