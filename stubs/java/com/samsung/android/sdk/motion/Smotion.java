// Stand-in for the Samsung Motion SDK (com.samsung.android.sdk.motion), a small local replacement: a vendor jar no registry serves. It reports the device as unsupported.
package com.samsung.android.sdk.motion;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

/** The motion SDK entry point; on this (non-Samsung) build nothing is supported. */
public class Smotion {

    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Samsung Motion SDK is not available on this device",
                SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
