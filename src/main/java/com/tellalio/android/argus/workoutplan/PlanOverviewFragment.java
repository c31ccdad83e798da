/*
 * Lists the program workouts as locked cells and is the base class of PlanSubscriptionFragment.
 * onCreateView asks ProgramEngine to fetch the workouts and passes this fragment as the
 * IDataProgramWorkoutsHandler. getDialog and clearDialog manage the progress dialog, and
 * setWorkoutList receives the list and builds a LazyImageLoadAdapter with the plan type from
 * getPlanType. Subclasses change the cells and the tap action by overriding getPlanType and
 * onWorkoutClicked.
 */
package com.tellalio.android.argus.workoutplan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellalio.android.argus.TellalioEventBus;
import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.databinding.FragmentFreePlanOverviewBinding;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.workoutplan.common.LazyImageLoadAdapter;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout;
import com.tellalio.android.argus.workoutplan.globals.IDataProgramWorkoutsHandler;
import com.tellalio.android.argus.workoutplan.globals.ProgramEngine;

import java.util.ArrayList;

/**
 * The workouts of the programs for a user without them: each is shown locked, and tapping one
 * opens the premium screen.
 */
public class PlanOverviewFragment extends BaseFragment implements IDataProgramWorkoutsHandler {

    /**
     * Protected so that subclasses can adjust the toolbar and settings views after
     * super.onCreateView. It is null after onDestroyView.
     */
    protected FragmentFreePlanOverviewBinding binding;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFreePlanOverviewBinding.inflate(inflater, container, false);
        binding.toolbarBackArrow.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));
        binding.toolbarBackArrow.setOnClickListener(v -> requireActivity().finish());
        // The banner and the settings button are hidden for the locked list; the subscription
        // subclass shows the settings button again.
        binding.newPlanBanner.setVisibility(View.GONE);
        binding.fragmentWpSettings.setVisibility(View.GONE);
        // If the result arrives after onDestroyView, setWorkoutList finds binding null and drops
        // it.
        ProgramEngine.getInstance().fetchDataProgramWorkouts(this, requireActivity(), false);
        return binding.getRoot();
    }

    /** Plan type of the list cells: "unsub" shows them locked. */
    protected String getPlanType() {
        return "unsub";
    }

    protected void onWorkoutClicked(DataProgramWorkout workout) {
        TellalioEventBus.premiumScreenRequested(requireContext());
    }

    @Override
    public ProgressDialog getDialog() {
        // Created lazily and only while the fragment is attached to an activity; when detached,
        // this returns null.
        if (progressDialog == null && getActivity() != null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        return progressDialog;
    }

    @Override
    public void clearDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reference is cleared even when the dialog is not showing, so the next getDialog
        // builds a fresh dialog for the current activity.
        progressDialog = null;
    }

    @Override
    public void setWorkoutList(ArrayList<DataProgramWorkout> data) {
        // Drops a result that arrives after the view is gone or after the fragment has been
        // detached.
        if (binding == null || getActivity() == null) {
            return;
        }
        LazyImageLoadAdapter adapter = new LazyImageLoadAdapter(getActivity(),
                data != null ? data : new ArrayList<>(), getPlanType());
        adapter.setAdpaterListerner((position, workout) -> onWorkoutClicked(workout));
        binding.list.setAdapter(adapter);
    }

    @Override
    public void onFetchDataProgramWorkoutDetails(DataProgramWorkout data) {
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the binding is dropped, so no progress dialog stays on
        // screen for a destroyed view.
        clearDialog();
        binding = null;
        super.onDestroyView();
    }
}
