package com.tellalio.android.argus.api.sanitizers;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;

/**
 * Makes a sleep report ("sleepreport") consistent: start before end, duration (seconds) equal to
 * end minus start. A check-in that needs no change is returned as it is;
 * otherwise a corrected copy with the next version is returned.
 */
public class SleepTimeCheckInSanitizer {

    public static final String SLEEP_REPORT_TYPE = "sleepreport";

    public ICheckIn sanitizeCheckIn(ICheckIn checkIn) {
        if (checkIn == null || !checkIn.isTypeOf(SLEEP_REPORT_TYPE)
                || checkIn.getStart() == null || checkIn.getEnd() == null) {
            return checkIn;
        }
        long start = Math.min(checkIn.getStart(), checkIn.getEnd());
        long end = Math.max(checkIn.getStart(), checkIn.getEnd());
        double duration = (end - start) / 1000.0;
        Double currentDuration = checkIn.getDuration();
        if (start == checkIn.getStart() && currentDuration != null && currentDuration == duration) {
            return checkIn;
        }
        CheckIn sanitized = new CheckIn(checkIn.getPrimaryValues(), checkIn.getSecondaryValues());
        sanitized.setStart(start);
        sanitized.setEnd(end);
        sanitized.setDuration(duration);
        sanitized.setVersion(checkIn.getVersion() + 1);
        return sanitized;
    }
}
