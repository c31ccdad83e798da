package com.tellalio.android.argus.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalio.android.argus.utils.AppContextProvider;

/**
 * App-wide flags and values kept in shared preferences. Calorie goal values live in the
 * "Calories_Weight" file, which several screens also read directly.
 */
public final class SharedPreferencesHelper {
    private static final String PREFS_NAME = "FB_Preferences";
    private static final String CALORIES_PREFS_NAME = "Calories_Weight";

    private static final String KEY_HAS_FILLED_EXERCISES = "has_filled_exercises";
    private static final String KEY_GOALS = "goals";
    private static final String KEY_USE_GOOGLE_FIT = "use_google_fit";
    private static final String KEY_GOOGLE_FIT_CLOSE = "google_fit_close";
    private static final String KEY_SHOW_STEP_COUNTING_PROMPT = "show_step_counting_prompt";
    private static final String KEY_SHOW_NOTIFICATION_PROMPT = "show_notification_prompt";
    private static final String KEY_SEEN_CURRICULUMS_SCREEN = "seen_curriculums_screen";
    private static final String KEY_CALORIES_GAIN_LOSE_WEIGHT = "calorie_gain_lose_weight";
    private static final String KEY_CALORIES_PER_WEEK = "calories_per_week";

    private SharedPreferencesHelper() {
    }

    private static SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences caloriesPrefs() {
        return AppContextProvider.getContext().getSharedPreferences(CALORIES_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Whether the bundled exercises have been loaded into the database. */
    public static boolean hasFilledExercises() {
        return prefs().getBoolean(KEY_HAS_FILLED_EXERCISES, false);
    }

    public static void setHasFilledExercises(boolean filled) {
        putBoolean(KEY_HAS_FILLED_EXERCISES, filled);
    }

    /** The cached goals as JSON; an empty JSON object when none are cached. */
    public static String getGoals() {
        return prefs().getString(KEY_GOALS, "{}");
    }

    public static void setGoals(String goalsJson) {
        prefs().edit().putString(KEY_GOALS, goalsJson).apply();
    }

    /** Whether steps are counted through Google Fit instead of the phone's sensors. */
    public static boolean getUseGoogleFit() {
        return prefs().getBoolean(KEY_USE_GOOGLE_FIT, false);
    }

    public static void setUseGoogleFit(boolean useGoogleFit) {
        putBoolean(KEY_USE_GOOGLE_FIT, useGoogleFit);
    }

    /** Whether the user has ever made a Google Fit step counting choice. */
    public static boolean getGoogleFitSettings() {
        return prefs().contains(KEY_USE_GOOGLE_FIT);
    }

    /** Whether the user closed the Google Fit prompt in the food diary. */
    public static boolean getGoogleFitClose() {
        return prefs().getBoolean(KEY_GOOGLE_FIT_CLOSE, false);
    }

    public static void setGoogleFitClose(boolean closed) {
        putBoolean(KEY_GOOGLE_FIT_CLOSE, closed);
    }

    public static boolean isShowStepCountingPromptEnabled() {
        return prefs().getBoolean(KEY_SHOW_STEP_COUNTING_PROMPT, true);
    }

    public static void setShowStepCountingPromptEnabled(boolean enabled) {
        putBoolean(KEY_SHOW_STEP_COUNTING_PROMPT, enabled);
    }

    public static boolean isShowNotificationPromptEnabled() {
        return prefs().getBoolean(KEY_SHOW_NOTIFICATION_PROMPT, true);
    }

    public static void setShowNotificationPromptEnabled(boolean enabled) {
        putBoolean(KEY_SHOW_NOTIFICATION_PROMPT, enabled);
    }

    public static boolean hasUserAlreadySeenCurriculumsScreen() {
        return prefs().getBoolean(KEY_SEEN_CURRICULUMS_SCREEN, false);
    }

    public static void setAlreadySeenCurriculumsScreen(boolean seen) {
        putBoolean(KEY_SEEN_CURRICULUMS_SCREEN, seen);
    }

    /** The weight the user wants to gain or lose, in kilograms; 0 when not set. */
    public static float getCaloriesGainLossWeight() {
        return caloriesPrefs().getFloat(KEY_CALORIES_GAIN_LOSE_WEIGHT, 0f);
    }

    public static void setCaloriesGainLoseWeight(float weight) {
        caloriesPrefs().edit().putFloat(KEY_CALORIES_GAIN_LOSE_WEIGHT, weight).apply();
    }

    /** The planned weekly weight change (negative for a loss), or defaultValue when not set. */
    public static float getCaloriesPerWeek(float defaultValue) {
        return caloriesPrefs().getFloat(KEY_CALORIES_PER_WEEK, defaultValue);
    }

    public static void setCaloriesPerWeek(float perWeek) {
        caloriesPrefs().edit().putFloat(KEY_CALORIES_PER_WEEK, perWeek).apply();
    }

    /** Whether the fixed/flexible dosage tutorial of the medicine list has been shown. */
    public static final class FixedFlexibleTutorialStorage {
        private static final String KEY = "fixed_flexible_tutorial_completed";

        private FixedFlexibleTutorialStorage() {
        }

        public static boolean hasAlreadyCompletedTutorial() {
            return prefs().getBoolean(KEY, false);
        }

        public static void setHasAlreadyCompletedTutorial(boolean completed) {
            putBoolean(KEY, completed);
        }
    }

    /** Whether the user has seen the fixed/flexible dosage choice. */
    public static final class FixedFlexibleDosageStorage {
        private static final String KEY = "fixed_flexible_dosage_seen";

        private FixedFlexibleDosageStorage() {
        }

        public static boolean hasSeenFixedFlexibleDosage() {
            return prefs().getBoolean(KEY, false);
        }

        public static void setHasSeenFixedFlexibleDosage(boolean seen) {
            putBoolean(KEY, seen);
        }
    }
}
