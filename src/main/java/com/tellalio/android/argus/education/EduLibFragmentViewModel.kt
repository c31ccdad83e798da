/*
 * Checks on each resume whether the library's welcome dialog is still due, using a flag in private
 * preferences. It raises a LiveData signal at most once per preferences store.
 */
package com.tellalio.android.argus.education

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.tellalio.android.argus.utils.framework.DisposableViewModel

/**
 * The education library screen: asks for the welcome dialog the first time the library is shown.
 */
class EduLibFragmentViewModel(application: Application) : DisposableViewModel(application), LifecycleObserver {

    val showWelcomeDialogLiveData = MutableLiveData<Any>()

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Runs only once the view model is added as an observer of a lifecycle; every resume re-checks
     * the flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!preferences.getBoolean(KEY_WELCOME_SHOWN, false)) {
            // The flag is written before the signal, so a second resume, even before the
            // asynchronous apply finishes, already reads it as set.
            preferences.edit().putBoolean(KEY_WELCOME_SHOWN, true).apply()
            showWelcomeDialogLiveData.value = Any()
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "education_library"
        private const val KEY_WELCOME_SHOWN = "welcome_dialog_shown"
    }
}
