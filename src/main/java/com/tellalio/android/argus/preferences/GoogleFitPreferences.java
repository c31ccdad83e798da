package com.tellalio.android.argus.preferences;

/**
 * Per-app storage of whether the Google Fit integration is switched on.
 */
public interface GoogleFitPreferences {
    boolean isGoogleFitIntegrationEnabled();

    void setGoogleFitIntegrationEnabled(boolean value);
}
