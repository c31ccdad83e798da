/*
 * Holds a workout description and a list of raw exercise log entries, read from the API or
 * restored from a Parcel, and turns those entries into grouped logged exercises. parseLegacyData
 * copies the entries, sorts them by exercise key and walks them once. It starts a new
 * LoggedExercise whenever the key changes. Each entry becomes one LoggedSeries through
 * parseSeries, which decodes pipe-separated codes and values and uses jsonTimeParser for
 * durations. The stored entry list is a read-only view, so sorting works on a copy.
 */
package com.tellalio.android.argus.model

import android.os.Parcel
import android.os.Parcelable
import com.tellalio.android.argus.api.model.AbstractAPIObject
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ParcelHelper
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Collections
import kotlin.math.roundToLong

@JsonIgnoreProperties(ignoreUnknown = true)
class ExerciseListModel : AbstractAPIObject {
    /**
     * Null when the JSON or Parcel carries no list; parseLegacyData dereferences it with !! and so
     * needs it set.
     */
    @JsonProperty("exercise_logs")
    @JsonDeserialize(`as` = ArrayList::class, contentAs = WorkoutLogModel::class)
    var mDataProgramWorkouts: List<WorkoutLogModel>? = null

    @JsonProperty("workout_description")
    var workoutDesc: String?
    @JsonCreator
    constructor(@JsonProperty("workout_description") workoutDesc: String, @JsonProperty("exercise_logs") @JsonDeserialize(`as` = ArrayList::class, contentAs = WorkoutLogModel::class) dataProgramWorkouts: ArrayList<WorkoutLogModel>?) {
        this.workoutDesc = workoutDesc
        // Wraps the deserialized list in a read-only view, so nothing can add or remove entries
        // through this field.
        mDataProgramWorkouts = if (dataProgramWorkouts != null) Collections.unmodifiableList(dataProgramWorkouts) else null
    }

    /**
     * Reads in the order writeToParcel writes: the nullable description, then the entry list.
     */
    protected constructor(source: Parcel) {
        workoutDesc = ParcelHelper.readNullableString(source)
        val program = ParcelHelper.readParcelableList<WorkoutLogModel>(source, WorkoutLogModel::class.java.classLoader)
        mDataProgramWorkouts = if (program != null) Collections.unmodifiableList(program) else null
    }

    // parse WorkoutLogModel data into a "LoggedSeries" object
    private fun parseSeries(loggedExerciseParam: String, loggedExerciseValue: String, notes: String): LoggedSeries {
        var params = loggedExerciseParam
        val values = loggedExerciseValue
        // The -1 and null starting values mark a field as unparsed. Only fields that move off them
        // are copied onto the series below, so an absent or unparsable value leaves the
        // LoggedSeries default in place.
        var duration = -1
        var reps = -1
        var weight: Double? = null
        var exerciseParam1 = ""
        var exerciseParam2 = ""

        val series = LoggedSeries()

        // The first two pipe-separated codes are kept only when the split yields at least two
        // tokens; a string without a pipe is used whole as the single code.
        if (params.contains("|")) {
            // tokenize string
            val strings = params.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // save first two only
            if (strings.size > 1) {
                exerciseParam1 = strings[0]
                exerciseParam2 = strings[1]
            }
        } else {
            exerciseParam1 = params
        }

        // parse values for params
        try {
            // Values pair with codes by position, valArr[0] for the first code and valArr[1] for
            // the second. Code "1" parses a weight, "2" an integer rep count and "8" a duration.
            // For example, params "1|2" with values "40.5|10" give weight 40.5 and reps 10.
            val valArr = values.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (valArr.size > 1) {
                if (exerciseParam1.equals("1", ignoreCase = true)) {
                    weight = java.lang.Double.parseDouble(valArr[0])
                } else if (exerciseParam1.equals("2", ignoreCase = true)) {
                    reps = Integer.parseInt(valArr[0], 10)
                } else if (exerciseParam1.equals("8", ignoreCase = true)) {
                    duration = jsonTimeParser(valArr[0])
                }

                if (exerciseParam2.equals("1", ignoreCase = true)) {
                    weight = java.lang.Double.parseDouble(valArr[1])
                } else if (exerciseParam2.equals("2", ignoreCase = true)) {
                    reps = Integer.parseInt(valArr[1], 10)
                } else if (exerciseParam2.equals("8", ignoreCase = true)) {
                    duration = jsonTimeParser(valArr[1])
                }
            } else {
                // With at most one value, the whole values string is parsed for the first code,
                // and the second code is ignored.
                if (exerciseParam1.equals("1", ignoreCase = true)) {
                    weight = java.lang.Double.parseDouble(values)
                } else if (exerciseParam1.equals("2", ignoreCase = true)) {
                    reps = Integer.parseInt(values, 10)
                } else if (exerciseParam1.equals("8", ignoreCase = true)) {
                    duration = jsonTimeParser(values)
                }
            }
        } catch (nfe: NumberFormatException) {
            // A bad number stops parsing here, but any value assigned before the throw is still
            // applied below.
            Log.e(TAG, "Failed to parse workout", nfe)
        }

        if (duration > -1) {
            series.duration = duration
        }
        if (weight != null) {
            series.weight = weight
        }
        if (reps > -1) {
            series.reps = reps
        }
        if (notes.isNotEmpty()) {
            series.notes = notes
        }
        return series
    }

    // whole part times 60 plus the fractional part converted to sixtieths and rounded
    private fun jsonTimeParser(jsonTimeValue: String): Int {
        // Traced for "2.5": valInt 2, fraction 0.5, result 120 + 30 = 150. For "1.25" the result
        // is 60 + 15 = 75. A non-numeric string throws NumberFormatException, which parseSeries
        // catches.
        val valFlt = java.lang.Double.parseDouble(jsonTimeValue)
        val valInt = valFlt.toInt()
        val fraction = valFlt - valInt
        return valInt * 60 + (fraction * 60).roundToLong().toInt()
    }

    fun parseLegacyData(): ArrayList<LoggedExerciseAccess> {
        val dataLegacyWorkouts = ArrayList(mDataProgramWorkouts!!)
        // Sorting by the grouping key places entries for the same exercise next to each other,
        // which the single pass below relies on. The key is the custom uuid when exerciseType
        // equals "Custom" in any case, and exerciseId otherwise, compared ignoring case.
        dataLegacyWorkouts.sortWith(Comparator { workoutLeft, workoutRight ->
            // case: custom exercise
            val leftTypeId = if (workoutLeft.exerciseType.equals("Custom", ignoreCase = true))
                workoutLeft.exercise_uuid
            else
                workoutLeft.exerciseId

            val rightTypeId = if (workoutRight.exerciseType.equals("Custom", ignoreCase = true))
                workoutRight.exercise_uuid
            else
                workoutRight.exerciseId

            leftTypeId.compareTo(rightTypeId, ignoreCase = true)
        })

        val translatedWorkoutLogs = ArrayList<LoggedExerciseAccess>()
        var series: ArrayList<LoggedSeries>? = null

        var accessModel: LoggedExerciseAccess?
        accessModel = null

        // translate data
        var lastTypeId = "-1"
        // lastTypeId starts at "-1", so a first entry with any other key opens a group. For
        // example, keys a, U1, a sort to a, a, U1, which yields one exercise with two series and
        // one with a single series.
        for (workout in dataLegacyWorkouts) {
            // case: custom exercise
            var workoutTypeId = if (workout.exerciseType.equals("Custom", ignoreCase = true))
                workout.exercise_uuid
            else
                workout.exerciseId

            if (!lastTypeId.equals(workoutTypeId, ignoreCase = true)) {
                // add to root array and create next sub array
                if (accessModel != null) {
                    // When a group ends, its series are copied and sorted newest first, because
                    // the comparator compares the right timestamp to the left.
                    val allSeriesSorted = ArrayList(series!!)
                    allSeriesSorted.sortWith(Comparator<LoggedSeries> { loggedSeriesLeft, loggedSeriesRight ->
                        loggedSeriesRight.timestamp.compareTo(loggedSeriesLeft.timestamp)
                    })

                    // save sorted series data
                    accessModel.addAllSeries(allSeriesSorted)

                    // add to list of parsed workouts
                    translatedWorkoutLogs.add(accessModel)
                }

                // sub array: create
                val nextLoggedExercise = LoggedExercise()
                // The new exercise takes its id, type, remote id, name and log timestamp from the
                // first entry of its group in sorted order. Its id is exerciseId even for custom
                // entries, whose grouping key is the uuid.
                accessModel = nextLoggedExercise
                nextLoggedExercise.id = workout.exerciseId
                nextLoggedExercise.exerciseType = workout.exerciseType

                nextLoggedExercise.exercise_remoteid = workout.remoteId
                nextLoggedExercise.name = workout.name
                nextLoggedExercise.logTimeStamp = workout.exerciseTimestamp
                series = ArrayList<LoggedSeries>()
            }

            series!!.add(parseSeries(workout.params, workout.values, workout.notes).apply {
                timestamp = workout.exerciseTimestamp
            })
            lastTypeId = workoutTypeId
        }

        // The last group never reaches the flush inside the loop, so its series are attached here
        // as collected. For an empty list, accessModel stays null and an empty result is returned.
        if (accessModel != null) {
            if (series != null) {
                // save series data
                accessModel.addAllSeries(series)
            }

            // Inside the loop an exercise is added only when a later group starts, so this adds
            // the last one exactly once.
            if (!translatedWorkoutLogs.contains(accessModel)) {
                translatedWorkoutLogs.add(accessModel)
            }
        }
        return translatedWorkoutLogs
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        ParcelHelper.writeNullable(destination, workoutDesc)
        ParcelHelper.writeParcelableList(destination, mDataProgramWorkouts, flags)
    }

    companion object {
        const val TAG = "ExerciseListModel"
        @JvmField
        val CREATOR: Parcelable.Creator<ExerciseListModel> = object : Parcelable.Creator<ExerciseListModel> {
            override fun createFromParcel(source: Parcel): ExerciseListModel? {
                return ExerciseListModel(source)
            }

            override fun newArray(size: Int): Array<ExerciseListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
