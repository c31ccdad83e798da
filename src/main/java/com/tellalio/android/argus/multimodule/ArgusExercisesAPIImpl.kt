/*
 * Implements ExerciseAPI by starting the app's workout screens and by reading the asset-backed
 * exercise data through ExercisesDataSourceImpl. Two operations run as Completables composed with
 * SchedulersHelper.computingCompletable(), so they finish after the call returns: logging a
 * finished video workout and initialising the JSON exercises. Logging resolves each logged
 * exercise_id to an exercise and gathers its equipment categories, primary category and primary
 * muscle into one CleverTap event. Each data access builds a new ExercisesDataSourceImpl from
 * context.assets, and the only state kept between calls is the context.
 */
package com.tellalio.android.argus.multimodule

import android.content.Context
import android.os.Parcelable
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.gps.ExercisesActivity
import com.tellalio.android.argus.customworkouts.CustomWorkoutsListActivity
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.utils.Common
import com.tellalio.android.argus.workoutplan.WorkoutPlanActivity
import com.tellalio.android.argus.workouts.WorkoutsActivity
import com.tellalio.android.argus.workouts.gym_workouts.GymWorkoutActivity
import io.reactivex.Completable
import java.util.Locale

class ArgusExercisesAPIImpl(private val context: Context) : ExerciseAPI {

    /**
     * The method returns as soon as the Completable is subscribed, and logWorkoutData runs on the
     * scheduler that computingCompletable() chooses.
     */
    override fun logLegacyVideoWorkout(exerciseLogs: ArrayList<HashMap<String, Any?>>, duration: Int) {
        Completable.fromAction {
            logWorkoutData(exerciseLogs, duration)
        }
            .compose(SchedulersHelper.computingCompletable())
            .subscribe()
    }

    private fun logWorkoutData(
        exerciseLogs: ArrayList<HashMap<String, Any?>>,
        duration: Int
    ) {
        val exerciseNames: ArrayList<String> = ArrayList()
        val categories: ArrayList<String> = ArrayList()
        val primaryCategories: ArrayList<String> = ArrayList()
        val primaryMuscles: ArrayList<String> = ArrayList()
        val cleverTap = CleverTapEventsLogger()
        for (exerciseLogData in exerciseLogs) {
            // A missing exercise_name key still adds an entry, because toString() on null gives
            // the text "null".
            exerciseNames.add(exerciseLogData["exercise_name"].toString())
            // An exercise_id whose text does not parse as a Long is treated as an unknown id.
            val exerciseById = exerciseLogData["exercise_id"].toString().toLongOrNull()?.let {
                // A new data source is built for each log entry that has a numeric id.
                ExercisesDataSourceImpl(context.assets).selectById(it)
            }
            exerciseById?.run {
                // map is used only for its side effect, adding each equipment category in upper
                // case for the default locale.
                Common.loadEquipmentArray(selectEquipmentCategories()).map {
                    categories.add(it.uppercase(Locale.getDefault()))
                }
                primaryCategory?.let {
                    primaryCategories.add(it)
                }
                primaryMuscle?.let {
                    primaryMuscles.add(it)
                }
            }
        }
        // Names hold one entry per log, but the other lists only cover resolved ids, so their
        // sizes can differ: two logs with one unparsable id give two names and at most one primary
        // muscle.
        cleverTap.logWorkoutCompleteEvent(
            "Workout - Complete",
            "Premium",
            duration.toLong(),
            exerciseNames,
            categories,
            primaryCategories,
            primaryMuscles,
            0.0,
            false
        )
    }

    /**
     * Any type other than custom, gym or plan does nothing.
     */
    override fun navigateToWorkout(type: String) {
        when (type) {
            "custom" -> {
                CustomWorkoutsListActivity.start(context)
            }
            "gym" -> {
                GymWorkoutActivity.start(
                    context,
                    0
                )
            }
            "plan" -> {
                WorkoutPlanActivity.start(
                    context
                )
            }
        }
    }

    override fun clearLocalExercisesData() {
        ExercisesDataSourceImpl(context.assets).clear()
    }

    override fun loadLocalExercisesData() {
        // Delegates to startExercisesSetup with the context held by this instance.
        startExercisesSetup(context)
    }

    override fun startWorkoutsActivity() {
        WorkoutsActivity.start(context)
    }

    /**
     * This overload always asks for the profile photo screen.
     */
    override fun startExerciseLogger(exercises: ArrayList<Parcelable>) {
        startExerciseLogger(exercises, true)
    }

    override fun startExerciseLogger(
        exercises: ArrayList<Parcelable>,
        profilePhotoScreen: Boolean
    ) {
        // The definition is looked up with the pair "activity" and "workout", and the logger is
        // started with no duration.
        val activityDefinition: ActivityDefinition =
            ActivityDefinitionsProvider.getInstance().getActivityForType("activity", "workout")

        ExercisesActivity.start(
            context = context,
            activityDefinition = activityDefinition,
            workoutItems = exercises,
            duration = null,
            navigateToProfilePhotoActivity = profilePhotoScreen
        )
    }

    /**
     * Uses the passed context rather than the stored one, so callers choose whose assets are read.
     */
    override fun startExercisesSetup(context: Context) {
        val dataSource = ExercisesDataSourceImpl(context.assets)
        Completable.fromAction(dataSource::initJsonExercises)
            .compose(SchedulersHelper.computingCompletable())
            .subscribe()
    }

}
