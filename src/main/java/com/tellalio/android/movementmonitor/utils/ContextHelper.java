package com.tellalio.android.movementmonitor.utils;

import android.content.Context;

public final class ContextHelper {
    private ContextHelper() {
    }

    /** The application context of the given context (or the context itself if it has none). */
    public static Context getAppContext(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }
}
