/*
 * Returns Settings.Secure.ANDROID_ID as the device identifier, using a Context that defaults to
 * AppContextProvider's.
 */
package com.tellalio.android.argus.utils

import android.content.Context
import android.provider.Settings

class DeviceIdServiceImpl(
    val context: Context = AppContextProvider.getContext()
) : DeviceIdService {
    override fun getUUID(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
