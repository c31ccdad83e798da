package com.tellalio.android.argus.premium;

/**
 * Told whether the server accepted an uploaded purchase receipt.
 */
public interface PremiumCallbackInterface {
    void success();

    void failure();
}
