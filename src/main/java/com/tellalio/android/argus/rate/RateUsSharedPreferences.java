/*
 * Keeps the rate-us prompt's state in a private SharedPreferences file. It holds one-way flags, an
 * app-open counter, a long count of food photo uploads, a capped set of distinct significant event
 * names, and a version stamp with the time it was set. resetVersionData starts a new cycle by
 * stamping version 9566 and clearing the counters and the shown flag, after which
 * wasApplicationUpdated reports false. Writes use apply, which saves in the background, except the
 * photo counter, which uses commit and saves before returning.
 */
package com.tellalio.android.argus.rate;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class RateUsSharedPreferences {
    private static final String SHARED_PREFERENCES_RATE_US_NAME = "RateUsPreferences";
    /**
     * Using Integer.MIN_VALUE as the default makes the stored-version check in
     * wasApplicationUpdated true whenever no version was ever stored.
     */
    private static final int UNKNOWN_VERSION_CODE = Integer.MIN_VALUE;
    private static final int UNKNOWN_VERSION_UPDATE_TIMESTAMP = -1;
    private static final String LAST_SHOWN_FOR_VERSION_KEY = "LastShownForVersion";
    private static final String WAS_DIALOG_VISIBLE_KEY = "KEY_WAS_DIALOG_VISIBLE";
    private static final String TIMESTAMP_OF_VERSION_UPDATE_KEY = "TIMESTAMP_OF_VERSION_UPDATE_KEY";
    private static final String SIGNIFICANT_EVENTS_COUNT_KEY = "SIGNIFICANT_EVENTS_COUNT_KEY";
    private static final String APPLICATION_OPEN_EVENT = "APPLICATION_OPEN_EVENT";
    private static final String UPGRADED_FROM_LEGACY = "UPGRADED_FROM_LEGACY";
    private static final String WAS_RATE_BUTTON_PRESSED_KEY = "KEY_WAS_RATE_BUTTON_PRESSED";
    private static final String FOOD_PHOTO_UPLOADED_COUNT = "FOOD_PHOTO_UPLOADED_COUNT";

    private static final String FOOD_DETAILS_FTUE_VISIBLE = "FOOD_DETAILS_FTUE_VISIBLE";

    private SharedPreferences sharedPreferences;

    public RateUsSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_RATE_US_NAME, Context.MODE_PRIVATE);
    }

    public boolean wasUpgradedFromLegacy() {
        return sharedPreferences.getBoolean(UPGRADED_FROM_LEGACY, false);
    }

    public void setUpgradedFromLegacy(boolean b) {
        sharedPreferences.edit().putBoolean(UPGRADED_FROM_LEGACY, b).apply();
    }

    public boolean wasRateButtonPressed() {
        return sharedPreferences.getBoolean(WAS_RATE_BUTTON_PRESSED_KEY, false);
    }

    public void userClickedOnRateButton() {
        sharedPreferences.edit().putBoolean(WAS_RATE_BUTTON_PRESSED_KEY, true).apply();
    }

    public boolean wasRateUsDialogVisible() {
        return sharedPreferences.getBoolean(WAS_DIALOG_VISIBLE_KEY, false);
    }

    public void rateDialogShowed() {
        sharedPreferences.edit().putBoolean(WAS_DIALOG_VISIBLE_KEY, true).apply();
    }

    /**
     * Stays true until resetVersionData has run, because a fresh file returns MIN_VALUE for the
     * version and -1 for the timestamp, and either one triggers it. Example: a stored version of
     * 9565 gives true, while 9566 with a stored timestamp gives false.
     */
    public boolean wasApplicationUpdated() {
        return getLastVersion() < 9566 || getTimestampOfVersionUpdate() == UNKNOWN_VERSION_UPDATE_TIMESTAMP;
    }

    public long getTimestampOfVersionUpdate() {
        return sharedPreferences.getLong(TIMESTAMP_OF_VERSION_UPDATE_KEY, UNKNOWN_VERSION_UPDATE_TIMESTAMP);
    }

    /**
     * Counts distinct event names, since they are stored as a set; reporting the same name twice
     * does not raise the count.
     */
    public int getSignificantEventSize() {
        return sharedPreferences.getStringSet(SIGNIFICANT_EVENTS_COUNT_KEY, new HashSet<>()).size();
    }

    public void reportSignificantEvent(String eventName) {
        // Stops adding once the set holds EVENTS_COUNT_TO_SHOW_RATE_US names, so this method never
        // grows the set past that threshold.
        if (TellalioDialogShowCriteria.EVENTS_COUNT_TO_SHOW_RATE_US <= getSignificantEventSize()) {
            return;
        }
        // Copied into a new HashSet because the set returned by getStringSet must not be changed
        // in place, and storing that same instance back may not register as a change.
        Set<String> events = new HashSet<>(sharedPreferences.getStringSet(SIGNIFICANT_EVENTS_COUNT_KEY, new HashSet<>()));
        events.add(eventName);
        sharedPreferences.edit().putStringSet(SIGNIFICANT_EVENTS_COUNT_KEY, events).apply();
    }

    /**
     * Reads, increments and writes back. Counting starts from 0, so the first open stores 1.
     */
    public void reportApplicationOpenEvent() {
        int appOpenEvent = sharedPreferences.getInt(APPLICATION_OPEN_EVENT, 0);
        appOpenEvent++;
        sharedPreferences.edit().putInt(APPLICATION_OPEN_EVENT, appOpenEvent).apply();
    }

    public int getApplicationOpenEvent() {
        return sharedPreferences.getInt(APPLICATION_OPEN_EVENT, 0);
    }

    /**
     * One editor applies all of these changes together. The rate-button, legacy-upgrade and
     * food-details flags are left alone, so a user who already pressed rate stays marked across
     * cycles.
     */
    public void resetVersionData() {
        long timestampOfUpdate = System.currentTimeMillis();
        sharedPreferences.edit()
                .putInt(LAST_SHOWN_FOR_VERSION_KEY, 9566)
                .putLong(TIMESTAMP_OF_VERSION_UPDATE_KEY, timestampOfUpdate)
                .putBoolean(WAS_DIALOG_VISIBLE_KEY, false)
                .remove(SIGNIFICANT_EVENTS_COUNT_KEY)
                .remove(APPLICATION_OPEN_EVENT)
                .remove(FOOD_PHOTO_UPLOADED_COUNT)
                .apply();
    }

    public int getLastVersion() {
        return sharedPreferences.getInt(LAST_SHOWN_FOR_VERSION_KEY, UNKNOWN_VERSION_CODE);
    }

    /**
     * commit writes synchronously on the calling thread, so the new count is saved when this
     * returns; the count starts from 0.
     */
    public void reportFoodPhotoUploadedEvent() {
        long count = getFoodPhotoUploadedEventCount();
        sharedPreferences.edit().putLong(FOOD_PHOTO_UPLOADED_COUNT, count + 1).commit();
    }

    public long getFoodPhotoUploadedEventCount() {
        return sharedPreferences.getLong(FOOD_PHOTO_UPLOADED_COUNT, 0L);
    }

    public boolean wasFtueForFoodDetailsSeen() {
        return sharedPreferences.getBoolean(FOOD_DETAILS_FTUE_VISIBLE, false);
    }

    public void setFtueForFoodDetailsSeen(boolean b) {
        sharedPreferences.edit().putBoolean(FOOD_DETAILS_FTUE_VISIBLE, b).apply();
    }

}
