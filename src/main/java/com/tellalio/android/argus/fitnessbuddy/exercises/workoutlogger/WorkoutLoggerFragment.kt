/*
 * Shows a running workout as a RecyclerView of LoggedExerciseAdapter rows and serves as the logger
 * view for WorkoutLoggerPresenter. onViewCreated installs the layout manager and then calls the
 * presenter's onViewReady; setupAdapter builds the adapter with the current editable flag. The
 * host's log and edit listeners sit in fields that the adapter's forwarders read on each event, so
 * they may be set before or after the adapter exists. onDestroyView detaches the presenter and
 * drops binding and adapter. After that, the adapter-backed calls do nothing and copyExercises
 * returns the preloaded list.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedExercise
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutLoggerBinding
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CustomExerciseActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list.LoggedExerciseAdapter
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.fitnessbuddy.main.FitnessBuddyMainActivity

/**
 * The list of a running workout: one block per exercise with its sets to fill in and log. New
 * exercises are picked from the exercise library.
 */
class WorkoutLoggerFragment : Fragment(), WorkoutLoggerContract.View {

    /**
     * One presenter per fragment, created on first use and kept across view recreations;
     * onDestroyView only detaches it.
     */
    val presenter: WorkoutLoggerContract.Presenter by lazy { WorkoutLoggerPresenter(this) }

    /**
     * Non-null only between onCreateView and onDestroyView, so each use is null-safe.
     */
    private var binding: FragmentWorkoutLoggerBinding? = null
    private var adapter: LoggedExerciseAdapter? = null
    /**
     * copyExercises returns this list when there is no adapter.
     */
    private var preloadedExercises: List<LoggedExerciseAccess> = emptyList()
    /**
     * Kept so an adapter built later by setupAdapter starts in the same mode.
     */
    private var editable = false

    /**
     * Set by the host through the setters below; while one is null, its events are dropped.
     */
    private var onLogSet: LoggedExerciseAdapter.OnLoggedSeriesLogged? = null
    private var onWeightEditing: LoggedExerciseAdapter.OnLoggedSeriesEdited? = null
    private var onRepsEditing: LoggedExerciseAdapter.OnLoggedSeriesEdited? = null
    private var onTimeEditing: LoggedExerciseAdapter.OnLoggedSeriesEdited? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWorkoutLoggerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is in place before the presenter is told the view is ready.
        binding?.workoutRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        presenter.onViewReady()
    }

    override fun onDestroyView() {
        presenter.detachView()
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun setupAdapter(userProfile: UserProfile) {
        // Starts with no exercises; they arrive later through addExercise.
        val adapter = LoggedExerciseAdapter(
            exercises = emptyList(),
            profile = userProfile,
            onNewItemClick = { FitnessBuddyMainActivity.start(requireContext(), "Select") },
            manager = childFragmentManager,
            onExerciseHeaderClick = { id, isCustom -> openExercise(id, isCustom) },
            onLog = object : LoggedExerciseAdapter.OnLoggedSeriesLogged {
                // Reads onLogSet when the event happens rather than capturing it, so a listener
                // set after setupAdapter still receives it.
                override fun onLogged(series: LoggedSeries, logged: Boolean) {
                    onLogSet?.onLogged(series, logged)
                }
            },
            onWeightEditing = forwardTo { onWeightEditing },
            onRepsEditing = forwardTo { onRepsEditing },
            onTimeEditing = forwardTo { onTimeEditing }
        )
        // Applies a flag that setEditable may have stored before the adapter existed.
        adapter.editable = editable
        this.adapter = adapter
        binding?.workoutRecyclerView?.adapter = adapter
    }

    /**
     * Same late lookup as onLog for the three edit listeners: the lambda runs on every edit and
     * returns whatever listener the field holds then.
     */
    private fun forwardTo(listener: () -> LoggedExerciseAdapter.OnLoggedSeriesEdited?) =
        object : LoggedExerciseAdapter.OnLoggedSeriesEdited {
            override fun onEdited(weightView: TextView, repsView: TextView, timeView: TextView, seriesEdited: LoggedSeries) {
                listener()?.onEdited(weightView, repsView, timeView, seriesEdited)
            }
        }

    private fun openExercise(id: String, isCustom: Boolean) {
        if (isCustom) {
            CustomExerciseActivity.startForPreview(requireContext(), id)
        } else {
            // A library id must parse as Long; an id such as "abc" opens nothing.
            id.toLongOrNull()?.let { ExerciseDetailsActivity.start(requireContext(), it, hideLogButton = true) }
        }
    }

    override fun getPreloadedExercises(): List<LoggedExerciseAccess> = preloadedExercises

    override fun setPreloadedExercises(exercises: List<LoggedExerciseAccess>) {
        preloadedExercises = exercises
    }

    override fun addExercise(exercise: WorkoutLoggerLoggedExercise) {
        adapter?.addExercise(exercise)
    }

    /**
     * With no adapter, nothing counts as present.
     */
    override fun containsExercise(exercise: LoggedExerciseAccess): Boolean = adapter?.containsExercise(exercise) ?: false

    override fun makeToast(message: String) {
        // context is null once the fragment is detached, and the toast is then dropped.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /** The exercises of the workout so far, in their order, with the series entered. */
    fun copyExercises(): List<LoggedExerciseAccess> = adapter?.provideExercises()?.toList() ?: preloadedExercises.toList()

    fun setOnLogSet(listener: LoggedExerciseAdapter.OnLoggedSeriesLogged) {
        onLogSet = listener
    }

    fun setWeightEditorActionListener(listener: LoggedExerciseAdapter.OnLoggedSeriesEdited) {
        onWeightEditing = listener
    }

    fun setRepsEditorActionListener(listener: LoggedExerciseAdapter.OnLoggedSeriesEdited) {
        onRepsEditing = listener
    }

    fun setTimeEditorActionListener(listener: LoggedExerciseAdapter.OnLoggedSeriesEdited) {
        onTimeEditing = listener
    }

    /**
     * Has no effect before setupAdapter or after onDestroyView.
     */
    fun notifySeriesChanged(series: LoggedSeries) {
        adapter?.notifySeriesChanged(series)
    }

    /** Shows or hides the delete controls of the exercises and sets. */
    fun setEditable(editable: Boolean) {
        // Stored as well as applied, so a later setupAdapter uses it.
        this.editable = editable
        adapter?.editable = editable
    }
}
