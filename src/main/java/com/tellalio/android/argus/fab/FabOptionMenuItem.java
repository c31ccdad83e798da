package com.tellalio.android.argus.fab;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

/**
 * One option of the floating action menu: its icon (an ArgusIconMap key), label, color and what a
 * tap does.
 */
public class FabOptionMenuItem {
    public final String icon;
    @StringRes
    public final int text;
    @ColorRes
    public final int backgroundColor;
    public final Runnable action;

    public FabOptionMenuItem(String icon, @StringRes int text, @ColorRes int backgroundColor, Runnable action) {
        this.icon = icon;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.action = action;
    }
}
