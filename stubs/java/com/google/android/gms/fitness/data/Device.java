// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.data;

import android.content.Context;
import android.os.Build;

/** The device that recorded data. */
public final class Device {
    public static final int TYPE_PHONE = 1;

    private final String manufacturer;
    private final String model;
    private final int type;

    public Device(String manufacturer, String model, int type) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.type = type;
    }

    public static Device getLocalDevice(Context context) {
        return new Device(Build.MANUFACTURER, Build.MODEL, TYPE_PHONE);
    }

    @Override
    public String toString() {
        return "Device{" + manufacturer + ":" + model + ":" + type + "}";
    }
}
