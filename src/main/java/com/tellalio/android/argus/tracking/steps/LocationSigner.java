package com.tellalio.android.argus.tracking.steps;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs recorded locations with the user's access token, so the server can tell them from
 * forged ones: HMAC-SHA256 of "timestamp,latitude,longitude", as hex.
 */
public class LocationSigner {

    /** The signature, or null without a token or when signing fails. */
    public String signLocations(long timestamp, double latitude, double longitude, String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(accessToken.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String message = String.format(Locale.US, "%d,%.6f,%.6f", timestamp, latitude, longitude);
            byte[] signature = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(signature.length * 2);
            for (byte b : signature) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
