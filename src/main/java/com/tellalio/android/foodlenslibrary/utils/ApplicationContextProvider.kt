package com.tellalio.android.foodlenslibrary.utils

import android.content.Context
import com.tellalio.android.argus.utils.AppContextProvider

/**
 * The application context of the food lens module: the one given to FoodLens.init, else the
 * app's.
 */
object ApplicationContextProvider {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getApplicationContext(): Context = context ?: AppContextProvider.getContext()
}
