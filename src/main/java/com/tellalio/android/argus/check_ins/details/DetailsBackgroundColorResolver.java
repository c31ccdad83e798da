package com.tellalio.android.argus.check_ins.details;

import android.graphics.Color;

import com.tellalio.android.argus.api.model.ActivityDefinition;

/**
 * Colors of the detail screens of an activity, derived from its colors. Without a definition
 * (or with a transparent color) white is used.
 */
public final class DetailsBackgroundColorResolver {

    private DetailsBackgroundColorResolver() {
    }

    public static int getBackgroundColor(ActivityDefinition definition) {
        int color = definition != null ? definition.getIconColor() : Color.WHITE;
        return Color.alpha(color) == 0 ? Color.WHITE : color;
    }

    /** The navigation color of the activity, else its background color. */
    public static int getToolbarColor(ActivityDefinition definition) {
        int color = definition != null ? definition.getNavigationColor() : 0;
        return Color.alpha(color) == 0 ? getBackgroundColor(definition) : color;
    }

    /** The toolbar color darkened by a fifth. */
    public static int getStatusBarColorForLollipop(ActivityDefinition definition) {
        return darken(getToolbarColor(definition), 0.8f);
    }

    public static int getChartBackgroundColor(ActivityDefinition definition) {
        return darken(getBackgroundColor(definition), 0.9f);
    }

    /** True for light backgrounds, where dark text and icons are used instead of white ones. */
    public static boolean shouldColorsBeInverted(ActivityDefinition definition) {
        int color = getBackgroundColor(definition);
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.7;
    }

    private static int darken(int color, float factor) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * factor),
                (int) (Color.green(color) * factor), (int) (Color.blue(color) * factor));
    }
}
