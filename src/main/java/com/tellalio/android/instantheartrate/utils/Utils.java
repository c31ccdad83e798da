package com.tellalio.android.instantheartrate.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.LinearLayout;

/**
 * Screen-size helpers: dp to px conversion with the display density, margins in dp.
 */
public class Utils {

    /** Display density (px per dp); set from the system display, then from each context given. */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private static Utils instance;

    public static synchronized Utils getInstance(Context context) {
        if (instance == null) {
            instance = new Utils();
        }
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return instance;
    }

    public int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public int dp2px(float dp) {
        return Math.round(dp * density);
    }

    public static int convertPixelsToDp(int px) {
        return Math.round(px / density);
    }

    /** Wrap-content params whose margins are given in dp. */
    public static LinearLayout.LayoutParams getParams(Context context, float left, float top, float right, float bottom) {
        Utils utils = getInstance(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(utils.dp2px(left), utils.dp2px(top), utils.dp2px(right), utils.dp2px(bottom));
        return params;
    }

    /** True for screens of Android's small size class. */
    public static boolean isSmallSizedScreen(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size != Configuration.SCREENLAYOUT_SIZE_UNDEFINED && size <= Configuration.SCREENLAYOUT_SIZE_SMALL;
    }
}
