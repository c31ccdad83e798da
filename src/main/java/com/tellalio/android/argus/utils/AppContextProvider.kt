package com.tellalio.android.argus.utils

import android.content.Context

/**
 * Holds the application context, set once when the application starts, for code that has no
 * context of its own.
 */
object AppContextProvider {
    private lateinit var appContext: Context

    @JvmStatic
    fun getContext(): Context = appContext

    /** Keeps the application context of [context], so no activity is held. */
    @JvmStatic
    fun setContext(context: Context) {
        appContext = context.applicationContext ?: context
    }

    val context: Context
        @JvmName("currentContext") get() = appContext
}
