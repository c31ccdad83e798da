/*
 * Gives one shared instance that reads the device name, model and hardware from the platform's
 * Build fields.
 */
package com.tellalio.android.argus.utils;

import android.os.Build;

/**
 * Describes the device for API headers and support e-mails.
 */
public final class DeviceInformation {
    private static final DeviceInformation INSTANCE = new DeviceInformation();

    private DeviceInformation() {
    }

    public static DeviceInformation getInstance() {
        return INSTANCE;
    }

    /** Manufacturer and model, e.g. "Google Pixel 7". */
    public String getDeviceName() {
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        // With no model, the manufacturer is returned as is, which may itself be null.
        if (model == null) {
            return manufacturer;
        }
        // The prefix test ignores case: model "ABC 5" with manufacturer "abc" gives "ABC 5", while
        // model "Z9" gives "abc Z9".
        if (manufacturer == null || model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceHardware() {
        return Build.HARDWARE;
    }
}
