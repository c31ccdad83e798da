/*
 * Keeps every LegacyDbDetector flag as a boolean in the private preferences file named by
 * LEGACY_PREFS. Each getter returns false when its key is absent, and each setter writes its key
 * with commit. hasLegacyDb works differently: it checks only that CURRENT_DB_VERSION exists, a key
 * this class never writes.
 */
package com.tellalio.android.argus.legacy

import android.content.Context
import android.content.SharedPreferences

class LegacyDbDetectorImpl(private val context: Context): LegacyDbDetector {

    override val welcomePopDisplayValue: Boolean
        get() = prefs.getBoolean(WELCOME_POPUP_DISPLAYED, false)

    override fun isWelcomepopupDisplayed(isDisplayed: Boolean) {
        // commit writes to disk synchronously on the calling thread before returning, here and in
        // every setter below.
        prefs.edit().putBoolean(WELCOME_POPUP_DISPLAYED, isDisplayed).commit()
    }

    override fun manualMigrationCompleted(): Boolean {
        return prefs.getBoolean(MANUAL_MIGRATION_COMPLETED, false)
    }

    override fun setManualMigrationCompleted(completed: Boolean) {
        prefs.edit().putBoolean(MANUAL_MIGRATION_COMPLETED, completed).commit()
    }

    override fun shouldSeeMissingLogsMessage(): Boolean {
        return prefs.getBoolean(SHOW_MISSING_LOGS_MESSAGE, false)
    }

    override fun setShouldSeeMissingLogsMessage(show: Boolean) {
        prefs.edit().putBoolean(SHOW_MISSING_LOGS_MESSAGE, show).commit()
    }

    override fun setStartTutorial(show: Boolean) {
        prefs.edit().putBoolean(SHOW_TUTORIAL_AUTOMATICALLY, show).commit()
    }

    override fun shouldStartTutorial(): Boolean {
        return prefs.getBoolean(SHOW_TUTORIAL_AUTOMATICALLY, false)
    }

    override fun showAutomaticMigrationView(): Boolean {
        return prefs.getBoolean(SHOW_AUTOMATIC_MIGRATION, false)
    }

    override fun setShowAutomaticMigrationView(show: Boolean) {
        prefs.edit().putBoolean(SHOW_AUTOMATIC_MIGRATION, show).commit()
    }

    override fun showWelcomeView(): Boolean {
        return prefs.getBoolean(SHOW_WELCOME, false)
    }

    override fun setShowWelcomeView(show: Boolean) {
        prefs.edit().putBoolean(SHOW_WELCOME, show).commit()
    }

    override fun hasLegacyDb(): Boolean {
        // Presence alone counts, so a stored value of any type, including zero, makes this true.
        return prefs.contains(CURRENT_DB_VERSION)
    }

    /**
     * Looked up on each access; Android returns the same cached instance for a given file name
     * within the process.
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(LEGACY_PREFS, Context.MODE_PRIVATE)

    companion object {
        const val PREF = "FB_Preferences"
        const val WELCOME_POPUP_DISPLAYED = "welcome_popup_displayed"
        const val MANUAL_MIGRATION_COMPLETED = "manual_migration_completed"

        const val CURRENT_DB_VERSION = "currentDBVersion"
        const val LEGACY_PREFS = "FB_Pref"
        const val SHOW_MISSING_LOGS_MESSAGE = "show_missing_logs"
        const val SHOW_TUTORIAL_AUTOMATICALLY = "show_tutorial"
        const val SHOW_AUTOMATIC_MIGRATION = "showAutomaticMigration"
        const val SHOW_WELCOME = "showWelcomePopup"
    }
}
