package com.tellalio.android.argus.utils

import androidx.annotation.StringRes

// Use it in the places where context in the view can be null
fun getString(@StringRes res: Int): String {
    return AppContextProvider.getContext().getString(res)
}

// Use it in the places where context in the view can be null
fun getString(@StringRes res: Int, vararg formatArgs: Any?): String {
    // formatArgs are spread into the resource string's format placeholders in order.
    return AppContextProvider.getContext().getString(res, *formatArgs)
}
