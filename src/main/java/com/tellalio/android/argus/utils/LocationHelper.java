package com.tellalio.android.argus.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's most recent known location.
 */
public final class LocationHelper {
    private LocationHelper() {
    }

    /**
     * The newest last-known location of any enabled provider, or null when there is none or the
     * location permission is missing.
     */
    @SuppressLint("MissingPermission")
    public static Location getLatestLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location latest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                    latest = location;
                }
            }
        } catch (SecurityException e) {
            Log.w("LocationHelper", "No location permission", e);
        }
        return latest;
    }
}
