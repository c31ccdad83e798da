/*
 * Loads the bundled exercise database by parsing the JSON asset AZWorkoutDatabase.json with
 * Jackson into an array of WorkoutDetailsDataModelJson, and returns null when reading fails.
 */
package com.tellalio.android.argus.fitnessbuddy.common

import android.content.Context
import android.util.Log
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModelJson
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

object Global {

    fun readExerciseData(context: Context?): Array<WorkoutDetailsDataModelJson>? {
        // read file
        val assetManager = context!!.assets
        return try {
            val mapper = ObjectMapper()
            mapper.readValue<Array<WorkoutDetailsDataModelJson>>(
                assetManager
                    .open("AZWorkoutDatabase.json"), Array<WorkoutDetailsDataModelJson>::class.java)
        } catch (e: IOException) {
            Log.e("LOG_TAG", "IOException while reading values " +
                "from " + "AZWorkoutDatabase.json ", e)
            // Jackson parse errors are IOException subtypes, so malformed JSON also returns null
            // here; a null context is not caught.
            null
        }
    }
}
