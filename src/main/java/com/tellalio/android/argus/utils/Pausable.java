package com.tellalio.android.argus.utils;

/**
 * A view or component that follows its screen's resume and pause.
 */
public interface Pausable {
    void onResume();

    void onPause();
}
