package com.tellalio.android.argus.utils

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Muscle
import com.tellalio.android.argus.utils.datetime.DateUtils
import java.util.TimeZone

object Common {

    /**
     * find the array of the muscle names, primary muscle first
     *
     * @param otherMuscles the list of other muscles
     * @param exercise     the exercise object that contains the primary muscle
     * @return the muscle name array
     */
    fun findMuscleArray(
            otherMuscles: List<Muscle>,
            exercise: Exercise?
    ): ArrayList<String> {
        // Null or empty muscle values are skipped and the rest uppercased. A present primary
        // muscle is inserted at index 0, so others [biceps, "", triceps] with primary "chest" give
        // [CHEST, BICEPS, TRICEPS].
        val nameArray = ArrayList<String>()
        var i = 0
        val size = otherMuscles.size
        while (i < size) {
            if (!otherMuscles[i].value.isNullOrEmpty()) {
                nameArray.add(otherMuscles[i].value.toString().uppercase())
            }
            i++
        }
        val primaryMuscle = exercise?.primaryMuscle
        if (!primaryMuscle.isNullOrEmpty()) {
            nameArray.add(0, primaryMuscle.uppercase())
        }
        return nameArray
    }

    fun loadEquipmentArray(equipments: List<Equipment>): java.util.ArrayList<String> {

        val array = java.util.ArrayList<String>()

        for (eq in equipments) {
            array.add(capitalize(eq.value.toString()))
        }

        return array
    }

    /**
     * @return the capitalized word
     */
    private fun capitalize(line: String): String {
        // Only the first character changes, so "dumbbell" becomes "Dumbbell"; an empty line stays
        // empty.
        return line.replaceFirstChar { it.uppercaseChar() }
    }

    fun countTimeStampInDays(time: Long, timeZone: TimeZone?): Long {
        return DateUtils.countTimestampInDaysFromTimestampInMilliseconds(time, timeZone)
    }
}
