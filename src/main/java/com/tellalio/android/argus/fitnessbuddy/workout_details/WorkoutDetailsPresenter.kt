/*
 * Finds a prebuilt workout by workoutId in Global.readExerciseData, resolves its entries to
 * library exercises, and on start turns them into logger exercises with filled-in sets. The logger
 * exercises are published on WorkoutLoggerObserver's subject, and then the screen is closed. State
 * moves through the calls in order: onViewReady stores workout, fetchExercises stores exercises,
 * and onStartWorkout pairs the two lists. detachView drops the context and swaps in the do-nothing
 * view.
 */
package com.tellalio.android.argus.fitnessbuddy.workout_details

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.tellalio.android.argus.api.model.WorkoutExerciseJsonModel
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.fitnessbuddy.common.Global
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.WorkoutLoggerObserver
import com.tellalio.android.argus.fitnessbuddy.workout_details.model.WorkoutParamsModel
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModelJson
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModelJson
import java.io.IOException

/**
 * Shows the bundled prebuilt workout workoutId and starts it in the workout logger.
 */
class WorkoutDetailsPresenter(
    private var context: Context?,
    private var view: WorkoutDetailsContract.View,
    private val workoutId: Int
) : WorkoutDetailsContract.Presenter {

    private var workout: WorkoutDetailsDataModelJson? = null
    private var exercises: List<Exercise> = emptyList()
    private val objectMapper = ObjectMapper()

    override fun onViewReady() {
        // workoutId is compared as text; a null list or no match logs an error and closes the
        // screen.
        val found = Global.readExerciseData(context)?.firstOrNull { it.workoutId == workoutId.toString() }
        if (found == null) {
            Log.e(LOG_TAG, "Missing prebuilt workout $workoutId")
            view.finish()
            return
        }
        workout = found
        view.updateView(found)
    }

    /**
     * Gives the view one library exercise per workout entry, in order; an entry whose exercise is
     * not in the library shows under the name the workout gives it.
     */
    override fun fetchExercises(exercises: List<WorkoutExercisesDataModelJson>, context: Context) {
        val dataSource = ExercisesDataSourceImpl(context.assets)
        this.exercises = exercises.map { entry ->
            val id = entry.exerciseId?.toLongOrNull() ?: 0
            // When the library has no such id, a placeholder with only the id and the entry's name
            // is used, or an empty name if the details can't be read.
            dataSource.selectById(id) ?: Exercise().apply {
                this.id = id
                name = readDetails(entry)?.name ?: ""
            }
        }
        view.setExercises(this.exercises.toMutableList())
    }

    /** Opens the workout logger with the workout's exercises, each with its sets of reps. */
    override fun onStartWorkout() {
        val entries = workout?.workoutExercises ?: return
        val mapper = LoggedExerciseMapperImpl()
        // zip pairs by position and stops at the shorter list, so if fetchExercises has not run,
        // nothing is logged.
        val logged: List<LoggedExerciseAccess> = exercises.zip(entries).map { (exercise, entry) ->
            mapper.mapToLogged(exercise).apply {
                val params: WorkoutParamsModel? = readDetails(entry)?.params
                // At least one set: workoutSets of null, 0 or -2 gives one set, 3 gives three;
                // each set gets workoutReps, which may be null.
                repeat(maxOf(params?.workoutSets ?: 1, 1)) {
                    addSeries(LoggedSeries().apply { reps = params?.workoutReps })
                }
            }
        }
        WorkoutLoggerObserver.mappedExerciseLoggedSubject.onNext(logged)
        view.finish()
    }

    private fun readDetails(entry: WorkoutExercisesDataModelJson): WorkoutExerciseJsonModel? {
        // An entry with no JSON returns null without logging; only unreadable JSON is logged.
        val json = entry.mWorkoutExerciseJson ?: return null
        return try {
            objectMapper.readValue(json, WorkoutExerciseJsonModel::class.java)
        } catch (e: IOException) {
            Log.e(LOG_TAG, "Unreadable workout exercise", e)
            null
        }
    }

    override fun detachView() {
        context = null
        view = WorkoutDetailsContract.View.NULL
    }

    companion object {
        private const val LOG_TAG = "WorkoutDetailsPresenter"
    }
}
