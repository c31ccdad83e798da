package com.tellalio.android.argus.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Creates toasts for information and for errors; the caller shows them.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeInfoToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeErrorToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
