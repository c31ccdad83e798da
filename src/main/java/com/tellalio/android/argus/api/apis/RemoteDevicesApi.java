package com.tellalio.android.argus.api.apis;

/**
 * Remote devices (measuring devices linked to the account); no calls are made through it yet.
 */
public interface RemoteDevicesApi {
}
