/*
 * The dp and px values scale by the system display density and truncate, so at density 2.75, 10.px
 * gives 27.
 */
@file:JvmName("ExtenionsKt")

package com.tellalio.android.argus.extensions

import android.content.res.Resources
import androidx.appcompat.widget.Toolbar

fun Toolbar.setupFinishableBack() {
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
}

val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
