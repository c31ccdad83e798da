/*
 * Holds one exercise row and derives values from it. JSON text fields are parsed into string lists
 * with Gson. Related equipment and muscles are loaded by id through their DAOs on first use and
 * kept on the instance. Ordering compares names, and the name and video helpers read the
 * isMainExclude, isWht and time-code fields.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseAccess
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.EquipmentExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.MuscleExerciseDAO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Exercise : Comparable<Exercise>, ExerciseAccess {

    var id: Long = 0

    override fun id() = id

    override fun remoteId() = ""

    override lateinit var name: String

    override var isFavourite: Boolean = false

    var difficulty: String? = null
    var descriptionJson: String? = null
    var paramsJson: String? = null

    var isPremium: Boolean = false

    var isVideo: Boolean = false
    var isWht: Boolean = false
    var isAsn: Boolean = false
    var isOldVideo = false

    var whtTimeCode: String? = null
    var asnTimeCode: String? = null

    var lastLogTimestamp: Long = 0
    var logCount: Int = 0

    var primaryMuscle: String? = null

    var isMainExclude = false

    var primaryCategory: String? = null

    var displayName: String = "display_name"

    /**
     * descriptionJson is expected to hold a JSON array of strings, e.g. ["Stand tall","Lower
     * slowly"]. A missing one gives an empty list.
     */
    fun descriptionAsList(): List<String> {
        val descriptionListType = object : TypeToken<List<String>>() {

        }.type
        return Gson().fromJson(descriptionJson, descriptionListType) as List<String>? ?: emptyList()
    }

    /**
     * Parses paramsJson the same way as the description, so a null value yields an empty list.
     */
    fun getParamsAsList(): List<String> {
        val paramsListType = object : TypeToken<List<String>>() {

        }.type
        return Gson().fromJson(paramsJson, paramsListType) as List<String>? ?: emptyList()
    }

    private var equipmentCategoriesCache: List<Equipment> = mutableListOf()
    /**
     * The cache counts as unfilled while it is empty, so the lookup by id runs again on every call
     * whose stored list is empty.
     */
    fun selectEquipmentCategories(): List<Equipment> {
        if (equipmentCategoriesCache.isEmpty()) {
            equipmentCategoriesCache = EquipmentExerciseDAO.Default().selectEquipment(id)
        }
        return equipmentCategoriesCache
    }

    private var otherMusclesCache: List<Muscle> = mutableListOf()
    /**
     * Same caching rule as the equipment list: an empty result is fetched again on the next call.
     */
    fun selectOtherMuscles(): List<Muscle> {
        if (otherMusclesCache.isEmpty()) {
            otherMusclesCache = MuscleExerciseDAO.Default().selectMuscles(id)
        }
        return otherMusclesCache
    }

    /**
     * Plain String comparison, so uppercase names sort before lowercase ones.
     */
    override fun compareTo(other: Exercise) = name.compareTo(other.name)

    override fun toString(): String {
        return "Exercise(name='$name')"
    }

    /**
     * Example: an excluded exercise "Squat" with isWht false gives "Squat_ASN". With isWht true,
     * or when not excluded, it stays "Squat".
     */
    val nameWithModelSuffix: String
        get() {
            val name = name
            val modelSuffix = if (isWht) "" else "_ASN"
            return if (isMainExclude) name + modelSuffix else name
        }

    /**
     * True only for excluded exercises that carry a non-empty time code for either model.
     */
    fun isPlanVideoExercise(): Boolean = isMainExclude && (!whtTimeCode.isNullOrEmpty() || !asnTimeCode.isNullOrEmpty())
}
