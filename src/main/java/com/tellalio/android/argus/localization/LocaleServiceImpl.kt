/*
 * Reads the default locale and sets it from a string resource.
 */
package com.tellalio.android.argus.localization

import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.utils.getString
import java.util.Locale

class LocaleServiceImpl(

) : LocaleService {
    override fun getLocale(): Locale {
        return Locale.getDefault()
    }

    override fun initDefaultLocaleFromResources() {
        val locale = getString(R.string.locale)
        // en-US gives language en and country US; a value without a hyphen makes the destructuring
        // throw.
        val (language, country) = locale.split("[-]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        Locale.setDefault(Locale(language, country))
    }
}
