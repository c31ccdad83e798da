/*
 * Requests app settings for a fixed package name and the caller's version code, and emits the
 * response body as raw text in a Single.
 */
package com.tellalio.android.argus.azb

import com.tellalio.android.argus.api.ApiProvider

import io.reactivex.Single

class AzbServiceImpl : AzbService {

    override fun getAppSettingsJson(versionCode: String): Single<String> {
        val packageName = "com.skyhealth.fitnessbuddyandroidfree"
        return ApiProvider.APP_SETTINGS_API.getAppSettings(
            packageName,
            versionCode
        )
            .map { it.string() }
    }
}
