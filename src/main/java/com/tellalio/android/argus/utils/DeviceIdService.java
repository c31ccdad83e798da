package com.tellalio.android.argus.utils;

/**
 * Gives an identifier of this device, sent with API requests.
 */
public interface DeviceIdService {
    String getUUID();
}
