package com.tellalio.android.argus.main_menu.elements;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

/**
 * One row of the app's menu: an icon (by its icon-map name, or an image), a caption, a text colour
 * and what a tap does.
 */
public abstract class MenuElement {

    /**
     * Name of the row's icon in the icon map.
     */
    public abstract String getDrawableName();

    public abstract CharSequence getCaption(Context context);

    public abstract void executeOnClick(Activity activity);

    /**
     * The deep link this row stands for, used to mark the row selected; null for none.
     */
    public abstract Uri deepLinkUri();

    public abstract boolean isEnabled();

    /**
     * The caption and icon colour; -1 keeps the colours of the layout.
     */
    public abstract int textColor();

    /**
     * True when the row shows iconImage instead of the icon named by getDrawableName.
     */
    public boolean useImageIcon() {
        return false;
    }

    public Drawable iconImage(Context context) {
        return null;
    }

    /**
     * Called when the row's view is tapped.
     */
    public void executeOnClick(Activity activity, View view) {
        executeOnClick(activity);
    }
}
