package com.tellalio.android.argus.api.model;

/**
 * Who may see a check-in in the social feed; the number is how the API stores it.
 */
public enum Privacy {
    PUBLIC(0),
    FRIENDS(1),
    PRIVATE(2);

    /** Privacy of a check-in the user did not choose one for. */
    public static final Privacy DEFAULT_VALUE = FRIENDS;

    private final int mIntValue;

    Privacy(int intValue) {
        mIntValue = intValue;
    }

    public int getIntValue() {
        return mIntValue;
    }
}
