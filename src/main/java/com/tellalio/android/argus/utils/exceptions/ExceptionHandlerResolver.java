/*
 * Turns a failed API request into an alert. The failure is logged first, even when no alert can be
 * shown, and a dialog is built only while the activity can still host it.
 */
package com.tellalio.android.argus.utils.exceptions;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.exceptions.DetermineExceptionService;
import com.tellalio.android.argus.exceptions.DetermineExceptionServiceImpl;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.Log;

/**
 * Tells the user that a server request failed: a missing connection is named as such, and when a
 * retry action is given the alert offers to run it.
 */
public final class ExceptionHandlerResolver {
    private static final String LOG_TAG = "ExceptionHandlerResolver";
    private static final DetermineExceptionService EXCEPTIONS = new DetermineExceptionServiceImpl();

    private ExceptionHandlerResolver() {
    }

    public static void resolveApiFailure(FragmentActivity activity, APIRequest<?> request, APIException exception,
                                         Runnable onRetry) {
        Log.w(LOG_TAG, "Request failed: " + request, exception);
        // When ContextUtils reports the activity as gone or finishing, the method returns after
        // logging and no dialog is shown.
        if (ContextUtils.isGoneOrFinishing(activity)) {
            return;
        }
        // A null exception counts as a generic failure, so it gets the "Something went wrong" text
        // rather than the connection text.
        boolean noInternet = exception != null && EXCEPTIONS.isNoInternetException(exception);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(noInternet
                        ? "No internet connection. Check your connection and try again."
                        : "Something went wrong. Please try again.");
        // With a retry action, Retry runs it from the click and Cancel only dismisses the alert.
        // Without one, a single OK button dismisses it.
        if (onRetry != null) {
            builder.setPositiveButton("Retry", (dialog, which) -> onRetry.run())
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }
}
