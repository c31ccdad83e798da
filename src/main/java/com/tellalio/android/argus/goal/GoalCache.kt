/*
 * Keeps an in-memory list of goals and mirrors it to a JSON string in shared preferences and to
 * the user profile's goals map. Construction rebuilds the list from the preferences JSON. Each
 * entry is keyed by a goal's simpleType and parsed by the map-taking createGoalFromSimpleType,
 * which reads either a "sum" map or legacy dotted keys. addGoal and removeGoal write preferences
 * at once and push the serialized map to the profile once getUser emits.
 * updateGoalsFromUserProfileAsync copies the profile's goals into preferences, reloads the list,
 * and imports goals2 entries once, guarded by goals2Imported.
 */
package com.tellalio.android.argus.goal

import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.common.containsIgnoreCase
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.utils.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.Locale

interface GoalCache {
    companion object {
        /**
         * Built lazily, so the preferences read in Default's constructor happens on first access.
         */
        @JvmStatic
        val instance: GoalCache by lazy { Default() }
    }
    fun addGoal(goal: AZGoal)

    fun updateGoalsFromUserProfileAsync()

    fun getGoals(): List<AZGoal>

    fun createGoalFromSimpleType(simpleType: String): AZGoal

    fun createGoalFromSimpleType(
        simpleType: String,
        map: Map<String, Any>
    ): AZGoal

    fun getGoal(activityDefinition: ActivityDefinition): AZGoal?

    fun getGoal(simpleType: String): AZGoal?

    fun getGoal(type: String, subType: String?): AZGoal?

    fun removeGoal(goal: AZGoal)

    class Default : GoalCache {

        // Mutable, so later saves and profile loads can use a different repository; the initial
        // load in the field below reads preferences only.
        var userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()

        // loadGoalsForUserProfile replaces this whole list rather than merging into it.
        private var cachedGoals: MutableList<AZGoal> = loadGoals()

        override fun updateGoalsFromUserProfileAsync() {
            loadGoalsForUserProfile()
        }

        override fun getGoals(): List<AZGoal> {
            return cachedGoals
        }

        override fun createGoalFromSimpleType(simpleType: String): AZGoal {
            // we want to split simpleType by "-" if one exists, otherwise return the simple
            // type as a type and null as a sub type
            var type: String
            var subType: String? = null
            // "walk-steps" gives type "walk" and subType "steps"; for "a-b-c" the middle part is
            // dropped, giving "a" and "c".
            if (simpleType.containsIgnoreCase("-")) {
                val split = simpleType.split("-")
                type = split.first()
                subType = split.last()
            } else {
                type = simpleType
            }

            // Goals made here get the current time as created, unlike the map-based variant, which
            // starts at Date(0).
            return AZGoal(type, subType, Date())
        }

        override fun createGoalFromSimpleType(
            simpleType: String,
            map: Map<String, Any>
        ): AZGoal {
            // we want to split simpleType by "-" if one exists, otherwise return the simple
            // type as a type and null as a sub type
            var type: String
            var subType: String? = null
            if (simpleType.containsIgnoreCase("-")) {
                val split = simpleType.split("-")
                type = split.first()
                subType = split.last()
            } else {
                type = simpleType
            }

            // Expects {"value": {"sum": {"<target>": number}}}; the final cast is unchecked.
            var value: Map<String, Any>? = (map["value"] as? Map<*, *>)?.get("sum") as Map<String, Any>?
            val timeInMinutes = map["duration"]
            if (timeInMinutes != null) {
                // a present duration replaces the value sums
                value = (timeInMinutes as? Map<*, *>)?.get("sum") as Map<String, Any>?
            }

            // Date(0) stays as created unless the map has a numeric "created" entry.
            val goal = AZGoal(type, subType, Date(0))

            if (value != null) {
                // Each key is upper-cased and passed to valueOf, which throws for a name that is
                // not an AZGoalTargetType constant. With several keys, the last non-UNDEFINED one
                // wins. For example {"daily": 30.0} gives DAILY and 30.0, and a non-Double value
                // gives 0.0.
                value.forEach { entry ->
                    val key = entry.key
                    val targetType: AZGoalTargetType
                    Log.i("GoalCache"," AZGoalTargetType key value ${key.toUpperCase(
                        Locale.ENGLISH)}")
                    targetType =
                        AZGoalTargetType.valueOf(key.toUpperCase(Locale.ENGLISH))

                    if (targetType != AZGoalTargetType.UNDEFINED) {
                        goal.targetType = targetType

                        Log.i("GoalCache"," value ${(entry.value as? Double).toString()}")
                        goal.value = (entry.value as? Double) ?: 0.0
                    }
                }
            } else
            {

                // Reached when neither "value.sum" nor "duration.sum" gives a map, including for
                // an empty map.
                setGoalInfoLegacyFormat(map, goal)
            }


            // Gson parses untyped numbers as Double, so the epoch milliseconds arrive as a Double
            // and are truncated to Long.
            val date = map["created"]
            if (date != null) {
                (date as? Double)?.let {
                    goal.created = Date(it.toLong())
                }
            }

            return goal
        }

        private fun setGoalInfoLegacyFormat(
            map: Map<String, Any>,
            goal: AZGoal
        ) {
            // Only keys with exactly three dot-separated parts count, the third naming the target.
            // For example "x.y.daily" = 20.0 sets DAILY and 20.0. Later matching keys overwrite
            // earlier ones.
            map.forEach { entry ->
                val key = entry.key

                if (key.containsIgnoreCase(".")) {

                    val split = key.split(".")

                    if (split.count() == 3) {
                        val targetType: AZGoalTargetType

                        Log.i("GoalCache"," AZGoalTargetType value ${split[2].toUpperCase(
                            Locale.ENGLISH)}")
                        targetType =
                            AZGoalTargetType.valueOf(split[2].toUpperCase(Locale.ENGLISH))

                        if (targetType != AZGoalTargetType.UNDEFINED) {
                            goal.targetType = targetType

                            Log.i("GoalCache"," map key value ${(map[key] as? Double).toString()}")
                            goal.value = (map[key] as? Double) ?: 0.0
                        }
                    }
                }
            }
        }

        override fun removeGoal(goal: AZGoal) {
            // Matches on simpleType, while addGoal matches on type and subtype.
            cachedGoals.removeAll { it.simpleType == goal.simpleType }
            saveAsync()
        }

        override fun getGoal(simpleType: String): AZGoal? {

            // we want to split simpleType by "-" if one exists, otherwise return the simple
            // type as a type and null as a sub type
            var type: String
            var subType: String? = null
            // Splits the same way as createGoalFromSimpleType, so lookups agree with how goals
            // were built.
            if (simpleType.containsIgnoreCase("-")) {
                val split = simpleType.split("-")
                type = split.first()
                subType = split.last()
            } else {
                type = simpleType
            }

            return getGoal(type, subType)
        }

        override fun getGoal(activityDefinition: ActivityDefinition): AZGoal? {
            return getGoal(activityDefinition.type, activityDefinition.subtype)
        }

        override fun getGoal(type: String, subType: String?): AZGoal? {
            // return first goal whose type and subtype match
            return cachedGoals.firstOrNull {
                // Null and empty subtypes count as equal, so getGoal("walk", "") finds a goal
                // whose subtype is null.
                type == it.type && (subType.isNullOrEmpty() && it.subtype.isNullOrEmpty() || subType == it.subtype)
            }
        }

        override fun addGoal(goal: AZGoal) {
            // Replaces any goal with the same type and subtype, so this path keeps at most one
            // such goal. Null and empty subtypes differ here, unlike in getGoal.
            cachedGoals.removeAll { it.type == goal.type && it.subtype == goal.subtype }
            cachedGoals.add(goal)
            saveAsync()
        }

        private fun saveAsync() {
            // Preferences are written synchronously. The profile is updated only after getUser
            // emits, and failures are only logged.
            Log.i("save()")
            val map = serialize()
            val json = Gson().toJson(map)
            SharedPreferencesHelper.setGoals(json)

            userProfileRepository.getUser().subscribe(
                { userProfile ->
                    userProfile.goals = map
                    userProfileRepository.updateUser(userProfile, true)
                },
                { it ->
                    Log.e(it)
                }
            )
        }

        // The profile's goals overwrite local preferences, and the list is then rebuilt from them.
        private fun loadGoalsForUserProfile() {
            Log.i("loadGoalsForUserProfile")
            userProfileRepository.getUser().subscribe(
                { userProfile ->
                    val json = Gson().toJson(userProfile.goals)
                    SharedPreferencesHelper.setGoals(json)

                    Log.i("Goals=$json")
                    cachedGoals = loadGoals()
                    // A null flag counts as not yet imported.
                    if (userProfile.goals2Imported != true) {
                        importUserProfileGoal2(userProfile)
                    }
                },
                { it ->
                    Log.e(it)
                }
            )
        }

        private fun importUserProfileGoal2(userProfile: UserProfile) {
            Log.i("importUserProfileGoal2()")
            // Each goals2 key is treated as a simpleType. Its goal value defaults to 0.0, and its
            // scope is lower-cased before mapping.
            userProfile.goals2.forEach { entry ->
                val goal = createGoalFromSimpleType(entry.key)
                goal.created = Date()
                goal.value = entry.value.goal ?: 0.0
                goal.targetType = getScope(entry.value.scope?.toLowerCase() ?: "")
                // The list changes here, but nothing is persisted until updateUserAsync succeeds
                // and saveAsync runs.
                cachedGoals.removeAll { g -> g.simpleType == goal.simpleType && g.subtype == goal.subtype && g.type == goal.type }
                cachedGoals.add(goal)
            }
            userProfile.goals2Imported = true
            userProfileRepository.updateUserAsync(
                userProfile
            ).subscribe({
                saveAsync()
            }, {
                Log.e(it)
            })
        }

        private fun getScope(scope: String): AZGoalTargetType {
            // Only "week" yields WEEKLY; every other scope, including an empty one, yields DAILY.
            return when (scope) {
                "day" -> AZGoalTargetType.DAILY
                "week" -> AZGoalTargetType.WEEKLY
                "daily" -> AZGoalTargetType.DAILY
                else -> AZGoalTargetType.DAILY
            }
        }

        private fun serialize(): MutableMap<String, Map<String, Any>> {
            val map = mutableMapOf<String, Map<String, Any>>()
            // Keyed by simpleType, so goals sharing one collapse to the last in list order.
            cachedGoals.forEach {
                map[it.simpleType] = it.toHashMap()
            }
            return map
        }

        private fun loadGoals(): MutableList<AZGoal> {
            Log.i("loadGoals()")
            val cachedGoals = mutableListOf<AZGoal>()
            val goalsStr = SharedPreferencesHelper.getGoals()
            Log.i("Goals Local Cache=$goalsStr")
            // The result is cast unchecked to HashMap<String, Any>.
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            val map =
                Gson().fromJson<Any>(goalsStr, type) as HashMap<String, Any>

            map.forEach { entry ->
                val simpleType = entry.key
                // A non-map entry becomes an empty map, which takes the legacy path and leaves the
                // goal's fields at their defaults.
                val dictGoal = entry.value as? Map<String, Any> ?: emptyMap()
                cachedGoals.add(createGoalFromSimpleType(simpleType, dictGoal))
            }
            return cachedGoals
        }
    }
}
