package com.tellalio.android.argus.utils;

import android.app.Application;
import android.content.Context;

/**
 * The app runs services in separate processes; some set-up belongs to the main process only.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    /** The main process is named after the package. */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }
}
