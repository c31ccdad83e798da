/*
 * Checks and requests Android runtime permissions for one activity. Static helpers test a
 * Permissions set or a string array against any Context. An instance, made by withContextOf from
 * an activity or a fragment, runs tryToObtain, which either runs the granted callback at once or
 * asks the system through ActivityCompat. The system's answer reaches the activity's own
 * onRequestPermissionsResult, and the caller then forwards it to this class's method of that name
 * to choose a callback.
 */
package com.tellalio.android.argus.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

public final class PermissionsHandler {

    private static final String LOG_TAG =
            PermissionsHandler.class.getSimpleName();

    public static PermissionsHandler withContextOf(Activity activity) {
        return new PermissionsHandler(activity);
    }

    public static PermissionsHandler withContextOf(Fragment fragment) {
        return new PermissionsHandler(fragment);
    }

    /**
     * Stops at the first permission that is not granted; an empty set returns true.
     */
    public static boolean hasPermissionsAlready(Permissions permissions, Context context) {
        for (Permission each : permissions) {
            boolean hasPermission =
                    ContextCompat.checkSelfPermission(
                            context, each.permissionId) == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasStringPermissionsAlready(String[] permissions, Context context) {
        for (String each : permissions) {
            boolean hasPermission = ContextCompat.checkSelfPermission(
                    context, each) == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                return false;
            }
        }
        return true;
    }

    private Activity activity;

    /**
     * The fragment's host activity is stored, so requests are made and answered at activity level
     * rather than through the fragment.
     */
    private PermissionsHandler(Fragment fragment) {
        // Sanitize argument.
        assertNotNull("fragment", fragment);
        //noinspection ConstantConditions
        assertNotNull("Fragment context", fragment.getContext());
        initialize(fragment.getActivity());
    }

    private PermissionsHandler(Activity activity) {
        assertNotNull("context", activity);
        initialize(activity);
    }

    private void initialize(Activity activity) {
        this.activity = activity;
    }

    /**
     * requestCode is passed to the system unchanged so the caller can match it in its result
     * handler. An empty array counts as already granted and runs ifGranted with no request.
     */
    public void tryToObtain(String[] permissions,
                            int requestCode,
                            IfGrantedThen ifGranted,
                            IfNotGrantedThen ifNotGranted) {

        assertHasContext();

        Log.d(LOG_TAG, "Requested permissions: "
                + Arrays.toString(permissions));

        boolean askRuntimePermission = true;
        if (hasPermissionsAlready(permissions)) {
            askRuntimePermission = false;
        }

        if (askRuntimePermission) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else {
            ifGranted.run();
        }
    }

    /**
     * The same check as hasStringPermissionsAlready, using the stored activity as the context.
     */
    public boolean hasPermissionsAlready(String[] permissions) {
        for (String each : permissions) {
            boolean hasPermission = ContextCompat.checkSelfPermission(
                    activity, each) == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only grantResults decides the outcome; requestCode and permissions are not checked, so the
     * caller must route only its own request code here.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults,
                                           IfGrantedThen ifGranted,
                                           IfNotGrantedThen ifNotGranted) {

        if (allPermissionsGranted(grantResults)) {
            ifGranted.run();
        } else {
            ifNotGranted.run();
        }
    }

    /**
     * Example: {PERMISSION_GRANTED, PERMISSION_DENIED} returns false at the second entry; an empty
     * array returns true.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void assertHasContext() {
        if (activity == null)
            throw new RuntimeException("PermissionsHandler called without setting context.");
    }

    private void assertNotNull(String name, Object object) {
        if (object == null)
            throw new IllegalArgumentException(name + " cannot be null");
    }
}
