/*
 * Declares a store of flags about a legacy database and the one-time screens tied to it, such as
 * the welcome popup, manual and automatic migration, the missing-logs message and the tutorial,
 * mostly as getter and setter pairs.
 */
package com.tellalio.android.argus.legacy

interface LegacyDbDetector {

    val welcomePopDisplayValue: Boolean

    fun hasLegacyDb(): Boolean

    fun isWelcomepopupDisplayed(isDisplayed: Boolean)

    fun manualMigrationCompleted(): Boolean

    fun setManualMigrationCompleted(completed: Boolean)

    fun shouldSeeMissingLogsMessage(): Boolean

    fun setShouldSeeMissingLogsMessage(show: Boolean)

    fun setStartTutorial(show: Boolean)

    fun shouldStartTutorial(): Boolean

    fun showAutomaticMigrationView(): Boolean

    fun setShowAutomaticMigrationView(show: Boolean)

    fun showWelcomeView(): Boolean

    fun setShowWelcomeView(show: Boolean)
}
