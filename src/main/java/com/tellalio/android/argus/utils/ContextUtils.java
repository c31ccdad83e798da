package com.tellalio.android.argus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Checks whether an activity or fragment can still show UI, and small context helpers.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** True for a missing activity, or one that is finishing or destroyed. */
    public static boolean isGoneOrFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isNotFinishing(Activity activity) {
        return !isGoneOrFinishing(activity);
    }

    /** True when the fragment is added to an activity that is not finishing. */
    public static boolean isAttachedToNotFinishing(Fragment fragment) {
        return fragment != null && fragment.isAdded() && isNotFinishing(fragment.getActivity());
    }

    public static boolean isDetachedOrAttachedToFinishing(Fragment fragment) {
        return !isAttachedToNotFinishing(fragment);
    }

    public static void startActivity(Context context, Intent intent) {
        startActivity(context, intent, null);
    }

    /** Starts the activity from the given context with the given options. */
    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    /** Finishes the context when it is an activity. */
    public static void finishIfActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
