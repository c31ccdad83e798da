/*
 * Build.VERSION checks that callers use to branch on the platform level.
 */
package com.tellalio.android.argus.utils

import android.os.Build

/**
 * Android 10 and above
 */
fun is10OrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun isBelowMarshmallow() = false
