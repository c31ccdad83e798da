package com.tellalio.android.argus.utils;

import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The screen width in portrait orientation: the shorter screen side. */
    public static int getDeviceWidthPortait() {
        DisplayMetrics metrics = AppContextProvider.getContext().getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** The screen height in portrait orientation: the longer screen side. */
    public static int getDeviceHeight() {
        DisplayMetrics metrics = AppContextProvider.getContext().getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
