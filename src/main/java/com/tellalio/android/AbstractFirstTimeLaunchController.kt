package com.tellalio.android

import android.content.Context

/**
 * Controls the screens shown when the app starts for the first time. An app edition decides what
 * "remind me later" (skipping sign-in) remembers.
 */
abstract class AbstractFirstTimeLaunchController(protected val launchContext: Context) {
    abstract fun remindMeLater()
}
