/*
 * Shows and edits the TPUserSettings held by WorkoutPlansPreferences. onCreateView copies the
 * stored settings into the radio buttons and check boxes by index. It then shows either the Next
 * button or the cancel row, depending on plannedProgram and whether a program is set, and wires
 * both actions. Next reads the widgets back into the settings, stores them and posts them to
 * SCHEDULES_PATH; the cancel row calls ProgramEngine.cancelProgram. Both success paths raise
 * WorkoutPlansManager.reloadPlan and finish the activity.
 */
package com.tellalio.android.argus.workoutplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.WorkoutPlanPostServerModel;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.WorkoutPlanPostServerRequest;
import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.databinding.WorkoutFragmentSettingsBinding;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.utils.ToastUtils;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;
import com.tellalio.android.argus.workoutplan.globals.ProgramEngine;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansManager;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the user's program: goal, experience and training days. For a newly chosen program
 * (setPlannedProgram(true)) "Next" starts its schedule on the programs server; otherwise the
 * program can be cancelled here.
 */
public class ProgramSettingsFragment extends BaseFragment {

    /**
     * Relative path given to WorkoutPlanPostServerRequest when the schedule is created.
     */
    private static final String SCHEDULES_PATH = "programs/v1/schedules";
    /**
     * Day codes in check-box order, Sunday first: DAYS[i] belongs to days()[i]. The checked codes
     * are joined into the stored scheduleDays string.
     */
    private static final String[] DAYS = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

    /**
     * Read only in onCreateView, so setPlannedProgram must be called before the view is created.
     * It is a plain field, not part of the arguments.
     */
    private boolean plannedProgram;
    private WorkoutFragmentSettingsBinding binding;

    public void setPlannedProgram(boolean plannedProgram) {
        this.plannedProgram = plannedProgram;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WorkoutFragmentSettingsBinding.inflate(inflater, container, false);
        binding.toolbarBackArrow.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));
        binding.toolbarBackArrow.setOnClickListener(v -> requireActivity().finish());
        TPUserSettings settings = WorkoutPlansPreferences.getInstance().getTPUserSettings();
        DataProgram program = settings.getProg();
        // Without a chosen program, the title falls back to the premium plans string.
        binding.toolbarTextViewTitle.setText(program != null ? program.programName : getString(R.string.premium_plans));
        showSettings(settings);
        binding.nextbtn.setVisibility(plannedProgram ? View.VISIBLE : View.GONE);
        binding.nextbtn.setOnClickListener(v -> startProgram());
        // Next shows only while a program is being chosen, and the cancel row only when an
        // existing program is being edited, so the two are never visible together.
        binding.cancelProgramLayout.setVisibility(plannedProgram || program == null ? View.GONE : View.VISIBLE);
        binding.cancelProgramLayout.setOnClickListener(v -> ProgramEngine.getInstance().cancelProgram(new ProgramEngine.SubscriptionListener() {
            @Override
            public void success(boolean success) {
                // The reload flag is raised before the activity finishes.
                WorkoutPlansManager.reloadPlan = true;
                // The reply can arrive after the fragment has been detached; the activity is then
                // null and nothing is closed.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void failure(Exception error) {
                if (getActivity() != null) {
                    ToastUtils.makeErrorToast(getActivity(), getString(R.string.errorMsg), Toast.LENGTH_LONG).show();
                }
            }
        }));
        return binding.getRoot();
    }

    /**
     * These helpers build a new array from the current binding on each call, so they work only
     * while the view exists. Their order matches EXPERIENCES, the goal numbers 1 to 3, and DAYS.
     */
    private RadioButton[] experiences() {
        return new RadioButton[]{binding.beginner, binding.intermediate, binding.advanced, binding.expert};
    }

    private RadioButton[] goals() {
        return new RadioButton[]{binding.first, binding.second, binding.third};
    }

    private CheckBox[] days() {
        return new CheckBox[]{binding.chkSun, binding.chkMon, binding.chkTue, binding.chkWed, binding.chkThu, binding.chkFri, binding.chkSat};
    }

    /**
     * Stored experience values in the same order as experiences(): for example, "advanced" at
     * index 2 belongs to binding.advanced.
     */
    private static final String[] EXPERIENCES = {"beginner", "intermediate", "advanced", "expert"};

    private void showSettings(TPUserSettings settings) {
        for (int i = 0; i < EXPERIENCES.length; i++) {
            // An unknown or null experience matches no entry, so every experience button is
            // unchecked.
            experiences()[i].setChecked(EXPERIENCES[i].equals(settings.getWorkoutExperience()));
        }
        for (int i = 0; i < goals().length; i++) {
            // Goals are stored as the text "1", "2" or "3"; for example, goal "2" checks
            // binding.second, and a null goal checks none.
            goals()[i].setChecked(String.valueOf(i + 1).equals(settings.getGoal()));
        }
        // Days are matched as substrings, so "MON,WED" checks Monday and Wednesday, and a null
        // value checks no day.
        String scheduleDays = settings.getScheduleDays() != null ? settings.getScheduleDays() : "";
        for (int i = 0; i < DAYS.length; i++) {
            days()[i].setChecked(scheduleDays.contains(DAYS[i]));
        }
    }

    /** Stores the choices and starts the program's schedule today; the screen closes when the server took it. */
    private void startProgram() {
        TPUserSettings settings = WorkoutPlansPreferences.getInstance().getTPUserSettings();
        // With no experience checked, the stored value stays as it was; the same holds for the
        // goal.
        for (int i = 0; i < EXPERIENCES.length; i++) {
            if (experiences()[i].isChecked()) {
                settings.setWorkoutExperience(EXPERIENCES[i]);
            }
        }
        for (int i = 0; i < goals().length; i++) {
            if (goals()[i].isChecked()) {
                settings.setGoal(String.valueOf(i + 1));
            }
        }
        // Days are collected in DAYS order whatever order they were tapped in: Wednesday and
        // Sunday give "SUN,WED".
        List<String> chosenDays = new ArrayList<>();
        for (int i = 0; i < DAYS.length; i++) {
            if (days()[i].isChecked()) {
                chosenDays.add(DAYS[i]);
            }
        }
        // With no program or no day, an info toast is shown and nothing is saved or sent.
        if (settings.getProg() == null || chosenDays.isEmpty()) {
            ToastUtils.makeInfoToast(getActivity(), getString(R.string.errorMsg), Toast.LENGTH_SHORT).show();
            return;
        }
        settings.setScheduleDays(android.text.TextUtils.join(",", chosenDays));
        // The start date is the current time in epoch milliseconds, so the schedule starts today.
        settings.setScheduleStartDate(System.currentTimeMillis());
        // The settings are saved on the device before the request, so a failed request still
        // leaves the new choices stored.
        WorkoutPlansPreferences.getInstance().setTPUserSettings(settings);
        // Disabled so that a second POST cannot start while the first is running; the failure path
        // enables it again.
        binding.nextbtn.setEnabled(false);
        API.getInstance().asyncCallRequest(new WorkoutPlanPostServerRequest(SCHEDULES_PATH, "POST", settings),
                new API.OnAPIAsyncResponse<WorkoutPlanPostServerModel>() {
                    @Override
                    public void onAPIRequestSuccess(APIRequest<WorkoutPlanPostServerModel> request, WorkoutPlanPostServerModel response) {
                        // On success, free play mode is turned off, the manager receives the
                        // program, the reload flag is raised and the screen closes.
                        WorkoutPlansPreferences.getInstance().setFreePlayMode(false);
                        WorkoutPlansManager.getInstance().setProgram(settings.getProg());
                        WorkoutPlansManager.reloadPlan = true;
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onAPIRequestFailure(APIRequest<WorkoutPlanPostServerModel> request, APIException exception) {
                        // binding is checked because the reply can arrive after onDestroyView has
                        // set it to null.
                        if (binding != null && getActivity() != null) {
                            binding.nextbtn.setEnabled(true);
                            ToastUtils.makeErrorToast(getActivity(), getString(R.string.errorMsg), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // After this the binding is null; the async callbacks check for that before touching
        // views.
        binding = null;
        super.onDestroyView();
    }
}
