/*
 * Resolves string resource ids through the application context from AppContextProvider.
 */
package com.tellalio.android.argus.check_ins

import com.tellalio.android.argus.utils.AppContextProvider

class StringProvider {
    companion object {
        fun getString(stringId: Int): String = AppContextProvider.getContext().getString(stringId)
    }
}
