// Stand-in for the Samsung Motion SDK (com.samsung.android.sdk.motion), a small local replacement: a vendor jar no registry serves. It reports the device as unsupported.
package com.samsung.android.sdk;

/** Thrown when the device or its vendor does not support the SDK. */
public class SsdkUnsupportedException extends Exception {
    public static final int VENDOR_NOT_SUPPORTED = 0;
    public static final int DEVICE_NOT_SUPPORTED = 1;

    private final int type;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
