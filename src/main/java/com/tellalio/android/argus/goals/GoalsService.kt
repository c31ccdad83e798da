/*
 * Resolves goal targets for activities and records new ones, reading and writing goals through a
 * GoalCache reference and saving changes through a user profile repository. Goal keys are a type,
 * optionally joined to a subtype by a hyphen, and lookups fall back to a default when no goal is
 * cached. Every register method goes through one private path: fetch the profile, add a goal to
 * the cache, then write the profile back and mark it as the logged profile. Nothing runs until the
 * returned Completable is subscribed, except in the carbs and meals variants, which subscribe
 * themselves.
 */
package com.tellalio.android.argus.goals

import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileManager
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.goal.AZGoal
import com.tellalio.android.argus.goal.AZGoalTargetType
import com.tellalio.android.argus.goal.GoalCache
import com.tellalio.android.argus.utils.TextUtils
import io.reactivex.Completable
import io.reactivex.Single

interface GoalsService {
    fun getValue(activityDefinition: ActivityDefinition, userProfile: UserProfile?): Double
    fun getGoalForType(type: String, subType: String?): AZGoal?
    fun getGoalForSimpleType(simpleType: String): AZGoal?
    fun getMedicineGoalsKeyValues(profile: UserProfile): List<AZGoal>
    fun getDefaultGoalValue(activityDefinition: ActivityDefinition, userProfile: UserProfile?): Double
    fun buildGoalKey(type: String, subtype: String?): String
    fun buildGoalKey(activityDefinition: ActivityDefinition): String
    fun isGoalSet(activityDefinition: ActivityDefinition): Boolean
    fun createGoal(type: String?, goal: Double?): AZGoal
    fun createMedicineGoal(goal: Double): AZGoal
    fun addGoal(type: String?, goal: Double?)

    fun registerTrackingGlucoseGoal(goalKey: String, goal: Double): Completable
    fun registerTrackingBloodPressureGoal(goalKey: String, goal: Double): Completable
    fun registerHeartRateGoal(goalKey: String, goal: Double): Completable
    fun registerTrackingCarbsGoal(goalKey: String, goal: Double, userProfile: UserProfile)
    fun registerTrackingMealsGoal(goalKey: String, goal: Double, userProfile: UserProfile)
    fun registerTrackingStepsGoal(goalKey: String, goal: Double): Completable
    fun registerTrackingConsumedCaloriesGoal(goalKey: String, goal: Double): Completable
    fun registerTrackingMedicineGoal(key: String, goal: Double): Completable
    fun removeTrackingGoal(goalKey: String): Completable

    fun hasUserCompletedGoalsSetup(): Single<Boolean>

    fun getGoalKeyFirstPart(key: String): String

    class Default : GoalsService {
        /**
         * Each Default builds its own repository, and every getUser and updateUser call in this
         * class goes through it.
         */
        val userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()
        private val goalCache = GoalCache.instance

        /**
         * The default is computed first so that it can serve both the unset case and a cache miss.
         * For example, a weight definition with profile weight 72.0 and no cached goal returns
         * 72.0; with a cached goal of 70.0 it returns 70.0.
         */
        override fun getValue(activityDefinition: ActivityDefinition, userProfile: UserProfile?): Double {
            val defaultGoalValue = getDefaultGoalValue(activityDefinition, userProfile)
            if (!isGoalSet(activityDefinition)) {
                return defaultGoalValue
            }

            val goalKey = buildGoalKey(activityDefinition)
            val goal = goalCache.getGoal(goalKey)
            return goal?.value ?: defaultGoalValue
        }

        override fun getGoalForType(type: String, subType: String?): AZGoal? {
            return goalCache.getGoal(type, subType)
        }

        override fun getGoalForSimpleType(simpleType: String): AZGoal? {
            return goalCache.getGoal(simpleType)
        }

        /**
         * The match is a prefix test on the simple type, so "medicine", "medicine-x" and any type
         * beginning with those letters are all kept.
         */
        override fun getMedicineGoalsKeyValues(profile: UserProfile): List<AZGoal> {
            return goalCache.getGoals().filter {
                containsFirstKeyPart("medicine", it.getSimpleType())
            }
        }

        /**
         * The type is compared case-insensitively. A weight definition uses the profile weight, or
         * the fixed fallback when the profile or its weight is null; every other type defaults to
         * 0.0.
         */
        override fun getDefaultGoalValue(activityDefinition: ActivityDefinition, userProfile: UserProfile?): Double {
            // FIXME: this should be implemented inside AZGoal class!
            return if ("weight".equals(activityDefinition.type, true)) {
                userProfile?.weight ?: 68.05
            } else {
                0.0
            }
        }

        override fun createMedicineGoal(goal: Double): AZGoal {
            val goalType = "medicine"
            return createGoal(goalType, goal)
        }

        override fun addGoal(type: String?, goal: Double?) {
            goalCache.addGoal(createGoal(type, goal))
        }

        /**
         * This builds the goal but does not cache it; addGoal does that. Weight goals get
         * UNDEFINED as their target type and all others get DAILY. A null type becomes an empty
         * simple type and a null goal becomes 0.0.
         */
        override fun createGoal(type: String?, goal: Double?): AZGoal {
            var targetType = AZGoalTargetType.DAILY
            if ("weight".equals(type, true)) {
                targetType = AZGoalTargetType.UNDEFINED
            }
            return goalCache.createGoalFromSimpleType(type ?: "").apply {
                this.value = goal ?: 0.0
                this.targetType = targetType
            }
        }

        override fun isGoalSet(activityDefinition: ActivityDefinition): Boolean {
            return goalCache.getGoal(buildGoalKey(activityDefinition)) != null
        }

        override fun buildGoalKey(activityDefinition: ActivityDefinition): String {
            return buildGoalKey(activityDefinition.type, activityDefinition.subtype)
        }

        /**
         * For example, ("glucose", "fasting") gives "glucose-fasting", while ("steps", null) or
         * ("steps", "") gives "steps".
         */
        override fun buildGoalKey(type: String, subtype: String?): String {
            return buildKey(type, subtype)
        }

        override fun registerTrackingGlucoseGoal(goalKey: String, goal: Double): Completable {
            return registerTrackingGoal(goalKey, goal)
        }


        override fun registerTrackingBloodPressureGoal(goalKey: String, goal: Double): Completable {
            return registerTrackingGoal(goalKey, goal)
        }

        override fun registerHeartRateGoal(goalKey: String, goal: Double): Completable {
            return registerTrackingGoal(goalKey, goal)
        }

        /**
         * The goal is removed from the fetched profile, not from goalCache, before the profile is
         * saved. A failure from getUser reaches the subscriber.
         */
        override fun removeTrackingGoal(goalKey: String): Completable {
            return getUserProfile().doOnSuccess { userProfile ->
                userProfile.removeGoal(goalKey)
                updateUserProfile(userProfile)
            }.toCompletable()
        }

        override fun registerTrackingCarbsGoal(goalKey: String, goal: Double, userProfile: UserProfile) {
            // This subscribes at once with empty handlers, so the caller gets no completion signal
            // and any error is discarded.
            registerTrackingGoal(goalKey, goal).subscribe({}, {})
        }

        override fun registerTrackingMealsGoal(goalKey: String, goal: Double, userProfile: UserProfile) {
            registerTrackingGoal(goalKey, goal).subscribe({}, {})
        }

        override fun registerTrackingConsumedCaloriesGoal(goalKey: String, goal: Double): Completable {
            return registerTrackingGoal(goalKey, goal)
        }

        override fun registerTrackingStepsGoal(goalKey: String, goal: Double): Completable {
            return registerTrackingGoal(goalKey, goal)
        }

        override fun registerTrackingMedicineGoal(key: String, goal: Double): Completable {
            return registerTrackingGoal(key, goal)
        }

        override fun hasUserCompletedGoalsSetup(): Single<Boolean> {
            return userProfileRepository.getUser().map(UserProfile::hasCompletedGoalsSetup)
        }

        /**
         * Inside doOnSuccess, the cache is updated before the profile is saved. An exception in
         * either step turns into an error of the returned Completable.
         */
        private fun registerTrackingGoal(goalKey: String, goal: Double): Completable {
            return getUserProfile().doOnSuccess { userProfile ->
                createAndAddGoalToCache(goalKey, goal)
                updateUserProfile(userProfile)
            }.toCompletable()
        }

        /**
         * Unlike createGoal, this sets only the value, so the goal keeps whatever target type
         * createGoalFromSimpleType gives it.
         */
        private fun createAndAddGoalToCache(goalKey: String, goal: Double) {
            goalCache.createGoalFromSimpleType(goalKey).apply {
                value = goal
            }.also { azGoal ->
                goalCache.addGoal(azGoal)
            }
        }

        private fun getUserProfile(): Single<UserProfile> {
            return userProfileRepository.getUser()
        }

        /**
         * Saving to the repository and setting the logged profile happen together, which keeps the
         * stored profile and the logged-in profile the same.
         */
        internal fun updateUserProfile(userProfile: UserProfile) {
            userProfileRepository.updateUser(userProfile, true)
            UserProfileManager.setLoggedUserProfile(userProfile)
        }

        /**
         * A null first part gives an empty key. The delimiter and second part are added only when
         * the second part is non-empty.
         */
        private fun buildKey(firstPart: String?, secondPart: String?): String {
            return firstPart?.let {
                it + (if (!TextUtils.isEmpty(secondPart)) {
                    "$GOAL_KEY_DELIMITER$secondPart"
                } else {
                    ""
                })
            }.orEmpty()
        }

        /**
         * "glucose-fasting" gives "glucose"; a key with no hyphen is returned whole.
         */
        override fun getGoalKeyFirstPart(key: String): String {
            return key.substringBefore(GOAL_KEY_DELIMITER.toString())
        }

        private fun containsFirstKeyPart(firstPart: String, key: String): Boolean {
            return key.startsWith(firstPart)
        }

        companion object {
            /**
             * Key building and splitting share this character, so keys already stored with it
             * would stop splitting if it changed.
             */
            private const val GOAL_KEY_DELIMITER = '-'
        }
    }
}
