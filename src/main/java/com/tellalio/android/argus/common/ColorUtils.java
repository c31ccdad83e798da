package com.tellalio.android.argus.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Colours of the system bars and of toolbar contents.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(statusBarColor);
    }

    /** Colours the status bar and the navigation bar. */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }

    /** Colours the toolbar's title, subtitle and all of its icons. */
    public static void setToolbarTextAndIconColors(Toolbar toolbar, int color) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        tint(toolbar.getNavigationIcon(), color);
        tint(toolbar.getOverflowIcon(), color);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            tint(menu.getItem(i).getIcon(), color);
        }
    }

    /**
     * Mixes two colours, each channel including alpha: ratio 1 gives the first colour, 0 the
     * second, in between a linear blend.
     */
    public static int blendColors(int first, int second, float ratio) {
        float inverse = 1f - ratio;
        int a = Math.round(Color.alpha(first) * ratio + Color.alpha(second) * inverse);
        int r = Math.round(Color.red(first) * ratio + Color.red(second) * inverse);
        int g = Math.round(Color.green(first) * ratio + Color.green(second) * inverse);
        int b = Math.round(Color.blue(first) * ratio + Color.blue(second) * inverse);
        return Color.argb(a, r, g, b);
    }

    private static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
