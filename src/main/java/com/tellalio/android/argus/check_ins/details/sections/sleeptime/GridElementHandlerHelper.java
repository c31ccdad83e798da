package com.tellalio.android.argus.check_ins.details.sections.sleeptime;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.sanitizers.SleepTimeCheckInSanitizer;
import com.tellalio.android.argus.check_ins.timeline.formatters.HourAndMinutesDurationFormatter;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Reads the sleep report: the values (other than the main check-in properties) of the first sleep
 * report check-in.
 */
public class GridElementHandlerHelper {

    /** The report values, or null when there is no sleep report check-in. */
    public Map<String, Object> getSleepReport(List<? extends ICheckIn> checkIns) {
        if (checkIns != null) {
            for (ICheckIn checkIn : checkIns) {
                if (checkIn != null && checkIn.isTypeOf(SleepTimeCheckInSanitizer.SLEEP_REPORT_TYPE)) {
                    return checkIn.getSecondaryValues();
                }
            }
        }
        return null;
    }

    /** The number stored under the key, or null. */
    public Number getNumber(List<? extends ICheckIn> checkIns, String key) {
        Map<String, Object> report = getSleepReport(checkIns);
        Object value = report != null ? report.get(key) : null;
        return value instanceof Number ? (Number) value : null;
    }

    /** A duration in seconds as hours and minutes. */
    public String formatDuration(Number seconds) {
        return String.valueOf(new HourAndMinutesDurationFormatter().format(seconds));
    }

    /** A timestamp in milliseconds as a local time of day. */
    public String formatTime(Number timestamp) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(timestamp.longValue()));
    }
}
