package com.tellalio.android.argus.main_menu.launch

/**
 * Interface class including methods which extract legacy data from shared-preferences
 */
interface LegacyPrefs {

    /**
     * Read username used in legacy builds
     */
    fun accountUsername(): String?

    /**
     * Remove username after read it
     */
    fun clearUsername()

    /**
     * Read id used in legacy build
     */
    fun userId(): String?

    /**
     * Read token used in legacy build
     */
    fun userToken(): String?
}
