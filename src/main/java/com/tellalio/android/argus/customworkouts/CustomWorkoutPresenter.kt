/*
 * Drives a screen that creates, edits or previews a user-defined workout, keeping a
 * WorkoutDetailsDataModel in step with the view and persisting it through a repository.
 * onViewReady must run first: it builds the exercise storage and reader, asks for the user
 * profile, and subscribes to exercises emitted by the shared logger subject. One of the three
 * setup methods then fills `workout`; edit and preview load it in the background, and exercises
 * are shown by whichever of the load or the profile callback arrives second. Edits push onto a
 * changes subject that sets hasChanges, which decides whether exiting asks for confirmation.
 * Saving checks the name and exercises, then either edits the record in place or first stores a
 * logged workout and then creates it, uploading when a session exists.
 */
package com.tellalio.android.argus.customworkouts

import android.content.Context
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepository
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepositoryImpl
import com.tellalio.android.argus.customworkouts.tasks.DeleteCustomWorkoutTask
import com.tellalio.android.argus.customworkouts.tasks.UploadCustomWorkoutTask
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.CustomExercisesMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CustomExerciseActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.ExerciseImageUrlGenerator
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.LoggedWorkoutDataSource
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedWorkout
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.CustomWorkoutLoggerObserver
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.WorkoutLoggerObserver
import com.tellalio.android.argus.fitnessbuddy.main.FitnessBuddyMainActivity
import com.tellalio.android.argus.utils.Common
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable

/**
 * view and context are vars because detachView swaps them for View.NULL and null; any later call
 * that reaches context!! then throws.
 */
class CustomWorkoutPresenter(
    private var view: CustomWorkoutContract.View,
    private var context: Context?
) : CustomWorkoutContract.Presenter, UserProfileRetriever.UserRetrieveListener {

    companion object {
        private const val LOG_TAG = "CustomWorkoutsPresenter"
    }

    /**
     * Reports back through onRetrieved, since onViewReady registers this presenter as its
     * listener.
     */
    private val retriever: UserProfileRetriever = UserProfileRetriever()
    /**
     * Holds the subscriptions made by this presenter, including the change monitor.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set by a setup method, or asynchronously for edit and preview; reading it earlier throws,
     * which is why onRetrieved checks isInitialized.
     */
    private lateinit var workout: WorkoutDetailsDataModel
    private var storage: ExercisesDataSource? = null
    private val loggedMapper: LoggedExerciseMapper = LoggedExerciseMapperImpl()
    private val exercisesMapper = CustomExercisesMapper.Default()
    private var customExercisesDao = CustomDBExerciseDAO.Default()
    private val repo: CustomWorkoutsRepository = CustomWorkoutsRepositoryImpl()
    private var profile: UserProfile? = null
    /**
     * Becomes true on the first change notice and is never reset here, so after any edit an exit
     * always asks for confirmation.
     */
    private var hasChanges = false
    /**
     * Null until startMonitoringChanges, so change notices sent before then are dropped by the
     * safe calls.
     */
    private var changesSubject: Subject<String>? = null
    private lateinit var workoutReader: WorkoutReader
    private var edit = false
    private var preview = false
    /**
     * lateinit, so calling stopMonitoringChanges before startMonitoringChanges throws.
     */
    private lateinit var changesMonitorDisposable: Disposable
    /**
     * These four lists are filled by fetchExerciseDetail and read only by the create-workout
     * analytics event.
     */
    private var muscleArray = ArrayList<String>()
    private var equipmentArray = ArrayList<String>()
    private val exercisesName = ArrayList<String>()
    private val primaryMuscleIDS = ArrayList<String>()
    private val mapper: LoggedExerciseMapper = LoggedExerciseMapperImpl()
    private lateinit var cleverTapEventsHelper: CleverTapEventsLogger
    private val loggedWorkoutDatasource: LoggedWorkoutDataSource = LoggedWorkoutDataSource.Default()
    /**
     * Scratch slot reused for each lookup in fetchExerciseDetail.
     */
    private var exercise: Exercise? = null

    override fun onViewReady() {
        // Throws if the view was already detached, because context is then null.
        storage = ExercisesDataSourceImpl(context!!.getAssets())
        workoutReader = LegacyWorkoutReaderImpl(storage!!, customExercisesDao, exercisesMapper, loggedMapper)
        retriever.setRetrieveListener(this)
        retriever.retrieveFromProfileRepository()
        cleverTapEventsHelper = CleverTapEventsLogger()
        disposables.add(
            CustomWorkoutLoggerObserver.exerciseLoggedSubject.
                subscribe(
                    { exercisesWithoutSets ->

                        val exercises: List<LoggedExerciseAccess> = exercisesWithoutSets
                        for (inputExercise in exercises) {
                            // Gives each incoming exercise at least one series before it reaches
                            // the adapter.
                            if (inputExercise.isSeriesEmpty()) {
                                inputExercise.addEmptySeries()
                            }
                        }
                        view.addExercisesToAdapter(mapper.mapToWorkoutLoggerExercises(exercises))
                        view.exercisesChanged()
                        // Adding exercises counts as a change for the exit confirmation.
                        changesSubject?.onNext("")
                    },
                    logOnError
                )
        )
    }

    override fun onNameChanged(name: String) {
        // Comparing before assigning means setting the same text again does not mark the workout
        // as changed.
        if (workout.workoutName != name) {
            changesSubject?.onNext("")
        }
        workout.workoutName = name
    }

    override fun onDescriptionChanged(description: String) {
        // A workout without a description shows an empty field, which is no change.
        if (workout.workoutDescription.orEmpty() != description) {
            changesSubject?.onNext("")
        }
        workout.workoutDescription = description
    }

    override fun setupForNewWorkout() {
        workout = WorkoutDetailsDataModel()
        // A fresh UUID and version 1 make mapExercises read this workout with readExercises rather
        // than the legacy reader.
        workout.setWorkoutUUID(UUID.randomUUID().toString())
        workout.minCompatibleVersion = 1
    }

    override fun setupForEdit(workoutId: Long) {
        edit = true
        // A missing workout becomes an exception, so the error handler below finishes the view
        // instead of leaving an empty screen.
        disposables.add(Single.fromCallable(Callable {
            repo.getWorkoutById(workoutId)
                ?: throw RuntimeException("Missing workout with id: $workoutId")
            })
            .compose<WorkoutDetailsDataModel>(SchedulersHelper.ioSingle<WorkoutDetailsDataModel>())
            .subscribe({ model ->
                workout = model

                view.setWorkoutName(workout.workoutName)
                view.showWorkoutImage(workout.imageUrl)
                view.showWorkoutDescription(workout.workoutDescription, false)

                // If the profile has not arrived yet, onRetrieved shows the exercises once it
                // does.
                if (profile != null) {
                    val exercises = mapExercises(workout)
                    view.showExercises(exercises, profile!!)
                }
                // Watchers are attached only after the loaded name and description are placed in
                // the view.
                view.setupTextWatchers()
            },
                { e ->
                    e.printStackTrace()
                    view.finish()
                }
            )
        )
    }

    override fun onExitRequested() {
        // Unsaved changes turn the exit into a confirmation prompt; otherwise the screen closes at
        // once.
        if (hasChanges) {
            view.showExitConfirmation()
            return
        }
        view.finish()
    }

    override fun setupForPreview(workoutId: Long) {
        preview = true
        disposables.add(
            Single.fromCallable(Callable {
                repo.getWorkoutById(workoutId)
                    ?: throw RuntimeException("Missing workout with id: $workoutId")
            })
                .compose(SchedulersHelper.ioSingle<WorkoutDetailsDataModel>())
                .subscribe({ model ->
                    workout = model
                    view.setWorkoutName(workout.workoutName)
                    view.showWorkoutImage(workout.imageUrl)
                    view.showWorkoutDescription(workout.workoutDescription, true)

                    if (profile != null) {
                        // Preview resolves image URLs for each exercise before showing them,
                        // unlike the edit path.
                        getExerciseImages(mapExercises(workout).toMutableList(), profile!!)
                    }
                    // Preview disables editing after filling the fields.
                    view.setReadonly(true)
                },
                { e ->
                    Log.e(LOG_TAG, e)
                    view.finish()
                }
                )
        )
    }

    override fun onImageChanged(imgUrl: String?) {
        workout.workoutImageUrl = imgUrl
        // The clear control is shown only when an image URL is present.
        view.setImageClearVisible(!TextUtils.isEmpty(imgUrl))
        view.showWorkoutImage(imgUrl)
        changesSubject?.onNext("")
    }

    private fun mapExercises(workout: WorkoutDetailsDataModel): List<LoggedExerciseAccess> {
        // Version null or below 1 means the legacy layout; for example version 0 goes to
        // readLegacyWorkoutExercise and version 1 to readExercises.
        if (workout.minCompatibleVersion == null || workout.minCompatibleVersion!! < 1) {
            Log.d(LOG_TAG, "Its a legacy workout!")
            return workoutReader.readLegacyWorkoutExercise(workout)
        }
        return workoutReader.readExercises(workout)
    }

    override fun onSave() {
        if (TextUtils.isEmpty(workout.workoutName)) {
            view.showEmptyNameMessage()
            return
        }
        // The exercises checked are those currently in the view's adapter, not those stored in the
        // workout.
        if (view.adapterExercises.isEmpty()) {
            view.showMissingExercisesMessage()
            return
        }

        onDataValidated()
    }


    /**
     * Every value on the subject, whatever its content, counts as a change.
     */
    override fun startMonitoringChanges(changesSubject: Subject<String>) {
        this.changesSubject = changesSubject

        changesMonitorDisposable = changesSubject.
            subscribe({ hasChanges = true }, logOnError)

        disposables.add(changesMonitorDisposable)
    }

    override fun stopMonitoringChanges() {
        // CompositeDisposable.remove also disposes the subscription, so later notices no longer
        // touch hasChanges, though hasChanges keeps its current value.
        disposables.remove(changesMonitorDisposable)
    }

    /**
     * method will be invoked after data is validated and ready for saving
     * can be called multiple times in case user retries with fix for some validation errors
     */
    private fun onDataValidated() {
        if (edit) {
            handleEditWorkout()
        } else {
            handleCreateWorkout()
        }
    }

    private fun handleEditWorkout() {
        // The adapter's exercises replace the stored list, tagged with this workout's UUID.
        workout.workoutExercises =
            mapper.unmapExercises(view.adapterExercises, workout.workoutUUID)

        // The exercises were just written in the current layout, so the workout is saved with
        // version 1.
        workout.setMinCompatibleVersion(1)
        // The edit runs on the calling thread, and its result supplies the localId used for the
        // upload.
        val model = repo.editWorkout(workout)

        if (SessionController.getDefaultSession() != null) {
            // Without a session the change stays local only.
            UploadCustomWorkoutTask.start(model.localId, true)
        }
        view.finish()
        TellalioEventBus.customWorkoutsUpdated(context!!)
    }

    private fun handleCreateWorkout() {
        workout.workoutExercises =
            mapper.unmapExercises(view.adapterExercises, workout.workoutUUID)
        // This fills the name, muscle and equipment lists that the analytics event reads after
        // storing. All lists keep appending and are not cleared between save attempts.
        fetchExerciseDetail(workout.workoutExercises as List<WorkoutExercisesDataModel>)

        val loggedWorkout = LoggedWorkout()
        // Each adapter item is cast to LoggedExercise; any other type throws ClassCastException.
        loggedWorkout.addSets(view.adapterExercises.map { it as LoggedExercise })

        storeLoggedWorkout(loggedWorkout)
    }

    /**
     * The workout record is created only after the logged workout is written; if that write fails,
     * the error is just logged, nothing is created and the screen stays open, so a later save
     * repeats the whole path.
     */
    private fun storeLoggedWorkout(loggedWorkout: LoggedWorkout) {
        disposables.add(
            loggedWorkoutDatasource.updateOrInsert(loggedWorkout)
            .compose(SchedulersHelper.computingCompletable())
            .subscribe(
                {
                    cleverTapEventsHelper.logCreateCustomWorkoutEvent(
                        "Create Custom Workout",
                        exercisesName,
                        equipmentArray,
                        muscleArray,
                        primaryMuscleIDS
                    )

                    // Creation happens in the completion callback, after the analytics event has
                    // been sent.
                    val model = repo.createWorkout(workout)

                    if (SessionController.getDefaultSession() != null) {
                        UploadCustomWorkoutTask.start(model)
                    }
                    TellalioEventBus.customWorkoutsUpdated(context!!)
                    view.finish()
                },
                { throwable -> Log.e(throwable) }
            )
        )
    }

    private fun fetchExerciseDetail(workoutExercises: List<WorkoutExercisesDataModel>) {
        for (i in workoutExercises.indices) {
            // A new data source is built for each exercise; exercises not found are skipped,
            // adding nothing to any list.
            exercise = ExercisesDataSourceImpl(context!!.assets).selectById(workoutExercises[i].exerciseId.toLong())
            if (exercise != null) {
                val equipments = exercise!!.selectEquipmentCategories()
                equipmentArray.addAll(Common.loadEquipmentArray(equipments))

                val allMuscles = exercise!!.selectOtherMuscles()

                for (j in allMuscles.indices) {
                    // Null or empty muscle values are skipped; others are upper-cased in the
                    // default locale, so "biceps" becomes "BICEPS".
                    if (allMuscles.get(j).value != null && allMuscles.get(j).value!!.length > 0) {
                        val muscle: String = allMuscles.get(j).value.toString().uppercase(Locale.getDefault())
                        muscleArray.add(muscle)
                    }
                }

                exercisesName.add(exercise!!.name)

                // Throws if a found exercise has no primary muscle, aborting the save.
                val primaryMuscle: String = exercise!!.primaryMuscle!!

                primaryMuscleIDS.add(primaryMuscle)
            }
        }
    }

    override fun onRetrieved(userProfile: UserProfile) {
        profile = userProfile
        // The profile may arrive before the workout; it is kept, and the setup callbacks use it
        // later.
        if (!this::workout.isInitialized) return
        if (preview) {
            getExerciseImages(mapExercises(workout), userProfile)
        } else {
            view.showExercises(mapExercises(workout), userProfile)
        }
    }

    /**
     * Obtains exercises image urls and displays those in view
     * @param exercises to map images
     * @param userProfile Current users user profile
     */
    private fun getExerciseImages(exercises: List<LoggedExerciseAccess>, userProfile: UserProfile) {
        // Each exercise is passed through addImageUrl, collected into one list and delivered on
        // the schedulers that ioSingle applies.
        disposables.add(Observable.fromIterable(exercises)
            .map(this::addImageUrl)
            .toList()
            .compose(SchedulersHelper.ioSingle<MutableList<LoggedExerciseAccess>>())
            .subscribe(
                { exerciseList -> view.showPreviewExercises(exerciseList, userProfile) },
                Throwable::printStackTrace
            )
        )
    }

    /**
     * Adds image url parameter to supplied exercise
     * @param logged Exercise to set image Url
     * @return Supplied exercise with set image url parameter
     */
    private fun addImageUrl(logged: LoggedExerciseAccess): LoggedExerciseAccess {
        // Custom exercises take the image of the stored custom exercise with the same remote id,
        // left unchanged if none is found; built-in ones get a URL built from their name.
        if (logged.isCustom) {
            val exercise = customExercisesDao.selectByRemoteId(logged.exercise_remoteid!!)
            if (exercise != null) {
                logged.imgUrl = exercise.imgUrl
            }
        } else {
            logged.imgUrl = ExerciseImageUrlGenerator.buildImageUrl(logged.name)
        }

        return logged
    }

    override fun onNewExercise() {
        FitnessBuddyMainActivity.start(context!!, "Select")
    }

    override fun detachView() {
        // View.NULL gives late callbacks a non-null target after detaching, while context becomes
        // null.
        view = CustomWorkoutContract.View.NULL
        context = null
    }

    override fun onWorkoutIdRequested(): Long {
        return workout.localId
    }

    override fun onDeleteWorkout() {
        // The local record is deleted first; a remote delete is queued only when backendId is
        // above zero.
        repo.deleteWorkout(workout)

        if (workout.backendId > 0) {
            DeleteCustomWorkoutTask.start(workout.backendId)
        }

        TellalioEventBus.customWorkoutsUpdated(context!!)
    }

    override fun onStartWorkout() {
        // toList emits a copy, so later changes to the adapter do not alter what was sent.
        WorkoutLoggerObserver.mappedExerciseLoggedSubject.onNext(view.adapterExercises.toList())
    }

    override fun onExerciseRequested(exerciseId: String, custom: Boolean) {
        // Custom exercise ids are passed as strings, while built-in ones are parsed to Long for
        // the details screen.
        if (custom) {
            CustomExerciseActivity.startForPreview(context!!, exerciseId)
        } else {
            ExerciseDetailsActivity.start(context!!, exerciseId.toLong(), false, true)
        }
    }
}
