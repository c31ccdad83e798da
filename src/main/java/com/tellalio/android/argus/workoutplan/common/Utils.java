package com.tellalio.android.argus.workoutplan.common;

import com.tellalio.android.argus.workoutplan.globals.WorkoutPlanCache;

import java.io.File;

/** Checks of the downloaded program files. */
public final class Utils {

    private Utils() {
    }

    /** True when the program audio files were downloaded already. */
    public static boolean isDirFilesExist() {
        String[] files = new File(WorkoutPlanCache.getProgramAudioPath()).list();
        return files != null && files.length > 0;
    }
}
