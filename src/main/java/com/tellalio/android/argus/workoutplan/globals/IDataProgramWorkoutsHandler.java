package com.tellalio.android.argus.workoutplan.globals;

import android.app.ProgressDialog;
import android.content.Context;

import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout;

import java.util.ArrayList;

/** A screen that shows program workouts loaded by {@link ProgramEngine}. */
public interface IDataProgramWorkoutsHandler {

    Context getContext();

    /** The loading dialog to show, null while the screen has no activity. */
    ProgressDialog getDialog();

    void clearDialog();

    /** The loaded workouts; null when they could not be loaded. */
    void setWorkoutList(ArrayList<DataProgramWorkout> data);

    /** The workout with its exercises. */
    void onFetchDataProgramWorkoutDetails(DataProgramWorkout data);
}
