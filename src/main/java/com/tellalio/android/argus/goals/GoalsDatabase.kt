/*
 * Remembers per key whether a goal animation has already been shown. The flags live in a
 * SharedPreferences file named GoalsDatabase, reached through the lazily created instance.
 */
package com.tellalio.android.argus.goals

import android.content.Context
import android.content.SharedPreferences

import com.tellalio.android.argus.utils.AppContextProvider

/**
 * Storage for Goals metadata.
 */
class GoalsDatabase private constructor() {

    private val sharedPreferences: SharedPreferences = AppContextProvider.getContext().getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS)

    fun animationWasDisplayed(key: String): Boolean {
        // Keys never written read as false, so an animation counts as not displayed until
        // setAnimation stores true.
        return sharedPreferences.getBoolean(buildAnimationKey(key), false)
    }

    fun setAnimation(key: String, wasDisplayed: Boolean) {
        sharedPreferences.edit().putBoolean(buildAnimationKey(key), wasDisplayed).apply()
    }

    private fun buildAnimationKey(rawKey: String): String {
        // For example, the key "steps" is stored as "steps_animation".
        return rawKey + ANIMATION_KEY_SUFFIX
    }

    companion object {
        private const val PREF_NAME = "GoalsDatabase"
        private const val ANIMATION_KEY_SUFFIX = "_animation"

        private var mInstance: GoalsDatabase? = null

        @JvmStatic
        val instance: GoalsDatabase
            get() {
                if (mInstance == null) {
                    // Created on the first access to instance. Later accesses return the same
                    // object.
                    mInstance = GoalsDatabase()
                }
                return mInstance!!
            }
    }
}
