package com.tellalio.android.instantheartrate;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Heart-rate display settings kept in the default shared preferences (as AppParams keeps its own):
 * whether the tag menu shows after a measurement and whether heart articles show. Both default to
 * shown.
 */
public final class IhrSharedPreferencesHelper {

    private static final String KEY_DISPLAY_TAG_MENU_VISIBLE = "ihr_display_tag_menu_visible";
    private static final String KEY_BLOG_SECTION_VISIBLE = "ihr_blog_section_visible";

    private IhrSharedPreferencesHelper() {
    }

    public static boolean isDisplayTagMenuVisible(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DISPLAY_TAG_MENU_VISIBLE, true);
    }

    public static void setDisplayTagMenuVisible(boolean visible, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_DISPLAY_TAG_MENU_VISIBLE, visible).apply();
    }

    public static boolean isBlogSectionVisible(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_BLOG_SECTION_VISIBLE, true);
    }

    public static void setBlogSectionVisible(boolean visible, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_BLOG_SECTION_VISIBLE, visible).apply();
    }
}
