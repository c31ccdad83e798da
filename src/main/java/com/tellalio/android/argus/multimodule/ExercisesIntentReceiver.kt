/*
 * Connects the exercise module to app-wide events. setup() installs the workout plan service,
 * starts loading local exercise data through ExerciseAPI, subscribes to three
 * WorkoutLoggerObserver subjects, and registers BaseApplication handlers keyed by action strings.
 * Each handler reads extras from the incoming intent and either starts a screen from the stored
 * context or, on sign-in, reloads exercises and syncs custom exercises. Logged exercises pass
 * through one LoggedExerciseMapperImpl into LoggedExerciseAccess lists, and those lists go to
 * ExerciseAPI.startExerciseLogger with the profile photo screen turned off.
 */
package com.tellalio.android.argus.multimodule

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.tellalio.android.BaseApplication
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.check_ins.gps.MotionProcessorActivity
import com.tellalio.android.argus.common.getpremium.KFBPremiumPurchaseActivity
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage.CustomExercisesRepository
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.WorkoutLoggerObserver
import com.tellalio.android.argus.insights.InsightsActivity
import com.tellalio.android.argus.new_workoutplayer.VideoWorkout
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.workout_plans_v2.NewVideoWorkoutActivity
import com.tellalio.android.argus.workout_plans_v2.manager.WorkoutPlanServiceImpl
import com.tellalio.android.argus.workoutplan.WorkoutPlanActivity
import com.tellalio.android.argus.workoutplans.WorkoutImplementationProvider
import com.tellalio.android.argus.workoutplans.onboardings.WorkoutPlansOnboarding

/**
 * By default, api is an ArgusExercisesAPIImpl built over the same context, so every screen this
 * class opens goes through app.
 */
class ExercisesIntentReceiver(
    private val app: Context,
    private val api: ExerciseAPI = ArgusExercisesAPIImpl(app)
) {
    private val mapper = LoggedExerciseMapperImpl()

    /**
     * The workout plan service is installed before the exercise data load and before any
     * subscription or handler can fire.
     */
    fun setup() {
        WorkoutImplementationProvider.setWorkoutPlanService(WorkoutPlanServiceImpl())
        api.loadLocalExercisesData()
        setupWorkoutLogger()
        registerPremiumPageWatcher()
        registerWorkoutsWatcher()
        registerDefinedActivityWatcher()
        registerWorkoutHistoryWatcher()
        registerSignInWatcher()
        registerWorkoutPlanOnboardingWatcher()
        registerVideoWorkoutWatcher()
    }

    private fun registerVideoWorkoutWatcher() {
        // The video_workout_data extra must be present and be a VideoWorkout, or the non-null cast
        // throws.
        BaseApplication.watchForEvent("video_workout_requested") { intent ->
            val videoWorkout = intent.getSerializableExtra("video_workout_data") as VideoWorkout
            val selectedTracks = intent.getStringArrayListExtra("selectedTracks")?.toList()
            // If the selectedTracks extra is absent, no screen is started.
            selectedTracks?.let {
                NewVideoWorkoutActivity.start(app, videoWorkout, it)
            }
        }
    }

    private fun registerDefinedActivityWatcher() {
        // The type and subtype extras may be null and are passed on unchecked.
        BaseApplication.watchForEvent("defined_action_requested") { intent ->
            ParseDeepLinkActivity.startDefinedActivity(
                intent.getStringExtra("type"),
                intent.getStringExtra("subtype"),
                app
            )
        }
    }

    private fun registerWorkoutHistoryWatcher() {
        BaseApplication.watchForEvent("workout_history_requested") { intent ->
            if ("workout_history_requested" == intent.action) {
                val historyIntent = Intent(app, InsightsActivity::class.java)
                val showTechSupport = intent.getBooleanExtra("SHOW_TECH_SUPPORT", false)
                // The extra is copied only when it is true, so for false InsightsActivity sees no
                // extra at all.
                if (showTechSupport) {
                    historyIntent.putExtra("SHOW_TECH_SUPPORT", showTechSupport)
                }
                // FLAG_ACTIVITY_NEW_TASK is required because app may not be an Activity, and
                // Android refuses to start activities from such a context without it.
                historyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(historyIntent)
            }
        }
    }

    private fun registerWorkoutsWatcher() {
        BaseApplication.watchForEvent("workout_plans_requested") { intent ->
            if ("workout_plans_requested" == intent.action) {
                val startingIntent = Intent(app, WorkoutPlanActivity::class.java)
                startingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(startingIntent)
            }
        }
    }

    private fun registerSignInWatcher() {
        BaseApplication.watchForEvent("user_signed_in") { intent ->
            if ("user_signed_in" == intent.action) {
                // The exercise data is initialised again for the signed-in user, then custom
                // exercises are synced; both the success and the failure of the sync are only
                // logged.
                api.startExercisesSetup(app)
                CustomExercisesRepository().sync()
                    .compose(SchedulersHelper.computingObservable())
                    .subscribe(
                        { Log.d("ArgusExerciseApi", "finished") },
                        { error -> Log.e("ArgusExerciseApi", "failed", error) }
                    )
            }
        }
    }

    private fun registerPremiumPageWatcher() {
        BaseApplication.watchForEvent("premium_screen_requested") { intent ->
            if ("premium_screen_requested" == intent.action) {
                // The new-task flag is handed to the start helper for the same non-Activity
                // context reason.
                KFBPremiumPurchaseActivity.start(app, Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    private fun registerWorkoutPlanOnboardingWatcher() {
        BaseApplication.watchForEvent("WorkoutPlanOnboardingRequested") { intent ->
            if ("WorkoutPlanOnboardingRequested" == intent.action) {
                WorkoutPlansOnboarding.start(app)
            }
        }
    }

    private fun setupWorkoutLogger() {
        // The single-exercise subjects are skipped while
        // MotionProcessorActivity.motionActivityRunning is true, and each event is wrapped in a
        // one-element list.
        WorkoutLoggerObserver.customExerciseLoggedSubject
            .subscribe(
                { customExercise ->
                    if (!MotionProcessorActivity.motionActivityRunning) {
                        val loggedExerciseAccess = mapper.mapToLogged(customExercise)
                        val exercises: ArrayList<LoggedExerciseAccess> = arrayListOf(loggedExerciseAccess)
                        startMotionProcessorActivity(exercises)
                    }
                },
                logOnError
            )

        WorkoutLoggerObserver.exerciseLoggedSubject
            .subscribe(
                { exercise ->
                    if (!MotionProcessorActivity.motionActivityRunning) {
                        val loggedExerciseAccess = mapper.mapToLogged(exercise)
                        val exercises: ArrayList<LoggedExerciseAccess> = arrayListOf(loggedExerciseAccess)
                        startMotionProcessorActivity(exercises)
                    }
                },
                logOnError
            )

        // Unlike the two subjects above, this one does not check motionActivityRunning, and it
        // copies the mapped exercises into a new ArrayList.
        WorkoutLoggerObserver.mappedExerciseLoggedSubject
            .subscribe(
                { exercises ->
                    startMotionProcessorActivity(ArrayList(exercises))
                },
                logOnError
            )
    }

    private fun startMotionProcessorActivity(exercises: ArrayList<LoggedExerciseAccess>) {
        // Generic types are erased at runtime, so the cast passes the same list object. Passing
        // false suppresses the profile photo screen that the one-argument overload enables.
        api.startExerciseLogger(exercises as ArrayList<Parcelable>, false)
    }

}
