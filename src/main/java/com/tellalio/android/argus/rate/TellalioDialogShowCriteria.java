/*
 * Decides from saved preferences whether to show the rate dialog. Rating blocks it for good, and
 * having seen it blocks it for the current version. A legacy upgrade or a real version update
 * shows it once. Otherwise it needs three days since the version timestamp plus a usage threshold:
 * significant events for the general check, app opens for the Argus check.
 */
package com.tellalio.android.argus.rate;

import com.tellalio.android.argus.utils.Log;

public class TellalioDialogShowCriteria implements DialogShowCriteria {
    private static final String LOG_TAG = "TellalioDialogShowCriteria";

    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
     */
    private static final long TIME_TO_SHOW_RATE_US = 3L * 24 * 60 * 60 * 1000;

    /**
     * Public and mutable: shouldShowDueToEventsCount sets it to 3 on every call, so the 2 is only
     * seen by code that reads it before the first call.
     */
    public static int EVENTS_COUNT_TO_SHOW_RATE_US = 2;

    /**
     * Compared with the stored app-open count in the Argus check.
     */
    public static final int EVENTS_COUNT_TO_SHOW_RATE_US_ARGUS = 10;

    private final RateUsSharedPreferences rateUsSharedPreferences;

    public TellalioDialogShowCriteria(RateUsSharedPreferences rateUsSharedPreferences) {
        this.rateUsSharedPreferences = rateUsSharedPreferences;
    }

    @Override
    public boolean shouldShowRateDialog() {
        // The update check runs before the early returns, so version data is reset on an update
        // even when the dialog ends up blocked.
        Boolean isAppUpdated = checkAppUpdated();
        if (rateUsSharedPreferences.wasRateButtonPressed()) {
            Log.d(LOG_TAG, "User already rated this application: \"rate us\" screen shouldn't be shown");
            return false;
        }
        if (rateUsSharedPreferences.wasRateUsDialogVisible()) {
            Log.d(LOG_TAG, "Rate us dialog was visible for this application version: \"rate us\" " +
                    "screen shouldn't be shown");
            return false;
        }
        // The flag is cleared before returning, so the legacy-upgrade path shows the dialog only
        // once.
        if(rateUsSharedPreferences.wasUpgradedFromLegacy()){
            rateUsSharedPreferences.setUpgradedFromLegacy(false);
            // show once
            return true;
        }
        // An update shows the dialog without waiting out the three days or reaching the count.
        if(isAppUpdated)
            return true;
        if (isPastQuarantinePeriod() && shouldShowDueToEventsCount()) {
            return true;
        }
        return false;
    }

    public boolean checkAppUpdated() {
        Boolean isAppUpdated = false;

        if (rateUsSharedPreferences.wasApplicationUpdated()) {
            // An update is reported only when the last version is not Integer.MIN_VALUE; version
            // data is reset in either case.
            if (rateUsSharedPreferences.getLastVersion() != Integer.MIN_VALUE)
                isAppUpdated = true;

            // Reset version data because of app update
            rateUsSharedPreferences.resetVersionData();
            Log.d(LOG_TAG, "Application update occurs: version data reset");
        }
        return isAppUpdated;
    }

    @Override
    public boolean shouldShowRateUsDialogForArgus() {
        Boolean isAppUpdated = false;

        // Same update detection and reset as checkAppUpdated, done inline before the blocking
        // checks.
        if (rateUsSharedPreferences.wasApplicationUpdated()) {
            if (rateUsSharedPreferences.getLastVersion() != Integer.MIN_VALUE)
                isAppUpdated = true;

            // Reset version data because of app update
            rateUsSharedPreferences.resetVersionData();
            Log.d(LOG_TAG, "Application update occurs: version data reset");
        }

        if (rateUsSharedPreferences.wasRateButtonPressed()) {
            Log.d(LOG_TAG, "User already rated this application: \"rate us\" screen shouldn't be shown");
            return false;
        }

        if (rateUsSharedPreferences.wasRateUsDialogVisible()) {
            Log.d(LOG_TAG, "Rate us dialog was visible for this application version: \"rate us\" " +
                    "screen shouldn't be shown");
            return false;
        }

        if(isAppUpdated)
            return true;

        // Trace: 10 opens with the timestamp four days old gives true; 9 opens, or only two days
        // elapsed, gives false.
        if (isPastQuarantinePeriod() && shouldShowDueToApplicationOpenCount()) {
            return true;
        }
        return false;
    }

    public boolean shouldShowDueToApplicationOpenCount() {
        boolean result = rateUsSharedPreferences.getApplicationOpenEvent() >= EVENTS_COUNT_TO_SHOW_RATE_US_ARGUS;
        Log.d(LOG_TAG, "shouldShowDueToApplicationOpenCount: " + result);
        return result;
    }

    private boolean isPastQuarantinePeriod() {
        // Trace: an update timestamp two days old gives 172,800,000, which is under 259,200,000,
        // so the result is false.
        boolean result = System.currentTimeMillis() - rateUsSharedPreferences.getTimestampOfVersionUpdate() >= TIME_TO_SHOW_RATE_US;
        Log.d(LOG_TAG, "isPastQuarantinePeriod: " + result);
        return result;
    }

    public boolean shouldShowDueToEventsCount() {
        int resultCount = rateUsSharedPreferences.getSignificantEventSize();
        // The threshold is forced to 3 on each call: 2 significant events gives false, 3 or more
        // gives true.
        EVENTS_COUNT_TO_SHOW_RATE_US = 3;
        boolean result = resultCount >= EVENTS_COUNT_TO_SHOW_RATE_US;
        Log.d(LOG_TAG, "shouldShowDueToEventsCount: " + result);
        return result;
    }
}
