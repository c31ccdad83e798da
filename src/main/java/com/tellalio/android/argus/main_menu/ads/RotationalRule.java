package com.tellalio.android.argus.main_menu.ads;

/**
 * When a banner set moves to its next banner: each time the app opens, each time the view is
 * shown again, or on a timer (carousel). The server sends the rule as its index.
 */
public enum RotationalRule {
    ON_APP_OPEN, ON_VIEW_REVISITED, CAROUSEL;

    /**
     * Unknown indexes fall back to ON_APP_OPEN.
     */
    public static RotationalRule fromInt(int value) {
        RotationalRule[] rules = values();
        return value >= 0 && value < rules.length ? rules[value] : ON_APP_OPEN;
    }
}
