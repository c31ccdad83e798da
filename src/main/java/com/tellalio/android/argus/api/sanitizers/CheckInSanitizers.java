package com.tellalio.android.argus.api.sanitizers;

import com.tellalio.android.argus.api.model.ICheckIn;

/**
 * Runs a check-in through the sanitizers of its type before it is sent.
 */
public final class CheckInSanitizers {

    private static final SleepTimeCheckInSanitizer SLEEP_TIME_SANITIZER = new SleepTimeCheckInSanitizer();

    private CheckInSanitizers() {
    }

    /** The check-in itself, or a corrected copy of it. */
    public static ICheckIn sanitizeCheckIn(ICheckIn checkIn) {
        return SLEEP_TIME_SANITIZER.sanitizeCheckIn(checkIn);
    }
}
