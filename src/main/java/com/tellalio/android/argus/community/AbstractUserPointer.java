package com.tellalio.android.argus.community;

/**
 * A user as listed in the community lists (friends, followers, requests): id, display name and
 * whether the row is selected.
 */
public interface AbstractUserPointer {
    String getPointerId();

    String getPointerName();

    boolean isSelected();

    void setSelected(boolean selected);
}
