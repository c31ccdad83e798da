/*
 * Builds colour state lists and tinted drawables from the context's theme, so icons, toolbar items
 * and switches follow the theme unless a caller passes its own colours. Public methods settle the
 * normal colour (the given one, or the control or toolbar default) and hand it to colorStateList
 * or switchColors, which fill in the remaining states. tint then loads the drawable resource and
 * applies that list. Theme colours are read from the context on every call and are not cached.
 */
package com.tellalio.android.argus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables for controls and toolbars. Colours are given as (normal, pressed, activated);
 * a null colour falls back to the theme: colorControlNormal for normal, colorControlActivated for
 * pressed and activated (checked, selected) states. Toolbar drawables use the theme's primary text
 * colour as normal colour instead.
 */
public class TintDrawableHelper {
    /**
     * Order matters here: a ColorStateList uses the first entry whose states match, so DISABLED
     * must come before PRESSED and the others, and the empty DEFAULT, which matches any state,
     * must come last.
     */
    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] ACTIVATED = {android.R.attr.state_activated};
    private static final int[] DEFAULT = {};

    private final Context context;

    public TintDrawableHelper(Context context) {
        this.context = context;
    }

    public int getControlNormalColor() {
        return themeColor(androidx.appcompat.R.attr.colorControlNormal);
    }

    private int getControlActivatedColor() {
        return themeColor(androidx.appcompat.R.attr.colorControlActivated);
    }

    private int getToolbarNormalColor() {
        return themeColor(android.R.attr.textColorPrimary);
    }

    public ColorStateList getDefaultColorStateList(Integer normal, Integer pressed, Integer activated) {
        return colorStateList(normal != null ? normal : getControlNormalColor(), pressed, activated);
    }

    public ColorStateList getToolbarColorStateList() {
        return getToolbarColorStateList(null, null, null);
    }

    public ColorStateList getToolbarColorStateList(Integer normal, Integer pressed, Integer activated) {
        return colorStateList(normal != null ? normal : getToolbarNormalColor(), pressed, activated);
    }

    /**
     * Tints with SRC_IN, which keeps the drawable's shape and alpha and replaces its colour with
     * the tint.
     */
    public Drawable getControlDrawable(Integer normal, Integer pressed, Integer activated, @DrawableRes int drawableRes) {
        return getControlDrawable(normal, pressed, activated, drawableRes, PorterDuff.Mode.SRC_IN);
    }

    public Drawable getControlDrawable(Integer normal, Integer pressed, Integer activated, @DrawableRes int drawableRes,
                                       PorterDuff.Mode mode) {
        return tint(drawableRes, getDefaultColorStateList(normal, pressed, activated), mode);
    }

    public Drawable getToolbarDrawable(@DrawableRes int drawableRes) {
        return getToolbarDrawable(null, null, null, drawableRes, PorterDuff.Mode.SRC_IN);
    }

    public Drawable getToolbarDrawable(Integer normal, Integer pressed, Integer activated, @DrawableRes int drawableRes,
                                       PorterDuff.Mode mode) {
        return tint(drawableRes, getToolbarColorStateList(normal, pressed, activated), mode);
    }

    /** The switch thumb: [normal] when off, [activated] when on. */
    public Drawable getSwitchThumbDrawable(Integer disabled, Integer normal, Integer activated) {
        return tint(androidx.appcompat.R.drawable.abc_switch_thumb_material,
                switchColors(disabled, normal, activated), PorterDuff.Mode.SRC_IN);
    }

    /** The switch track: [normal] when off, [activated] when on. */
    public Drawable getSwitchTrackDrawable(Integer disabled, Integer normal, Integer activated) {
        return tint(androidx.appcompat.R.drawable.abc_switch_track_mtrl_alpha,
                switchColors(disabled, normal, activated), PorterDuff.Mode.SRC_IN);
    }

    /** Gives the toolbar the theme's primary colour as background. */
    public void setupToolbarBackgroundFromTheme(View toolbar) {
        toolbar.setBackgroundColor(themeColor(androidx.appcompat.R.attr.colorPrimary));
    }

    /** Colours the status bar with the theme's dark primary colour. */
    public void setupStatusBarBackgroundFromTheme(Activity activity) {
        activity.getWindow().setStatusBarColor(themeColor(androidx.appcompat.R.attr.colorPrimaryDark));
    }

    /**
     * A null pressed colour falls back to the activated colour, and a null activated colour to the
     * theme's colorControlActivated. Example: normal grey, pressed null, activated blue gives grey
     * when disabled or idle and blue when pressed, checked, selected or activated. Because
     * DISABLED is matched first, a disabled but checked view stays grey.
     */
    private ColorStateList colorStateList(int normal, Integer pressed, Integer activated) {
        int highlight = activated != null ? activated : getControlActivatedColor();
        int pressedColor = pressed != null ? pressed : highlight;
        return new ColorStateList(
                new int[][]{DISABLED, PRESSED, CHECKED, SELECTED, ACTIVATED, DEFAULT},
                new int[]{normal, pressedColor, highlight, highlight, highlight, normal});
    }

    /**
     * Switches use only three cases: disabled, checked (on), and everything else (off). A null
     * disabled colour reuses the off colour, so a disabled switch looks unchecked even when it is
     * checked.
     */
    private ColorStateList switchColors(Integer disabled, Integer normal, Integer activated) {
        int off = normal != null ? normal : getControlNormalColor();
        int on = activated != null ? activated : getControlActivatedColor();
        return new ColorStateList(
                new int[][]{DISABLED, CHECKED, DEFAULT},
                new int[]{disabled != null ? disabled : off, on, off});
    }

    /**
     * Returns null when the resource cannot be loaded. Calling mutate() before wrapping gives this
     * drawable its own state, so the tint does not spread to other drawables loaded from the same
     * resource.
     */
    private Drawable tint(@DrawableRes int drawableRes, ColorStateList colors, PorterDuff.Mode mode) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(drawable, colors);
        DrawableCompat.setTintMode(drawable, mode);
        return drawable;
    }

    /**
     * Reads one attribute from the context's theme. An undefined attribute yields 0, a fully
     * transparent colour. The array is recycled in finally, even when getColor throws.
     */
    private int themeColor(@AttrRes int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
