package com.tellalio.android.argus.utils;

/**
 * Intent extra keys shared by several screens.
 */
public final class IntentConstants {
    /** The page a pager screen opens on. */
    public static final String VIEW_PAGER_CURRENT_ITEM = "VIEW_PAGER_CURRENT_ITEM";

    private IntentConstants() {
    }
}
