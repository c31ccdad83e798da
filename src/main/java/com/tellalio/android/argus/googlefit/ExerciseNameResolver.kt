/*
 * Classifies a free-text exercise name into specific exercises using keyword tests. The name is
 * lowercased once on construction. Almost every check is a substring search through contains(),
 * built up from small private keyword tests with infix and/or. Keywords may appear in any order
 * and anywhere in the name. Because the tests overlap, one name can satisfy several methods: "hang
 * power clean" satisfies isHangPowerClean, isHangClean, isPowerClean and isClean. isCycling and
 * isWalking use exact whole-name equality instead of substrings.
 */
package com.tellalio.android.argus.googlefit

/**
 * Holds no state beyond the lowercased name, so every method is a pure function of it and can be
 * called any number of times, in any order.
 */
class ExerciseNameResolver(exerciseName: String) {

    /**
     * Lowercased once with Kotlin's locale-invariant lowercase(), so matching ignores case and
     * every literal below must be written lowercase; "Bench Press" becomes "bench press".
     */
    val exerciseName: String = exerciseName.lowercase()

    /**
     * All three keywords must appear, in any order, so "Run - High Knees" also matches. Infix and
     * does not short-circuit, so every check runs; none has side effects.
     */
    fun isHighKneeRun(): Boolean {
        return isHigh() and isKnee() and isRun()
    }

    fun isHighRow(): Boolean {
        return isHigh() and isRow()
    }

    /**
     * Any name that passes this also passes isHangClean, isPowerClean and isClean.
     */
    fun isHangPowerClean(): Boolean {
        return isHangClean() and isPower()
    }

    fun isHangClean(): Boolean {
        return contains("hang") and isClean()
    }

    fun isGoodMorning(): Boolean {
        return contains("good") and contains("morning")
    }

    fun isFrontRaise(): Boolean {
        return contains("front") and isRaise()
    }

    fun isDeclineBenchPress(): Boolean {
        return contains("decline") and isBenchPress()
    }

    fun isCloseGripPushUp(): Boolean {
        return isCloseGrip() and isPushup()
    }

    /**
     * Accepts the joined, space, hyphen and underscore spellings; "Push-Ups" lowercases to
     * "push-ups" and matches through "push-up".
     */
    fun isPushup(): Boolean {
        return contains("push up") or
                contains("pushup") or
                contains("push-up") or
                contains("push_up")
    }

    fun isCloseGripBenchPress(): Boolean {
        return isCloseGrip() and isBenchPress()
    }

    private fun isCloseGrip(): Boolean {
        return contains("close grip") or
                contains("close-grip") or
                contains("close_grip")
    }

    /**
     * Infix and/or share one precedence level and group left to right, so this reads as (bench and
     * press) or "bench press" or "bench_press". For example, "incline bench press" passes the
     * first term.
     */
    fun isBenchPress(): Boolean {
        return contains("bench") and isPress() or
                contains("bench press") or
                contains("bench_press")
    }

    fun isCleanJerk(): Boolean {
        return isClean() and contains("jerk")
    }

    fun isChinUp(): Boolean {
        return contains("chinup") or
                contains("chin up") or
                contains("chin-up") or
                contains("chin_up")
    }

    fun isChestDip(): Boolean {
        return contains("chest") and isDip()
    }

    fun isCalfRaise(): Boolean {
        return isCalf() and contains("raise")
    }

    fun isCalfPress(): Boolean {
        return isCalf() and isPress()
    }

    fun isBicepCurl(): Boolean {
        return contains("bicep") and isCurl()
    }

    fun isBackExtension(): Boolean {
        return contains("back") and isExtension()
    }

    fun isArnoldPress(): Boolean {
        // Needs both "arnold" and "press" present.
        return isArnold() and isPress()
    }

    fun isHipThrust(): Boolean {
        return isHip() and isThrust()
    }

    fun isHipExtension(): Boolean {
        return isHip() and isExtension()
    }

    fun isInclineBenchPress(): Boolean {
        return isIncline() and isBenchPress()
    }

    fun isTwistingCrunch(): Boolean {
        return isTwisting() and isCrunch()
    }

    fun isHipRaise(): Boolean {
        return isHip() and isRaise()
    }

    fun isJMPress(): Boolean {
        return contains("jm") and isPress()
    }

    fun isJumpingJack(): Boolean {
        return contains("jumping") and contains("jack")
    }

    fun isLateralRaise(): Boolean {
        return contains("lateral") and isRaise()
    }

    fun isLegCurl(): Boolean {
        return isLeg() and isCurl()
    }

    fun isLegExtension(): Boolean {
        return isLeg() and isExtension()
    }

    fun isLegPress(): Boolean {
        return isLeg() and isPress()
    }

    fun isLegRaise(): Boolean {
        return isLeg() and isRaise()
    }

    fun isSideLunge(): Boolean {
        return isSide() and isLunge()
    }

    fun isRearLunge(): Boolean {
        return isRear() and isLunge()
    }

    fun isMilitaryPress(): Boolean {
        return contains("military") and isPress()
    }

    fun isPikePress(): Boolean {
        return isPike() and isPress()
    }

    fun isPikePushup(): Boolean {
        return isPike() and isPushup()
    }

    fun isSidePlank(): Boolean {
        return isSide() and isPlank()
    }

    fun isPowerClean(): Boolean {
        return isPower() and isClean()
    }

    /**
     * Both "rdl" and "deadlift" must be present, so a name that is just "rdl" gives false.
     */
    fun isRDLDeadlift(): Boolean {
        return isRDL() and isDeadlift()
    }

    fun isRearLateralRaise(): Boolean {
        return isRear() and isLateralRaise()
    }

    fun isUprightRow(): Boolean {
        return isUpright() and isRow()
    }

    fun isRussianTwist(): Boolean {
        return contains("russian") and contains("twist")
    }

    fun isSeatedCalfRaise(): Boolean {
        return contains("seated") and isCalfRaise()
    }

    fun isStandingCalfRaise(): Boolean {
        return contains("standing") and isCalfRaise()
    }

    fun isShoulderPress(): Boolean {
        return contains("shoulder") and isPress()
    }

    fun isSingleLegDeadlift(): Boolean {
        return isSingleLeg() and isDeadlift()
    }

    /**
     * Shared by isSingleLegDeadlift and isSingleLegHipBridge. "single" and "leg" need not be
     * adjacent, so both "single-leg" and "leg, single" pass.
     */
    private fun isSingleLeg(): Boolean {
        return isSingle() and isLeg()
    }

    /**
     * Needs four separate keywords: "single", "leg", "hip" and "bridge".
     */
    fun isSingleLegHipBridge(): Boolean {
        return isSingleLeg() and isHip() and contains("bridge")
    }

    fun isTwistingSitup(): Boolean {
        return isTwisting() and isSitup()
    }

    /**
     * Both parts are plain substrings, so "step-ups" passes through "step" and "up".
     */
    fun isStepUp(): Boolean {
        return contains("step") and contains("up")
    }

    fun isStraightLegDeadlift(): Boolean {
        return isStraight() and isLeg() and isDeadlift()
    }

    fun isTricepsDip(): Boolean {
        return isTriceps() and isDip()
    }

    fun isTricepsExtension(): Boolean {
        return isTriceps() and isExtension()
    }

    /**
     * The "v" test matches that letter anywhere in the name. "v-ups" passes both tests, and so
     * does any name that holds a "v" and "ups".
     */
    fun isVUps(): Boolean {
        return contains("v") and contains("ups")
    }

    fun isWallSit(): Boolean {
        return contains("wall") and contains("sit")
    }

    private fun isArnold(): Boolean {
        return contains("arnold")
    }

    private fun isPower(): Boolean {
        return contains("power")
    }

    fun isFly(): Boolean {
        return contains("fly")
    }

    fun isDip(): Boolean {
        return contains("dip")
    }

    fun isDeadlift(): Boolean {
        return contains("deadlift")
    }

    fun isCrunch(): Boolean {
        return contains("crunch")
    }

    fun isClean(): Boolean {
        return contains("clean")
    }

    private fun isCurl(): Boolean {
        return contains("curl")
    }

    private fun isCalf(): Boolean {
        return contains("calf")
    }

    fun isBurpee(): Boolean {
        return contains("burpee")
    }

    private fun isExtension(): Boolean {
        return contains("extension")
    }

    private fun isPress(): Boolean {
        return contains("press")
    }

    private fun isThrust(): Boolean {
        return contains("thrust")
    }

    private fun isHip(): Boolean {
        return contains("hip")
    }

    fun isRow(): Boolean {
        return contains("row")
    }

    private fun isHigh(): Boolean {
        return contains("high")
    }

    private fun isRun(): Boolean {
        return contains("run")
    }

    private fun isKnee(): Boolean {
        return contains("knee")
    }

    private fun isIncline(): Boolean {
        return contains("incline")
    }

    private fun isTwisting(): Boolean {
        return contains("twisting")
    }

    private fun isRaise(): Boolean {
        return contains("raise")
    }

    private fun isLeg(): Boolean {
        return contains("leg")
    }

    private fun isSide(): Boolean {
        return contains("side")
    }

    fun isLunge(): Boolean {
        return contains("lunge")
    }

    private fun isRear(): Boolean {
        return contains("rear")
    }

    private fun isPike(): Boolean {
        return contains("pike")
    }

    fun isPlank(): Boolean {
        return contains("plank")
    }

    private fun isRDL(): Boolean {
        return contains("rdl")
    }

    fun isShrug(): Boolean {
        return contains("shrug")
    }

    private fun isSingle(): Boolean {
        return contains("single")
    }

    /**
     * Same four-spelling pattern as isPushup, isChinUp, isPulldown, isPullover and isPullup:
     * joined, space, hyphen and underscore.
     */
    fun isSitup(): Boolean {
        return contains("situp") or contains("sit up") or contains("sit-up") or contains("sit_up")
    }

    fun isSquat(): Boolean {
        return contains("squat")
    }

    private fun isUpright(): Boolean {
        return contains("upright")
    }

    private fun isStraight(): Boolean {
        return contains("straight")
    }

    fun isSwing(): Boolean {
        return contains("swing")
    }

    fun isThruster(): Boolean {
        return contains("thruster")
    }

    private fun isTriceps(): Boolean {
        return contains("triceps")
    }

    fun isPulldown(): Boolean {
        return contains("pulldown") or contains("pull down") or contains("pull-down") or contains("pull_down")
    }

    fun isPullover(): Boolean {
        return contains("pullover") or contains("pull over") or contains("pull-over") or contains("pull_over")
    }

    fun isPullup(): Boolean {
        return contains("pullup") or contains("pull up") or contains("pull-up") or contains("pull_up")
    }

    /**
     * Base test behind nearly every method. It is a case-sensitive substring search on the already
     * lowercased name, so a caller passing its own text must pass it lowercase.
     */
    fun contains(partOf: String): Boolean {
        return exerciseName.contains(partOf)
    }

    /**
     * This is an overload taking a String, not an override of Any.equals. It needs the whole
     * lowercased name to equal partOf exactly.
     */
    fun equals(partOf: String): Boolean {
        return exerciseName == partOf
    }

    /**
     * "Cycling" gives true after lowercasing, but "indoor cycling" gives false, unlike the
     * substring checks.
     */
    fun isCycling() = equals("cycling")

    fun isWalking() = equals("walking")
}
