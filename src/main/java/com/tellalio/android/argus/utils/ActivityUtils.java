package com.tellalio.android.argus.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Hides the status bar so the activity uses the whole screen. */
    public static void setupFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
