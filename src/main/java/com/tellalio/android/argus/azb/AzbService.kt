package com.tellalio.android.argus.azb

import io.reactivex.Single

/** The app's remote settings (JSON), as set for an app version. */
interface AzbService {
    fun getAppSettingsJson(versionCode: String): Single<String>
}
