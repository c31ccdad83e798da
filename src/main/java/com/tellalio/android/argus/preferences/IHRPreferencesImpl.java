/*
 * Implements IHRPreferences with one SharedPreferences file opened in private mode at
 * construction; each getter reads a fixed key with a default, and each setter writes through
 * apply(), which saves in the background. The no-argument constructor uses the app-wide context
 * and the other takes any context; both reach the same file by name.
 */
package com.tellalio.android.argus.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalio.android.argus.utils.AppContextProvider;

import java.util.Set;

/**
 * {@link IHRPreferences} kept in the "IHR_Preferences" file.
 */
public class IHRPreferencesImpl implements IHRPreferences {
    /**
     * Same name as GoogleFitIHRPreferencesImpl.PREF, so both classes read and write one file, and
     * their keys must not clash.
     */
    public static final String PREF = "IHR_Preferences";

    private static final String KEY_ACTIVATE_ACCOUNT = "mActivateAccount";
    /**
     * App indexes are stored per app under this prefix plus the app name, e.g. "app_indexes_" +
     * "glucose" gives the key "app_indexes_glucose".
     */
    private static final String KEY_APP_INDEXES_PREFIX = "app_indexes_";
    private static final String KEY_RANDOMIZE_ADS = "randomize_ads";
    private static final String KEY_NEXT_AD_INDEX = "next_ad_index";
    private static final String KEY_MEASUREMENT_TAKEN = "measurement_taken";
    private static final String KEY_DIABETES_SURVEY_DISPLAYED = "diabetes_survey_dialog_displayed";
    private static final String KEY_GB_PLAN_COMPLETED_ITEMS_TODAY = "gb_plan_completed_items_today";

    private final SharedPreferences prefs;

    public IHRPreferencesImpl() {
        this(AppContextProvider.getContext());
    }

    public IHRPreferencesImpl(Context context) {
        prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getActivateAccount() {
        return prefs.getBoolean(KEY_ACTIVATE_ACCOUNT, false);
    }

    @Override
    public void setActivateAccount(boolean activateAccount) {
        prefs.edit().putBoolean(KEY_ACTIVATE_ACCOUNT, activateAccount).apply();
    }

    @Override
    public Set<String> getAppIndexes(String appName, Set<String> defaultValue) {
        // Android's getStringSet returns a set the caller must not modify; copy it before changing
        // it.
        return prefs.getStringSet(KEY_APP_INDEXES_PREFIX + appName, defaultValue);
    }

    @Override
    public void setAppIndexes(String appName, Set<String> indexes) {
        prefs.edit().putStringSet(KEY_APP_INDEXES_PREFIX + appName, indexes).apply();
    }

    @Override
    public boolean getRandomizeAds() {
        return prefs.getBoolean(KEY_RANDOMIZE_ADS, false);
    }

    @Override
    public void setRandomizeAds(boolean randomize) {
        prefs.edit().putBoolean(KEY_RANDOMIZE_ADS, randomize).apply();
    }

    @Override
    public int getNextAdIndex(int defaultValue) {
        // The default covers the first run, before any index has been written.
        return prefs.getInt(KEY_NEXT_AD_INDEX, defaultValue);
    }

    @Override
    public void setNextAdIndex(int index) {
        prefs.edit().putInt(KEY_NEXT_AD_INDEX, index).apply();
    }

    @Override
    public boolean isMeasurementTaken() {
        // This class only reads the key; it stays false until some other code writes it.
        return prefs.getBoolean(KEY_MEASUREMENT_TAKEN, false);
    }

    @Override
    public boolean hasDiabetesSurveyDialogBeenDisplayed() {
        return prefs.getBoolean(KEY_DIABETES_SURVEY_DISPLAYED, false);
    }

    @Override
    public void setDiabetesSurveyDialogDisplayed(boolean displayed) {
        prefs.edit().putBoolean(KEY_DIABETES_SURVEY_DISPLAYED, displayed).apply();
    }

    @Override
    public String getGBPlanCompletedItemsToday(String defaultValue) {
        return prefs.getString(KEY_GB_PLAN_COMPLETED_ITEMS_TODAY, defaultValue);
    }
}
