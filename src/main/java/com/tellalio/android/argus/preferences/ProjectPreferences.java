package com.tellalio.android.argus.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Account and reminder preferences, kept in the "GB_Preferences" file.
 */
public class ProjectPreferences {
    public static final String PREF = "GB_Preferences";

    private static final String KEY_REMINDER_TIME = "reminder_time";
    private static final String KEY_HAVE_PROMO_CODE = "have_promo_code";
    private static final String KEY_USER_CREATED_ACCOUNT_OR_LOGGED_IN = "user_created_account_or_logged_in";
    private static final String KEY_FREE_INSIGHT_REPORT = "free_insight_report_set";
    private static final String KEY_REPORTS_FROM_DATE = "reports_from_date";
    private static final String KEY_REPORTS_TO_DATE = "reports_to_date";
    private static final String KEY_PROGRAM_DIALOG = "program_dialog";

    private static final long MONTH_IN_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final SharedPreferences prefs;

    public ProjectPreferences(Context context) {
        prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public boolean containsReminderTime() {
        return prefs.contains(KEY_REMINDER_TIME);
    }

    /** The daily reminder time as "H:m AM/PM", or an empty string when none is set. */
    public String getReminderTime() {
        return prefs.getString(KEY_REMINDER_TIME, "");
    }

    public void setReminderTime(String reminderTime) {
        prefs.edit().putString(KEY_REMINDER_TIME, reminderTime).apply();
    }

    public void setHavePromoCode(boolean havePromoCode) {
        prefs.edit().putBoolean(KEY_HAVE_PROMO_CODE, havePromoCode).apply();
    }

    public void setUserCreatedAnAccountOrLoggedIn(boolean value) {
        prefs.edit().putBoolean(KEY_USER_CREATED_ACCOUNT_OR_LOGGED_IN, value).apply();
    }

    /** Whether the free insight report offer has already been shown. */
    public boolean isSetFreeInsightReport() {
        return prefs.getBoolean(KEY_FREE_INSIGHT_REPORT, false);
    }

    public void setSetFreeInsightReport(boolean value) {
        prefs.edit().putBoolean(KEY_FREE_INSIGHT_REPORT, value).apply();
    }

    /** Start of the report period in milliseconds; a month ago when not set. */
    public long getReportsFromDate() {
        return prefs.getLong(KEY_REPORTS_FROM_DATE, System.currentTimeMillis() - MONTH_IN_MILLIS);
    }

    public void setReportsFromDate(long timestamp) {
        prefs.edit().putLong(KEY_REPORTS_FROM_DATE, timestamp).apply();
    }

    /** End of the report period in milliseconds; now when not set. */
    public long getReportsToDate() {
        return prefs.getLong(KEY_REPORTS_TO_DATE, System.currentTimeMillis());
    }

    public void setReportsToDate(long timestamp) {
        prefs.edit().putLong(KEY_REPORTS_TO_DATE, timestamp).apply();
    }

    /** Records that the workout program dialog has been shown. */
    public void setProgramDialog(boolean shown) {
        prefs.edit().putBoolean(KEY_PROGRAM_DIALOG, shown).apply();
    }
}
