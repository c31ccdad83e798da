package com.tellalio.android.argus

import android.content.Context
import android.content.SharedPreferences

import com.tellalio.android.AbstractFirstTimeLaunchController
import com.tellalio.android.argus.utils.AppContextProvider

//
// Controls the status of the screens that are launched on the first time
// when a user starts the app for the first time.
//

class FirstTimeLaunchController(private val context: Context) : AbstractFirstTimeLaunchController(context) {

    val PREF = "FB_Preferences"
    var preferences: SharedPreferences? = null

    /**
     * The flag goes to the app-wide "FB_Preferences" file, whatever context built this controller.
     * apply() writes asynchronously and reports no failure.
     */
    override fun remindMeLater() {
        preferences = AppContextProvider.getContext().getSharedPreferences(PREF, Context.MODE_PRIVATE)
        preferences!!.edit().putBoolean("remind_me_later", true).apply()
    }
}
