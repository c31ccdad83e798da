/*
 * Extends the locked workout list for a user with an active program. Cells use plan type "sub",
 * and the settings button opens ProgramSettingsFragment. A tap fetches the workout detail through
 * ProgramEngine; onFetchDataProgramWorkoutDetails then opens WorkoutDetailFragment for it.
 */
package com.tellalio.android.argus.workoutplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout;
import com.tellalio.android.argus.workoutplan.globals.ProgramEngine;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansManager;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansUIManager;

/**
 * The user's active program: its workouts, open to play, and the program settings. The title is
 * the program's name, else the value given.
 */
public class PlanSubscriptionFragment extends PlanOverviewFragment {

    public static final String TAG = PlanSubscriptionFragment.class.getSimpleName();

    private String mTitle;

    /**
     * The value is read only in onCreateView, so it must be set before the view is created. It
     * shows only when the current program has no name.
     */
    public void setValue(String value) {
        mTitle = value;
    }

    public String getValue() {
        return mTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates binding and starts the workout fetch, so binding can be used from
        // here on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DataProgram program = WorkoutPlansManager.getInstance().getProgram();
        binding.toolbarTextViewTitle.setText(program != null && program.programName != null ? program.programName : mTitle);
        binding.fragmentWpSettings.setVisibility(View.VISIBLE);
        binding.fragmentWpSettings.setOnClickListener(v -> WorkoutPlansUIManager.getInstance()
                .presentOrPushFragment(new ProgramSettingsFragment(), true, getActivity()));
        return view;
    }

    @Override
    protected String getPlanType() {
        return "sub";
    }

    @Override
    protected void onWorkoutClicked(DataProgramWorkout workout) {
        // This fragment is passed as the handler, and the detail is handled in
        // onFetchDataProgramWorkoutDetails below.
        ProgramEngine.getInstance().fetchDataProgramWorkoutDetail(this, workout);
    }

    @Override
    public void onFetchDataProgramWorkoutDetails(DataProgramWorkout data) {
        WorkoutDetailFragment fragment = new WorkoutDetailFragment();
        fragment.setWorkoutJsonObject(data);
        // Both the new fragment and WorkoutPlansUIManager receive the workout before the push.
        WorkoutPlansUIManager.getInstance().setCurrentWorkout(data);
        WorkoutPlansUIManager.getInstance().presentOrPushFragment(fragment, true, getActivity());
    }
}
