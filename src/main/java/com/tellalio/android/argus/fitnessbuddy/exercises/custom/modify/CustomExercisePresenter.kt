/*
 * The presenter keeps one exercise plus its own copies of the form fields (name, description,
 * params, imageUrl), which the view reports one at a time; create and edit save from those copies,
 * not from the exercise. One of onNewExerciseRequested, onEditFormRequested or onPreviewRequested
 * must run first, because it sets the widgets for its mode and loads the exercise that every later
 * action works on. Each write goes through the DAO, keyed by remoteId. After a write, an upload or
 * delete task starts only when SessionController has a default session, and an exerciseUpdated
 * event is then posted. After detachView, later calls reach View.NULL rather than the old screen.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify

import android.content.Context
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepository
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepositoryImpl
import com.tellalio.android.argus.customworkouts.tasks.UploadCustomWorkoutTask
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionBottomSheetDialogFragment.MenuActions
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.CustomExercisesMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.worker.DeleteCustomExerciseTask
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.worker.UploadCustomExerciseTask
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.CustomWorkoutLoggerObserver
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.WorkoutLoggerObserver
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import java.util.UUID

/**
 * Drives the custom exercise screen in one of three modes: creating an exercise, editing one, or
 * previewing one (log it, add it to a workout, favourite, history, edit, delete). Exercises are
 * stored on the device and uploaded when a session exists.
 */
class CustomExercisePresenter(
    private var view: CustomExerciseContract.View,
    private val dao: CustomDBExerciseDAO = CustomDBExerciseDAO.Default(),
    private val mapper: CustomExercisesMapper = CustomExercisesMapper.Default(),
    private val loggedMapper: LoggedExerciseMapper = LoggedExerciseMapperImpl(),
    private val workouts: CustomWorkoutsRepository = CustomWorkoutsRepositoryImpl()
) : CustomExerciseContract.Presenter {

    /**
     * In preview, true shows the Add button and hides Log, and false does the reverse;
     * onPreviewRequested reads it once, so it has to be set before that call.
     */
    override var addExerciseToWorkout: Boolean = false

    /**
     * Replaced on entry to each mode; delete, favourite, edit and refresh look the row up again in
     * the DAO by this exercise's remoteId.
     */
    private var exercise = CustomExercise()
    /**
     * Copies of the form as last reported by the view; isFormComplete and both save paths read
     * these, so a field only counts once its onXxxEntered or onXxxSelected call has arrived.
     */
    private var name = ""
    private var description = ""
    private var params: String? = null
    private var imageUrl: String? = null

    override fun onViewReady() {
    }

    override fun onNewExerciseRequested() {
        // A random UUID gives the exercise its key before it is stored; onCreateExercise inserts
        // the row under it and starts the upload with it.
        exercise = CustomExercise().apply { remoteId = UUID.randomUUID().toString() }
        showForm(editing = false)
    }

    override fun onEditFormRequested(exerciseRemoteId: String) {
        // When no row has this remoteId, the screen and this method end together, because the
        // method returns whatever finish returns.
        val stored = dao.selectByRemoteId(exerciseRemoteId) ?: return view.finish()
        exercise = mapper.unmap(stored)
        showForm(editing = true)
        view.setExerciseName(exercise.name)
        view.setDescription(exercise.description.orEmpty())
        exercise.params?.let { view.setParamSelected(it) }
        exercise.imgUrl?.let { view.setSmallExerciseImage(it) }
        // Seeds the form copies from the stored exercise, so an untouched field keeps its stored
        // value on save instead of saving as empty.
        name = exercise.name
        description = exercise.description.orEmpty()
        params = exercise.params
        imageUrl = exercise.imgUrl
        // showForm already enabled the buttons from the copies as they were before seeding; this
        // call recomputes them from the seeded name and params.
        updateButtons()
    }

    override fun onPreviewRequested(exerciseRemoteId: String) {
        val stored = dao.selectByRemoteId(exerciseRemoteId) ?: return view.finish()
        onPreviewRequested(mapper.unmap(stored))
    }

    /**
     * Read-only mode. The form controls are hidden, and the description row only shows when the
     * text is neither null nor empty. The form copies are left as they were.
     */
    override fun onPreviewRequested(exercise: CustomExercise) {
        this.exercise = exercise
        view.setParametersVisible(false)
        view.setCreateButtonVisible(false)
        view.setSaveButtonVisible(false)
        view.setExerciseNameEditable(false)
        view.setDescriptionEnabled(false)
        view.setExerciseImagePickerEnabled(false)
        view.setSmallExerciseImageVisible(false)
        view.setBigExerciseImageVisible(true)
        view.setDescriptionVisible(!exercise.description.isNullOrEmpty())
        view.setLogButtonVisible(!addExerciseToWorkout)
        view.setAddButtonVisible(addExerciseToWorkout)
        view.setMenuVisible(true)
        view.enableMenu()
        view.setExerciseName(exercise.name)
        view.setDescription(exercise.description.orEmpty())
        exercise.imgUrl?.let { view.setBigExerciseImage(it) }
    }

    override fun onRefreshRequested() {
        // Only an exercise with a remoteId can be read again; if its row is gone, the let is
        // skipped and the screen keeps what it shows.
        if (exercise.remoteId.isNotEmpty()) {
            dao.selectByRemoteId(exercise.remoteId)?.let { onPreviewRequested(mapper.unmap(it)) }
        }
    }

    override fun onNameEntered(name: String) {
        this.name = name
        updateButtons()
    }

    override fun onDescriptionEntered(description: String) {
        // Description and image do not call updateButtons, because isFormComplete depends only on
        // name and params.
        this.description = description
    }

    override fun onParamSelected(paramName: String?) {
        params = paramName
        updateButtons()
    }

    override fun onImageChanged(url: String) {
        imageUrl = url
    }

    /** Stores the new exercise and queues its upload. */
    override fun onCreateExercise() {
        // Name needs a non-blank character and params a non-empty value; for example, a name of "
        // " or a null params returns without storing anything.
        if (!isFormComplete()) return
        val now = System.currentTimeMillis()
        fillFromForm()
        exercise.timestamp = now
        // The image timestamp is the creation time when an image was picked, and 0 otherwise.
        exercise.imageTimestamp = if (exercise.imgUrl != null) now else 0
        exercise.type = "Custom"
        dao.insert(mapper.map(exercise))
        // Without a session the row is only stored on the device; nothing in this class starts its
        // upload later.
        if (SessionController.getDefaultSession() != null) {
            UploadCustomExerciseTask.start(exercise.remoteId)
        }
        TellalioEventBus.exerciseUpdated(AppContextProvider.getContext())
        view.finish()
    }

    /** Stores the changes and queues their upload (a create while the server lacks it). */
    override fun onEditExercise() {
        if (!isFormComplete()) return
        // Changes are written onto the stored row rather than onto exercise, so stored fields the
        // form does not touch keep their values.
        val stored = dao.selectByRemoteId(exercise.remoteId) ?: return
        // The image timestamp moves only when the URL differs from the stored one; for example,
        // stored null and a newly picked file give a new timestamp.
        if (imageUrl != stored.imgUrl) {
            stored.imageTimestamp = System.currentTimeMillis()
        }
        stored.name = name.trim()
        stored.description = description
        stored.params = params
        stored.imgUrl = imageUrl
        dao.update(stored)
        if (SessionController.getDefaultSession() != null) {
            // The second argument is true only when the stored id is above 0; with 0 or less it is
            // false.
            UploadCustomExerciseTask.start(stored.remoteId, stored.id > 0)
        }
        TellalioEventBus.exerciseUpdated(AppContextProvider.getContext())
    }

    override fun onMenuRequested() {
        val context = AppContextProvider.getContext()
        // The title follows exercise.isFavourite, which onChangeFavouritesStatus keeps in step
        // with the stored row.
        val favouriteTitle = if (exercise.isFavourite) R.string.remove_from_favorite_item_title else R.string.add_to_favorite_item_title
        view.showMenuItems(
            listOf(
                MenuOptionListItem(context.getString(R.string.add_to_workout_item_title), R.drawable.add_to_workout, MenuActions.ADD_TO_WORKOUT_ACTION),
                MenuOptionListItem(context.getString(favouriteTitle), R.drawable.add_to_favorite, MenuActions.CHANGE_FAVORITE_STATUS_ACTION),
                MenuOptionListItem(context.getString(R.string.exercise_history_item_title), R.drawable.exercise_history, MenuActions.EXERCISE_HISTORY_ACTION),
                MenuOptionListItem(context.getString(R.string.fb_custom_exercise_edit), R.drawable.edit_exercise, MenuActions.EDIT_EXERCISE),
                MenuOptionListItem(context.getString(R.string.delete_exercise), R.drawable.delete, MenuActions.DELETE_EXERCISE)
            )
        )
    }

    override fun onChangeFavouritesStatus() {
        val stored = dao.selectByRemoteId(exercise.remoteId) ?: return
        // The stored value is flipped, then copied back to exercise so the next menu shows the
        // matching title.
        stored.isFavourite = !stored.isFavourite
        dao.update(stored)
        exercise.isFavourite = stored.isFavourite
        view.displayFavoriteStatus(stored.isFavourite)
        TellalioEventBus.exerciseUpdated(AppContextProvider.getContext())
    }

    override fun onExerciseHistoryClick() {
        // Passes the local id, not the remoteId.
        view.displayExerciseHistory(exercise.id)
    }

    override fun onExerciseGraphClick() {
    }

    /** Opens the workout logger with this exercise; logging is for premium members. */
    override fun onLogExercise() {
        // A user who is not premium triggers a premium screen request, and this screen stays open.
        if (!PremiumStatus.isPremium(UserProfile.getPremiumStatus())) {
            TellalioEventBus.premiumScreenRequested(AppContextProvider.getContext())
            return
        }
        // The exercise is passed to the logger through the shared subject, and this screen closes
        // right after.
        WorkoutLoggerObserver.customExerciseLoggedSubject.onNext(exercise)
        view.finish()
    }

    /** Adds this exercise to the workout being built. */
    fun onAddExercise() {
        // Declared without override, so callers need this class itself. It passes a logged copy
        // with one empty series to CustomWorkoutLoggerObserver and closes the screen.
        CustomWorkoutLoggerObserver.exercisesSelected(listOf(loggedMapper.mapToLogged(exercise).apply { addEmptySeries() }))
        view.finish()
    }

    override fun onAddToWorkoutClick() {
        view.showCustomWorkouts()
    }

    /** Appends this exercise, with one empty set, to the custom workout and queues its upload. */
    override fun addExerciseToWorkout(workout: WorkoutDetailsDataModel) {
        // The new entry's sortOrder is the number of entries before the append, which puts it
        // last; with three existing entries it gets "3", stored as a string.
        val logged = loggedMapper.mapToLogged(exercise).apply { addEmptySeries() }
        val entries = workout.workoutExercises.orEmpty() +
            loggedMapper.unmapExercises(listOf(logged), workout.workoutUUID).onEach {
                it.sortOrder = workout.workoutExercises.orEmpty().size.toString()
            }
        workout.workoutExercises = entries
        // editWorkout returns the saved workout, whose localId is what the upload task is started
        // with.
        val stored = workouts.editWorkout(workout)
        if (SessionController.getDefaultSession() != null) {
            UploadCustomWorkoutTask.start(stored.localId, true)
        }
        TellalioEventBus.customWorkoutsUpdated(AppContextProvider.getContext())
    }

    override fun onNavigateToEdit(context: Context) {
        // Opens a new screen in edit mode for the same remoteId, and closes this preview so that
        // screen replaces it.
        CustomExerciseActivity.startForEdit(context, exercise.remoteId)
        view.finish()
    }

    /** Deletes the exercise here and, once it is known there, on the server. */
    override fun onDeleteExercise() {
        // The local row is deleted if it still exists. The server delete uses the id held in
        // memory and starts only when that id is above 0.
        dao.selectByRemoteId(exercise.remoteId)?.let { dao.delete(it) }
        if (exercise.id > 0) {
            DeleteCustomExerciseTask.start(exercise.id)
        }
        TellalioEventBus.exerciseUpdated(AppContextProvider.getContext())
        view.finish()
    }

    override fun detachView() {
        view = CustomExerciseContract.View.NULL
    }

    /**
     * New and edit share this setup; editing picks whether Create or Save is shown.
     */
    private fun showForm(editing: Boolean) {
        view.setParametersVisible(true)
        view.setExerciseNameEditable(true)
        view.setDescriptionEnabled(true)
        view.setDescriptionVisible(true)
        view.setExerciseImagePickerEnabled(true)
        view.setSmallExerciseImageVisible(true)
        view.setBigExerciseImageVisible(false)
        view.setLogButtonVisible(false)
        view.setAddButtonVisible(false)
        view.setMenuVisible(false)
        view.setCreateButtonVisible(!editing)
        view.setSaveButtonVisible(editing)
        updateButtons()
    }

    /**
     * Description and image are optional; for example, name "Squat" with params null gives false.
     */
    private fun isFormComplete(): Boolean = name.isNotBlank() && !params.isNullOrEmpty()

    private fun updateButtons() {
        // Both buttons get the same enabled state; showForm decides which one is visible.
        view.setCreateButtonEnabled(isFormComplete())
        view.setSaveButtonEnabled(isFormComplete())
    }

    /**
     * Only onCreateExercise uses this; the name is trimmed and the description kept as typed.
     */
    private fun fillFromForm() {
        exercise.name = name.trim()
        exercise.description = description
        exercise.params = params
        exercise.imgUrl = imageUrl
    }
}
