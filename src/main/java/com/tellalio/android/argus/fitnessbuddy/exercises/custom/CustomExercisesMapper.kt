/*
 * Converts custom exercises field by field between the model used by the server and the screens
 * and the stored row. Default copies the same eleven fields in both directions, so a field added
 * to one side has to be added to both map and unmap. The list versions convert each element in
 * order, and unmap returns a mutable list.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom

import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise

/** Converts custom exercises between their server/screen form and their stored form. */
interface CustomExercisesMapper {
    fun map(exercise: CustomExercise): CustomDBExercise

    fun unmap(exercise: CustomDBExercise): CustomExercise

    fun map(exercises: List<CustomExercise>): List<CustomDBExercise> = exercises.map { map(it) }

    fun unmap(exercises: List<CustomDBExercise>): MutableList<CustomExercise> = exercises.map { unmap(it) }.toMutableList()

    class Default : CustomExercisesMapper {
        override fun map(exercise: CustomExercise): CustomDBExercise = CustomDBExercise().apply {
            id = exercise.id
            remoteId = exercise.remoteId
            name = exercise.name
            description = exercise.description
            params = exercise.params
            type = exercise.type
            version = exercise.version
            imgUrl = exercise.imgUrl
            imageTimestamp = exercise.imageTimestamp
            timestamp = exercise.timestamp
            // The favourite flag is copied even though CustomExercise keeps it out of its JSON, so
            // an exercise parsed from the server arrives here with false.
            isFavourite = exercise.isFavourite
        }

        override fun unmap(exercise: CustomDBExercise): CustomExercise = CustomExercise().apply {
            id = exercise.id
            remoteId = exercise.remoteId
            name = exercise.name
            description = exercise.description
            params = exercise.params
            type = exercise.type
            version = exercise.version
            imgUrl = exercise.imgUrl
            imageTimestamp = exercise.imageTimestamp
            timestamp = exercise.timestamp
            isFavourite = exercise.isFavourite
        }
    }
}
