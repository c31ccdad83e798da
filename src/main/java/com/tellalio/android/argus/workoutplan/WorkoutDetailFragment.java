/*
 * Shows one program workout as a list of its exercises and lets a premium or subscribed user start
 * playing it. The workout comes from setWorkoutJsonObject when that ran before the view was built,
 * otherwise from the workout WorkoutPlansUIManager holds as current. The button runs doWorkout,
 * which checks access and then the downloaded audio. It then writes a new workout log row to the
 * legacy database, stores the workout as current again and opens WorkoutPlayerActivity with the
 * workout and the log's uuid.
 */
package com.tellalio.android.argus.workoutplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.tellalio.android.argus.TellalioEventBus;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.model.WorkoutExercises;
import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.databinding.CellProgramWorkoutDetailBinding;
import com.tellalio.android.argus.databinding.FragmentSubsWorkoutdetailBinding;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workoutplan.common.Utils;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkoutLog;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansManager;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansPreferences;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansUIManager;

import java.util.ArrayList;
import java.util.Date;

/**
 * A program workout with its exercises (sets x reps). "Do workout" is for premium users: it
 * fetches the program audio first when it is missing, then starts the workout player.
 */
public class WorkoutDetailFragment extends BaseFragment {

    /**
     * Null until set; while it is null the list gets no adapter and the button does nothing.
     */
    private DataProgramWorkout workout;

    public void setWorkoutJsonObject(DataProgramWorkout workout) {
        this.workout = workout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment built with no arguments, as WorkoutPlanFragmentActivity builds its screens,
        // gets its workout here; a workout given through the setter beforehand wins.
        if (workout == null) {
            workout = WorkoutPlansUIManager.getInstance().getCurrentWorkout();
        }
        FragmentSubsWorkoutdetailBinding binding = FragmentSubsWorkoutdetailBinding.inflate(inflater, container, false);
        binding.toolbarBackArrow.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));
        // Back closes the whole host activity rather than popping this fragment.
        binding.toolbarBackArrow.setOnClickListener(v -> requireActivity().finish());
        binding.progressBar.setVisibility(View.GONE);
        binding.pb.setVisibility(View.GONE);
        binding.txtProgress.setVisibility(View.GONE);
        if (workout != null) {
            binding.toolbarTextViewTitle.setText(workout.workoutName);
            // A null exercise list is shown as an empty list instead of failing in the adapter.
            ArrayList<WorkoutExercises> exercises = workout.exerciseList != null ? workout.exerciseList : new ArrayList<>();
            // The layout id 0 is never inflated by the adapter, because getView below builds every
            // row itself.
            binding.listviewWorkoutFitnessworkout.setAdapter(new ArrayAdapter<WorkoutExercises>(requireContext(), 0, exercises) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    // A recycled row is bound again instead of inflated anew.
                    CellProgramWorkoutDetailBinding cell = convertView != null
                            ? CellProgramWorkoutDetailBinding.bind(convertView)
                            : CellProgramWorkoutDetailBinding.inflate(LayoutInflater.from(getContext()), parent, false);
                    WorkoutExercises exercise = getItem(position);
                    cell.cellGradientExerciseTitle.setText(exercise.getExerciseName());
                    // Sets and reps are joined as text, e.g. 3 sets and reps "10" show "3 x 10".
                    cell.cellGradientExerciseSets.setText(exercise.getExerciseSets() + " x " + exercise.getExerciseReps());
                    return cell.getRoot();
                }
            });
        }
        binding.btnDoWorkout.setOnClickListener(v -> doWorkout());
        return binding.getRoot();
    }

    private void doWorkout() {
        if (workout == null) {
            return;
        }
        // Either the profile's premium status or the stored subscription flag lets the user in;
        // with neither, the premium screen opens and no log is written.
        if (!PremiumStatus.isPremium(UserProfile.getPremiumStatus()) && !WorkoutPlansPreferences.getInstance().isSubscribed()) {
            TellalioEventBus.premiumScreenRequested(requireContext());
            return;
        }
        // With no audio files the download screen opens and nothing is logged, so the workout
        // starts only on a later tap.
        if (!Utils.isDirFilesExist()) {
            startActivity(new Intent(requireContext(), ProgramDownloadActivity.class));
            return;
        }
        DataFitnessWorkoutLog log = new DataFitnessWorkoutLog();
        log.uuid = WorkoutPlansManager.getInstance().getUUID();
        log.workoutId = workout.uuid;
        log.workoutName = workout.workoutName;
        log.timeZone = DateUtils.getLocalTimeZoneName();
        // One Date is shared by the three stamps, so reading, creation and update times are equal.
        log.readingOn = new Date();
        log.createdOn = log.readingOn;
        log.updatedOn = log.readingOn;
        Database db = new Database();
        // insert catches its own errors, so the player starts even when the row was not written;
        // the finally block still releases the database.
        try {
            log.insert(db);
        } finally {
            db.dispose();
        }
        WorkoutPlansUIManager.getInstance().setCurrentWorkout(workout);
        startActivity(new Intent(requireContext(), WorkoutPlayerActivity.class)
                .putExtra("workout_jsonobject", workout)
                .putExtra("workout_log_uuid", log.uuid));
    }
}
