package com.tellalio.android.argus.utils;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Screens may show over the lock screen; before such a screen opens another screen that needs
 * the device unlocked, the user is told to unlock it.
 */
public final class KeyguardUtils {
    private KeyguardUtils() {
    }

    /** True while the device is locked, so an alert should be shown first. */
    public static boolean displayKeyguardAlert() {
        KeyguardManager keyguardManager = (KeyguardManager) AppContextProvider.getContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /** The same check before opening the given activity or activity type. */
    public static boolean displayKeyguardAlert(Object target) {
        return target != null && displayKeyguardAlert();
    }

    /** An alert asking to unlock the device; the button runs onContinue. */
    public static AlertDialog buildAlertDialog(Context context, DialogInterface.OnClickListener onContinue) {
        return new AlertDialog.Builder(context)
                .setTitle("Device is locked")
                .setMessage("Unlock your device to continue.")
                .setPositiveButton(android.R.string.ok, onContinue)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
