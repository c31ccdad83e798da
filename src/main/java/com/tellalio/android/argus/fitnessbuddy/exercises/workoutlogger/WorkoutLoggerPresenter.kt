/*
 * Drives the workout logger screen: once the user profile arrives, it prepares the view's adapter,
 * converts preloaded series weights into the user's units and adds the preloaded exercises. It
 * then listens on three logged-exercise subjects for more. Every incoming exercise goes through
 * setupPreviousSets, which loads the newest logged sets for those ids asynchronously, pads missing
 * series, maps the exercises and hands them to the view unless it already shows them. All
 * subscriptions and set lookups share one CompositeDisposable. onViewReady must come first, since
 * nothing else starts until onRetrieved.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.check_ins.timeline.formatters.WeightFormatter
import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedExercise
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.CustomExercisesMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.LoggedWorkoutDataSource
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSet
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.CustomWorkoutLoggerObserver
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.WorkoutLoggerObserver
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.Log
import io.reactivex.disposables.CompositeDisposable

class WorkoutLoggerPresenter(view: WorkoutLoggerContract.View) : WorkoutLoggerContract.Presenter, UserProfileRetriever.UserRetrieveListener {

    /**
     * Starts the flow, with the presenter registered as the listener, so onRetrieved runs when the
     * profile repository answers.
     */
    override fun onViewReady() {
        retriever = UserProfileRetriever().apply {
            setRetrieveListener(this@WorkoutLoggerPresenter)
            retrieveFromProfileRepository()
        }
    }


    override fun onRetrieved(userProfile: UserProfile) {
        view.setupAdapter(userProfile)
        // Weights are converted before the exercises are added, so the previous-set lookup and the
        // view see values already in the user's units.
        convertPreloadedExercisesUnits(userProfile.unitsOrDefault)
        addWorkoutLoggedExercises(view.getPreloadedExercises())

        // exerciseSource is built here rather than at construction, so it stays null until a
        // profile has been retrieved; the subscriptions below are made after this assignment.
        exerciseSource = ExercisesDataSourceImpl(AppContextProvider.getContext().assets)

        disposables.add(
            WorkoutLoggerObserver.customExerciseLoggedSubject
                .subscribe({ exercise: CustomExercise -> addCustomExercise(exercise) },
                    { e -> logOnError(e) })
        )
        disposables.add(
            WorkoutLoggerObserver.exerciseLoggedSubject
                .subscribe({ exercise: Exercise -> addExercise(exercise) },
                    { e -> logOnError(e) })
        )


        // For a batch from the custom workout logger, the toast is chosen before any item is
        // added, and adding is itself asynchronous, so its containment checks see the screen as it
        // was before this batch.
        disposables.add(
            CustomWorkoutLoggerObserver.exerciseLoggedSubject
                .subscribe({ exercisesAccess ->
                    showExercisesAddedToast(exercisesAccess)

                    exercisesAccess.forEach {
                        if (!it.isCustom) {
                            // An id with no matching exercise is skipped.
                            val exercise = exerciseSource?.selectById(it.id.toLong())
                            exercise?.let { ex -> addExercise(ex) }
                        } else {
                            // A custom id is read from the local DAO inside the subscriber,
                            // unmapped to a CustomExercise, then mapped again to a logged exercise
                            // by addCustomExercise.
                            val mapper = CustomExercisesMapper.Default()
                            val customEx = customExerciseDAO.selectById(it.id.toLong())
                            customEx?.let { ex -> addCustomExercise(mapper.unmap(ex)) }
                        }
                    }
                }, { e ->
                    logOnError(e)
                }))
    }

    private fun showExercisesAddedToast(exercises: List<LoggedExerciseAccess>) {
        val message = createExercisesAddedToastMessage(exercises)
        view.makeToast(message)
    }

    /**
     * With one item, the text says it is either already shown or new. With several, the first one
     * not yet shown returns the plural "added" text at once; if all are shown, or the list is
     * empty, the text asks to add sets instead. For example, [A shown, B new] gives
     * new_exercises_were_added.
     */
    private fun createExercisesAddedToastMessage(exercises: List<LoggedExerciseAccess>): String {
        val message = if (exercises.size == 1) {
            if (containsExercise(exercises[0])) {
                R.string.workout_alread_contains_this_exercise
            } else {
                R.string.new_exercise_added
            }
        } else {
            if (exercises.isNotEmpty()) {
                exercises.forEach {
                    if (!containsExercise(it)) {
                        return AppContextProvider.getContext()
                            .getString(R.string.new_exercises_were_added)
                    }
                }
            }
            R.string.add_new_sets_to_exercises_in_workout
        }
        return AppContextProvider.getContext().getString(message)
    }

    private var exerciseSource: ExercisesDataSource? = null
    private val disposables = CompositeDisposable()


    /**
     * Clearing stops both the observer subscriptions and any pending set lookups; the view is
     * replaced with WorkoutLoggerContract.View.NULL, so later calls through view no longer reach
     * the detached one.
     */
    override fun detachView() {
        disposables.clear()
        this.view = WorkoutLoggerContract.View.NULL
    }

    private var view: WorkoutLoggerContract.View = view
    private lateinit var retriever: UserProfileRetriever
    private val mapper: LoggedExerciseMapper = LoggedExerciseMapperImpl()
    private val customExerciseDAO: CustomDBExerciseDAO.Default = CustomDBExerciseDAO.Default()
    private val loggedWorkoutDataSource: LoggedWorkoutDataSource = LoggedWorkoutDataSource.Default()

    /**
     * Rewrites each preloaded series weight in place by formatting it for the given units and
     * parsing the number back; series with a null weight are left alone.
     */
    private fun convertPreloadedExercisesUnits(unit: UnitsType) {
        val weightFormatter = WeightFormatter(unit)
        view.getPreloadedExercises().forEach { exercise ->
            exercise.loggedSeries.forEach { series ->
                series.weight?.let {
                    series.weight = weightFormatter.formatJustNumber(it).toDouble()
                }
            }
        }
    }

    private fun addCustomExercise(customEx: CustomExercise) {
        setupPreviousSets(listOf(mapper.mapToLogged(customEx)))
    }

    override fun addExercise(exercise: LoggedExerciseAccess) {
        setupPreviousSets(listOf(exercise))
    }


    override fun addExercise(exercise: Exercise) {
        setupPreviousSets(listOf(mapper.mapToLogged(exercise)))
    }

    private fun addWorkoutLoggedExercises(exercises: List<LoggedExerciseAccess>) {
        setupPreviousSets(exercises)
    }

    /**
     * On success, the exercises are padded and mapped with their previous sets; on error, they are
     * still mapped, only without previous sets, so a failed lookup does not drop them. The
     * disposable joins the shared set, so detachView cancels an unfinished lookup.
     */
    private fun setupPreviousSets(exercises: List<LoggedExerciseAccess>) {
        val disposable =
            loggedWorkoutDataSource.getNewestLoggedSets(exercises.map { it.id })
                .compose(SchedulersHelper.computingSingle())
                .subscribe(
                    { sets ->
                        fillMissingSets(exercises, sets)
                        val exercisesWithPreviousSets =
                            mapper.mapToWorkoutLoggerExercises(exercises, sets)
                        addExercisesToAdapter(exercisesWithPreviousSets)
                    },
                    { error ->
                        Log.e("WorkoutLoggerFragment", "Error during getting sets", error)
                        val exercisesWithoutPreviousSets =
                            mapper.mapToWorkoutLoggerExercises(exercises)
                        addExercisesToAdapter(exercisesWithoutPreviousSets)
                    })

        disposables.add(disposable)
    }

    // Pads each exercise with empty series so it has at least as many as a previously logged set
    private fun fillMissingSets(
        exercises: List<LoggedExerciseAccess>,
        prevSets: List<LoggedSet>
    ) {
        // Only the exercise's own previous sets count. The series count is re-read on every pass,
        // so padding reaches the largest logged count over them rather than their sum. For example,
        // 2 series against own previous sets with 3 and 5 logged series gives 1 added, then 2 more,
        // ending at 5.
        exercises.forEach { exercise ->
            prevSets.filter { it.loggedExerciseId == exercise.id }.forEach { prevSet ->
                val prevSetSeriesCount = prevSet.series.filter { it.isLog }.size
                val exerciseSetSeriesCount = exercise.countSeries()
                if (prevSetSeriesCount > exerciseSetSeriesCount) {
                    repeat(prevSetSeriesCount - exerciseSetSeriesCount) {
                        exercise.addSeriesTo()
                    }
                }
            }
        }
    }

    /**
     * Exercises the view already contains are skipped. A new one with no series gets a single
     * blank series; otherwise its series go through turnOffLogForSeries before the view receives
     * it.
     */
    private fun addExercisesToAdapter(exercises: List<WorkoutLoggerLoggedExercise>) {
        exercises.forEach { exercise ->
            if (!containsExercise(
                    exercise.exercise
                )
            ) {
                with(exercise) {
                    if (isSeriesEmpty) {
                        addSeriesTo()
                    } else {
                        turnOffLogForSeries()
                    }
                }
                view.addExercise(exercise)
            }
        }
    }

    private fun containsExercise(exercise: LoggedExerciseAccess): Boolean {
        return view.containsExercise(exercise)
    }


    /**
     * One overload takes a logged exercise and the other takes the screen wrapper, which passes on
     * its wrapped exercise.
     */
    private fun LoggedExerciseAccess.addSeriesTo() {
        addSeries(createSeries(this))
    }

    private fun WorkoutLoggerLoggedExercise.addSeriesTo() {
        addSeries(createSeries(this.exercise))
    }

    /**
     * A blank series is not logged and copies rest and reps from the exercise; its weight stays as
     * the LoggedSeries constructor leaves it.
     */
    private fun createSeries(exercise: LoggedExerciseAccess): LoggedSeries {
        return LoggedSeries().apply {
            isLog = false
            rest = exercise.rest
            reps = exercise.reps
        }
    }
}
