/*
 * Presents one exercise, loaded by id, on a detail screen. It fills the view with the exercise's
 * muscles, equipment, description and either step images or a plan video. It also handles the
 * favorite, log, history and add-to-workout actions. onViewReady must run before any action: it
 * creates the ExerciseState, and that state stores the loaded exercise that every later action
 * reads. Every public action forwards to that state. detachView clears the context and swaps in
 * ExerciseDetailContract.View.NULL, so any later step that dereferences the context with !!
 * throws.
 */
package com.tellalio.android.argus.fitnessbuddy.exercise_details

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepositoryImpl
import com.tellalio.android.argus.customworkouts.tasks.UploadCustomWorkoutTask
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseAccess
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseHistoryActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Muscle
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.CustomWorkoutLoggerObserver
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.WorkoutLoggerObserver
import com.tellalio.android.argus.new_workoutplayer.repository.WorkoutVideoRepositoryImpl
import com.tellalio.android.argus.new_workoutplayer.usecase.DownloadFileUseCaseImpl
import com.tellalio.android.argus.new_workoutplayer.usecase.VideoUrlGenerateUseCaseImpl
import com.tellalio.android.argus.utils.Common
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.workoutplan.data.programs.DataExerciseStep
import com.tellalio.android.argus.workouts.workout_details.model.Params
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * The default dataSource is built from context!!.assets, so building the presenter with a null
 * context and no explicit dataSource throws at once.
 */
class ExerciseDetailPresenter(
    private var context: Context?,
    private var view: ExerciseDetailContract.View,
    var exerciseId: Long,
    val dataSource: ExercisesDataSource = ExercisesDataSourceImpl(
        context!!.assets
    )
) : ExerciseDetailContract.Presenter {

    companion object {

        /**
         * The fully qualified class name, used as the tag when onViewReady logs a failed load.
         */
        val LOG_TAG: String = ExerciseDetailPresenter::class.java.name

        const val FILEPATH = "https://cdn.workout-media.example/static/app_images/img_v5.0/"

    }

    /**
     * A reused buffer for the favorite analytics event. It is cleared on each toggle and then
     * holds at most the primary category.
     */
    private val muscleArray = ArrayList<String>()

    /**
     * Assigned only by initState inside onViewReady. Until then every delegating action throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: State
    private val mapper: LoggedExerciseMapper = LoggedExerciseMapperImpl()
    private val disposables = CompositeDisposable()

    /**
     * Replacing the view with the NULL object lets the load's callbacks still reach a view object
     * after the screen is gone.
     */
    override fun detachView() {
        this.context = null
        this.view = ExerciseDetailContract.View.NULL
    }

    /**
     * Each call builds a fresh state. The Completable has no scheduler applied here, so the load
     * runs on the calling thread during subscribe. Loading is hidden on both success and failure,
     * and failures such as a missing exercise id are logged.
     */
    override fun onViewReady() {
        initState()
        view.showLoading()
        disposables.add(
            state.initializeExerciseDetail()
                .subscribe(
                    {
                        view.hideLoading()
                    },
                    {
                        view.hideLoading()
                        Log.e(LOG_TAG, it)
                    }
                )
        )
    }

    /**
     * Throws if called after detachView, because the context is then null.
     */
    private fun initState() {
        state = ExerciseState(context!!.assets)
    }

    /**
     * Holds the behaviour shared by all states: history, add-exercise and add-to-workout.
     * Subclasses supply loading, favorite toggling, logging and the mapping to a logged exercise.
     */
    abstract inner class State {

        abstract fun initializeExerciseDetail(): Completable

        abstract fun onChangeFavoriteStatus()

        abstract fun onLogExercise()

        fun onExerciseHistoryClick() {
            val intent = Intent(context, ExerciseHistoryActivity::class.java)
            intent.putExtra("exercise_id", exerciseId)
            context!!.startActivity(intent)
        }

        /**
         * Does nothing while no exercise is loaded. Otherwise it publishes a one-item list to
         * CustomWorkoutLoggerObserver and closes the screen.
         */
        fun onAddExercise() {
            val exercise = createMappedExercise() ?: return
            CustomWorkoutLoggerObserver.exercisesSelected(listOf(exercise))
            view.finish()
        }

        /**
         * Rebuilds the workout's exercise list as a copy and appends the new entry last. sortOrder
         * is the old list size as text, so a workout with 3 exercises gives "3", and a null list
         * is treated as empty and gives "0".
         */
        fun addExerciseToWorkout(workout: WorkoutDetailsDataModel) {
            val mappedExercise = createMappedExercise() ?: return
            val workoutExercises = ArrayList<WorkoutExercisesDataModel>()
            val exerciseList = workout.workoutExercises
            if (exerciseList != null) {
                for (exercise in exerciseList) {
                    workoutExercises.add(exercise)
                }
            }
            val workoutExercise = WorkoutExercisesDataModel()
            workoutExercise.workoutUUID = workout.workoutUUID
            workoutExercise.exerciseType =
                if (mappedExercise.isCustom) "custom_exercise" else "builtin_exercise"
            workoutExercise.exerciseId = mappedExercise.id
            workoutExercise.sortOrder = workoutExercises.size.toString()
            workoutExercise.exerciseRemoteId = mappedExercise.exercise_remoteid
            workoutExercise.minCompatibleVersion = 1
            workoutExercise.version = 1
            workoutExercise.type = "workout_exercises"

            //series
            val series: ArrayList<Params> = ArrayList()
            // One Params per logged series. A null duration, rest or reps leaves that Params field
            // at its default.
            for (paramsSeries in mappedExercise.loggedSeries) {
                val seriesParams = Params()
                seriesParams.type = "params"
                val duration = paramsSeries.duration
                if (duration != null) {
                    seriesParams.duration = duration
                }
                val rest = paramsSeries.rest
                if (rest != null) {
                    seriesParams.rest = rest
                }
                val reps = paramsSeries.reps
                if (reps != null) {
                    seriesParams.reps = reps
                }
                series.add(seriesParams)
            }
            workoutExercise.params = series
            workoutExercises.add(workoutExercise)
            workout.workoutExercises = workoutExercises

            // The workout is saved locally first. Its localId is uploaded only when a default
            // session exists, but the event bus is notified either way.
            val repository = CustomWorkoutsRepositoryImpl()
            val localWorkout = repository.editWorkout(workout)

            if (SessionController.getDefaultSession() != null) {
                UploadCustomWorkoutTask.start(localWorkout.localId, true)
            }
            TellalioEventBus.customWorkoutsUpdated(context!!)
        }

        /**
         * Returns null while no exercise has been loaded, and the add actions rely on that to do
         * nothing.
         */
        abstract fun createMappedExercise(): LoggedExerciseAccess?
    }

    /**
     * Builds a list of only two entries, add-to-workout and history, with 0 and 2 as their third
     * argument.
     */
    internal fun createMenuOptions(exercise: ExerciseAccess): List<MenuOptionListItem> {
        val context = context!!
        val favoriteTitle = if (exercise.isFavourite) {
            context.getString(R.string.remove_from_favorite_item_title)
        } else {
            context.getString(R.string.add_to_favorite_item_title)
        }
        return arrayListOf(
            MenuOptionListItem(
                title = context.getString(R.string.add_to_workout_item_title),
                icon = R.drawable.add_to_workout,
                0
            ),
            MenuOptionListItem(
                title = context.getString(R.string.exercise_history_item_title),
                icon = R.drawable.exercise_history,
                2
            )
        )
    }

    /**
     * Common converts the equipment entities into the form the view displays.
     */
    private fun loadEquipmentArray(equipments: List<Equipment>) {
        view.loadEquipmentArray(Common.loadEquipmentArray(equipments))
    }

    /**
     * Only opens the workout picker. The chosen workout comes back through addExerciseToWorkout.
     */
    override fun onAddToWorkoutClick() {
        view.showCustomWorkouts()
    }

    override fun onExerciseGraphClick() {
    }

    /**
     * This and the following action methods just forward to the current state.
     */
    override fun onExerciseHistoryClick() {
        state.onExerciseHistoryClick()
    }

    override fun onChangeFavoriteStatus() {
        state.onChangeFavoriteStatus()
    }

    override fun onLogExercise() {
        state.onLogExercise()
    }

    override fun onAddExercise() {
        state.onAddExercise()
    }

    override fun addExerciseToWorkout(workout: WorkoutDetailsDataModel) {
        state.addExerciseToWorkout(workout)
    }

    /**
     * Keeps the loaded exercise and reads it through its own data source built from the given
     * asset manager.
     */
    inner class ExerciseState(assetManager: AssetManager) : State() {

        private var exercise: Exercise? = null

        private val dataSource: ExercisesDataSource = ExercisesDataSourceImpl(assetManager)

        override fun createMappedExercise(): LoggedExerciseAccess? {
            return if (exercise != null) mapper.mapToLogged(exercise!!) else null
        }

        /**
         * selectById!! turns an unknown id into an exception that reaches onViewReady's error
         * handler. The exercise is stored before any view call, so the menu and the later actions
         * can see it. Plan-video exercises show the display name, no steps and no log button;
         * other exercises show the name and step images.
         */
        override fun initializeExerciseDetail(): Completable {
            return Completable.fromCallable {
                val exercise = dataSource.selectById(exerciseId)!!
                this@ExerciseState.exercise = exercise
                // The menu list is rebuilt on each click from the exercise captured here.
                view.setMenuClickListener { view.showBottomSheetMenu(createMenuOptions(exercise)) }
                this@ExerciseDetailPresenter.loadEquipmentArray(exercise.selectEquipmentCategories())
                this@ExerciseState.findMuscleArray(exercise.selectOtherMuscles())
                view.loadDescriptionAdapter(exercise.descriptionAsList()!!)
                if (!exercise.isPlanVideoExercise()) {
                    view.showExerciseName(exercise.name)
                    view.showStepsDetails(
                        getStepsDetails(
                            exercise.descriptionAsList()!!,
                            exercise.name
                        ), exercise.isOldVideo
                    )
                } else {
                    view.showStepsDetails(ArrayList(), false)
                    view.showExerciseName(exercise.displayName)
                    view.hideLogButton()
                    view.makeActionBarTransparent()
                    val repository = WorkoutVideoRepositoryImpl()
                    val useCase = DownloadFileUseCaseImpl()
                    val generateUrlUseCase = VideoUrlGenerateUseCaseImpl()
                    // A cached video file is played directly. A missing file is downloaded first
                    // and then looked up again before playing. A null file shows no video.
                    val destFile: File? = repository.getFileForExercise(exercise.name)
                    val url = generateUrlUseCase.generateUrl(exercise)
                    if (destFile != null && destFile.exists()) {
                        view.loadPlanExerciseVideo(destFile.absolutePath)
                    } else if (destFile != null && !destFile.exists()) {
                        Single.fromCallable<Unit> { useCase.downloadFile(url, destFile) }.compose(SchedulersHelper.ioSingle<Unit>())
                            .subscribe(
                                {
                                    val file = repository.getFileForExercise(exercise.name)
                                    if (file != null)
                                        view.loadPlanExerciseVideo(file.absolutePath)
                                }, {
                                    Log.e(it.message)
                                }
                            )
                    }
                }
                // fromCallable needs a value, so the block ends with Unit.
                Unit
            }
        }

        /**
         * Example: name "squat" with three lines gives steps 0, 1, 2 with squat-a.jpg, squat-b.jpg
         * and squat-c.jpg. An empty description gives a single step numbered 1 with an empty text
         * and squat-a.jpg. Past 26 lines the suffix runs beyond 'z' into the following character
         * codes.
         */
        private fun getStepsDetails(exerciseDesc: List<String>, exerciseName: String): ArrayList<DataExerciseStep> {
            val dataExerciseSteps = ArrayList<DataExerciseStep>()

            if (!exerciseDesc.isEmpty()) {
                // step images are suffixed with consecutive letters starting at 'a'
                var stepImageNameChar = 'a'.toInt()

                for (i in exerciseDesc.indices) {
                    val stepDetail = DataExerciseStep()
                    val step = i
                    stepDetail.step = step
                    stepDetail.description = exerciseDesc[i]
                    stepDetail.imageName = exerciseName + "-" + stepImageNameChar.ASCIIToChar() + ".jpg"
                    stepImageNameChar++
                    dataExerciseSteps.add(stepDetail)
                }
            } else {
                val stepDetail = DataExerciseStep()
                val step = 1
                stepDetail.step = step
                stepDetail.description = ""
                stepDetail.imageName = "$exerciseName-a.jpg"
                dataExerciseSteps.add(stepDetail)
            }

            return dataExerciseSteps
        }

        /**
         * Common also receives the stored exercise, so this must run after
         * initializeExerciseDetail assigns it.
         */
        private fun findMuscleArray(otherMuscles: List<Muscle>) {
            view.displayMusclesList(Common.findMuscleArray(otherMuscles, exercise))
        }

        /**
         * Returns early until an exercise is loaded. It then flips the flag, saves it, updates the
         * view and notifies the bus when a context remains. Finally it sends an analytics event
         * with the equipment, the primary category (zero or one item) and the primary muscle, or
         * "" when that is null.
         */
        override fun onChangeFavoriteStatus() {
            if (exercise == null) {
                return
            }
            exercise?.run {
                isFavourite = !isFavourite
            }
            dataSource.update(exercise!!)
            view.displayFavoriteStatus(exercise!!.isFavourite)
            context?.run {
                TellalioEventBus.exerciseUpdated(this)
            }
            val equipmentCategories = exercise!!.selectEquipmentCategories()
            val muscleCategory: String? = exercise!!.primaryCategory
            muscleArray.clear()
            if (muscleCategory != null)
                muscleArray.add(muscleCategory)
            val muscle: String = exercise!!.primaryMuscle ?: ""
            CleverTapEventsLogger().logAddExerciseToFavEvent(
                "Add Exercise to Favorite",
                exercise!!.name,
                Common.loadEquipmentArray(equipmentCategories),
                muscleArray,
                muscle
            )
        }

        /**
         * Does nothing until an exercise is loaded. It then pushes the exercise to the logger
         * subject, records a workout-start event with the source "Library" and closes the screen.
         */
        override fun onLogExercise() {
            exercise?.run {
                WorkoutLoggerObserver.exerciseLoggedSubject.onNext(this)
                val clevertapEventsLogger = CleverTapEventsLogger()
                clevertapEventsLogger.logWorkoutStartEvent(
                    "Workout - Start",
                    "Library",
                    "",
                    "",
                    ""
                )
                view.finish()
            }
        }

    }

    /**
     * Converts a character code to its Char, so 'a'.toInt() + 1, which is 98, gives 'b'.
     */
    private fun Int.ASCIIToChar(): Char = this.toChar()
}
