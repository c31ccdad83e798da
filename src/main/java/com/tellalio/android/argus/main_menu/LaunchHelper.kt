/*
 * Returns the launcher class that the running BaseApplication names, falling back to
 * LaunchActivity when the context is another type or that class is null.
 */
package com.tellalio.android.argus.main_menu

import com.tellalio.android.BaseApplication
import com.tellalio.android.argus.main_menu.launch.LaunchActivity
import com.tellalio.android.argus.utils.AppContextProvider

/**
 * Names the activity the app starts with.
 */
object LaunchHelper {
    @JvmStatic
    fun getLauncherClass(): Class<*> =
        (AppContextProvider.getContext() as? BaseApplication)?.launcherClass ?: LaunchActivity::class.java
}
