package com.tellalio.android.argus.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Applies colours from the app settings to views.
 */
public final class Globals {
    private Globals() {
    }

    /**
     * Recolours the view's background, keeping its shape; a view without background gets a plain
     * colour.
     */
    public static void changeDrawableBackgroundFromAZB(View view, int color) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background == null) {
            view.setBackgroundColor(color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
