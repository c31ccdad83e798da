/*
 * fill parses the JSON with Gson, maps each entry to an Exercise, then clears the exercises and
 * their equipment, muscle and category link rows and inserts them again. Link rows pair each entry
 * with its Exercise by zip, which matches them by position; map keeps that order and length, so
 * the two lists line up. Exercises are inserted before the link rows that reference them.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage

import com.google.gson.Gson
import com.raizlabs.android.dbflow.config.FlowManager
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Category
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Category_Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment_Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExercisesDatabase
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Muscle
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Muscle_Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.EquipmentExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.MuscleExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.transacted
import com.raizlabs.android.dbflow.sql.language.Delete

/**
 * Replaces the stored exercise library with the exercises of a library JSON: an array of objects
 * with id, name, displayName, difficulty, description (list of steps), params (list of value
 * codes), isPremium, isVideo, isOldVideo, isWht, isAsn, whtTimeCode, asnTimeCode, isMainExclude,
 * primaryMuscle, primaryCategory and the lists equipment, muscles (other muscles) and categories.
 */
class ExerciseStorageFillerImpl(
    private val dataSource: ExercisesDataSource,
    private val equipmentDAO: EquipmentExerciseDAO = EquipmentExerciseDAO.Default(),
    private val muscleDAO: MuscleExerciseDAO = MuscleExerciseDAO.Default()
) {
    private val gson = Gson()

    fun fill(json: String) {
        // A JSON null or empty input makes fromJson return null; it becomes an empty array, and
        // fill then only clears the tables.
        val entries = gson.fromJson(json, Array<ExerciseJson>::class.java) ?: emptyArray()
        val exercises = entries.map { it.toExercise() }
        // All clearing and inserting runs inside the transacted block on the exercises database.
        FlowManager.getWritableDatabase(ExercisesDatabase::class.java) transacted {
            dataSource.removeAll()
            equipmentDAO.clear()
            muscleDAO.clear()
            // Category links are cleared with Delete.table and inserted through the model adapter,
            // as no category DAO is used here.
            Delete.table(Category_Exercise::class.java)
            dataSource.insertAll(exercises)
            // An entry with equipment ["a", "b"] yields two Equipment_Exercise rows pointing at
            // its Exercise; a missing list yields none.
            equipmentDAO.insertAll(entries.zip(exercises).flatMap { (entry, exercise) ->
                entry.equipment.orEmpty().map { value ->
                    Equipment_Exercise().apply { this.exercise = exercise; equipment = Equipment(value) }
                }
            })
            muscleDAO.insertAll(entries.zip(exercises).flatMap { (entry, exercise) ->
                entry.muscles.orEmpty().map { value ->
                    Muscle_Exercise().apply { this.exercise = exercise; muscle = Muscle(value) }
                }
            })
            FlowManager.getModelAdapter(Category_Exercise::class.java).insertAll(entries.zip(exercises).flatMap { (entry, exercise) ->
                entry.categories.orEmpty().map { value ->
                    Category_Exercise().apply { this.exercise = exercise; category = Category(value) }
                }
            })
        }
    }

    private fun ExerciseJson.toExercise(): Exercise = Exercise().also {
        it.id = id
        it.name = name.orEmpty()
        // With displayName missing and name "Squat", displayName becomes "Squat"; a missing name
        // gives "" for both.
        it.displayName = displayName ?: name.orEmpty()
        it.difficulty = difficulty
        // Description and params are stored as JSON arrays; a missing list is stored as "[]".
        it.descriptionJson = gson.toJson(description.orEmpty())
        it.paramsJson = gson.toJson(params.orEmpty())
        it.isPremium = isPremium
        it.isVideo = isVideo
        it.isOldVideo = isOldVideo
        it.isWht = isWht
        it.isAsn = isAsn
        it.whtTimeCode = whtTimeCode
        it.asnTimeCode = asnTimeCode
        it.isMainExclude = isMainExclude
        it.primaryMuscle = primaryMuscle
        it.primaryCategory = primaryCategory
    }

    /** One exercise of the library JSON. */
    private class ExerciseJson(
        val id: Long = 0,
        val name: String? = null,
        val displayName: String? = null,
        val difficulty: String? = null,
        val description: List<String>? = null,
        val params: List<String>? = null,
        val isPremium: Boolean = false,
        val isVideo: Boolean = false,
        val isOldVideo: Boolean = false,
        val isWht: Boolean = false,
        val isAsn: Boolean = false,
        val whtTimeCode: String? = null,
        val asnTimeCode: String? = null,
        val isMainExclude: Boolean = false,
        val primaryMuscle: String? = null,
        val primaryCategory: String? = null,
        val equipment: List<String>? = null,
        val muscles: List<String>? = null,
        val categories: List<String>? = null
    )
}
