/*
 * Builds identifying HTTP headers for API requests from package info, a device id service and
 * device information. Missing pieces lead to an omitted or empty header rather than a failure.
 */
package com.tellalio.android.argus.api

import android.content.Context
import android.content.pm.PackageInfo

import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.DeviceIdService
import com.tellalio.android.argus.utils.DeviceIdServiceImpl
import com.tellalio.android.argus.utils.DeviceInformation
import com.tellalio.android.argus.utils.Log

import okhttp3.Headers

/**
 * Default implementation of {@link HeadersFactory} which creates the following
 * headers.
 * <p>
 * <ul>
 *   <li>X-Client-ID</li>
 *   <li>X-Device-UUID</li>
 *   <li>X-Client-Version</li>
 *   <li>X-Device-Model</li>
 *   <li>X-Device-Hardware</li>
 *   <li>X-Device-Name</li>
 * </ul>
 */
class HeadersFactoryImpl @JvmOverloads constructor(
        private val deviceIdService: DeviceIdService = DeviceIdServiceImpl(),
        private val context: Context = AppContextProvider.getContext()
) : HeadersFactory {

    /**
     * Reads package and device info anew on each call, so every Headers object reflects current
     * values; the client id header is a fixed string.
     */
    fun create(): Headers {
        val builder = Headers.Builder()
        val packageInfo = extractPackageInfo()
        val deviceInfo = DeviceInformation.getInstance()

        API.addHeader(builder, HTTP_HEADER_X_CLIENT_ID, "com.skyhealth.fitnessbuddyandroidfree")
        val deviceUid = deviceIdService.uuid

        // The UUID header is left out entirely when the service returns null or empty, rather than
        // being sent blank.
        if (!deviceUid.isNullOrEmpty()) {
            API.addHeader(builder, HTTP_HEADER_X_DEVICE_UUID, deviceUid)
        }

        // A failed package lookup gives a null PackageInfo, and the version header is then sent as
        // an empty string.
        API.addHeader(builder, HTTP_HEADER_X_CLIENT_VERSION, packageInfo?.versionName ?: "")
        API.addHeader(builder, HTTP_HEADER_X_DEVICE_MODEL, deviceInfo.deviceModel)
        API.addHeader(builder, HTTP_HEADER_X_DEVICE_HARDWARE, deviceInfo.deviceHardware)
        API.addHeader(builder, HTTP_HEADER_X_DEVICE_NAME, deviceInfo.deviceName)

        return builder.build()
    }

    /**
     * Catches any Throwable, including a null packageManager failing the !! check, logs it and
     * returns null so that header building continues.
     */
    private fun extractPackageInfo(): PackageInfo? {
        return try {
            context.packageManager!!.getPackageInfo(context.packageName, 0)
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "Could not extract version from package name!", e)
            null
        }
    }

    companion object {
        private const val LOG_TAG = "HeadersFactoryImpl"

        private const val HTTP_HEADER_APPS_FLYER_ID = "appsflyerid"
        private const val HTTP_HEADER_X_CLIENT_ID = "X-Client-ID"
        private const val HTTP_HEADER_X_DEVICE_UUID = "X-Device-UUID"
        private const val HTTP_HEADER_X_CLIENT_VERSION = "X-Client-Version"
        private const val HTTP_HEADER_X_DEVICE_MODEL = "X-Device-Model"
        private const val HTTP_HEADER_X_DEVICE_HARDWARE = "X-Device-Hardware"
        private const val HTTP_HEADER_X_DEVICE_NAME = "X-Device-Name"
    }
}
