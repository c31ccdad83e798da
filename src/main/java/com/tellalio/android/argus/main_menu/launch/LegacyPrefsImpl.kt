package com.tellalio.android.argus.main_menu.launch

import android.content.Context
import android.content.SharedPreferences

/**
 * Implementation of [LegacyPrefs] interface. This class is responsible for getting access to legacy
 * shared preferences
 */
class LegacyPrefsImpl(context: Context) : LegacyPrefs {

    /**
     * These names must match what the legacy build wrote, otherwise its data is never found.
     */
    companion object {
        /**
         * Name of the [SharedPreferences] from legacy build
         */
        const val LEGACY_PREFS = "FB_Pref"

        /**
         * Key (used in legacy prefs) which is used for getting saved token
         */
        const val ACCOUNT_TOKEN = "account.token"

        /**
         * Key (used in legacy prefs) which is used for getting saved username
         */
        const val ACCOUNT_USERNAME = "account.username"

        /**
         * Key (used in legacy prefs) which is used for getting saved user id
         */
        const val ACCOUNT_USER_ID = "account.userid"
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val prefs = context.getSharedPreferences(LEGACY_PREFS, Context.MODE_PRIVATE)

    override fun clearUsername() {
        // apply persists asynchronously, but reads through this instance see the removal
        // immediately.
        prefs.edit().remove(ACCOUNT_USERNAME).apply()
    }

    override fun userId(): String? = prefs.getString(ACCOUNT_USER_ID, null)

    override fun userToken(): String? = prefs.getString(ACCOUNT_TOKEN, null)

    override fun accountUsername(): String? = prefs.getString(ACCOUNT_USERNAME, null)
}
