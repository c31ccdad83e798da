package com.tellalio.android.argus.workoutplan.globals;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * State of the workout programs screens: the user's active program and its schedule, a trail of
 * the user's steps (logged as one event), and small helpers for the player.
 */
public class WorkoutPlansManager {

    private static final String TAG = WorkoutPlansManager.class.getSimpleName();

    /** Set when the plan screen must be rebuilt even though another screen is shown. */
    public static boolean reloadPlan = false;

    private static WorkoutPlansManager instance;

    private final Context context;
    private final List<String> log = new ArrayList<>();
    private DataProgram program;
    private String scheduleId;

    private WorkoutPlansManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WorkoutPlansManager initialize(Context context) {
        if (instance == null) {
            instance = new WorkoutPlansManager(context);
        }
        return instance;
    }

    public static synchronized WorkoutPlansManager getInstance() {
        return initialize(AppContextProvider.getContext());
    }

    public static synchronized void clear() {
        instance = null;
    }

    /** The active program, null when the user has none (free play). */
    public DataProgram getProgram() {
        return program;
    }

    public void setProgram(DataProgram program) {
        this.program = program;
    }

    /** Server id of the active program schedule, null when there is none. */
    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    /** Adds a step to the trail; with send true the trail is written out at once. */
    public void addToLog(String message, boolean send) {
        log.add(message);
        if (send) {
            LogEvent();
        }
    }

    /** Writes the trail to the app log and starts a new one. */
    public void LogEvent() {
        if (!log.isEmpty()) {
            Log.i(TAG, TextUtils.join(" > ", log));
            log.clear();
        }
    }

    public String getUUID() {
        return UUID.randomUUID().toString();
    }

    public int convertToPixels(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public float pxToDp(float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public boolean fileExistsAtPath(String path) {
        return path != null && new File(path).isFile();
    }
}
