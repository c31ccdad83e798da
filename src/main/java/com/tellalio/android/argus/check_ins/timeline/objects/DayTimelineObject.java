/*
 * Creates the disabled date header of the timeline, either for today or for the day of the last
 * check-in in a list. Each constructor formats the title as month and day and the subtitle as the
 * weekday, or as the year for dates before a cutoff eleven months back, and upper-cases both. It
 * then sets the id, the day number and the associated check-ins that the parent's getters return.
 * The formatters are instance fields, so they exist before the constructor body runs, and each
 * object sets its own time zone on them.
 */
package com.tellalio.android.argus.check_ins.timeline.objects;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.utils.datetime.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public class DayTimelineObject extends TitleSubtitleTimelineObject {
    /**
     * Uses the current time and the device's default time zone; the id and the day number both
     * come from the same day count, so they agree.
     */
    public DayTimelineObject() {
        TimeZone timeZone;
        long timestamp;
        long timestampInDays;

        timestamp = System.currentTimeMillis();

        //Get the time zone.
        timeZone = GregorianCalendar.getInstance().getTimeZone();
        //Count the timestamp in days.
        timestampInDays = DateUtils.countTimestampInDaysFromTimestampInMilliseconds(timestamp, DateTimeZone.forTimeZone(timeZone));
        mTimestampInDays = timestampInDays;

        mTitleFormatter.setTimeZone(timeZone);
        mSubtitleFormatter.setTimeZone(timeZone);

        subtitle = mSubtitleFormatter.format(new Date(timestamp)).toUpperCase(Locale.getDefault());
        title = mTitleFormatter.format(new Date(timestamp)).toUpperCase(Locale.getDefault());

        // With a null check-in this already builds "date:" plus the day count, the same string
        // newIdForTimestampInDays returns next, and it also sets checkIn to null.
        initialize("date:", String.valueOf(timestampInDays), null);

        objectId = newIdForTimestampInDays(timestampInDays);
        // An empty list matters here: left null, getAssociatedCheckIns would lazily return a list
        // holding the null check-in.
        checkIns = Collections.emptyList();
        checkIn = null;
    }

    public DayTimelineObject(List<ICheckIn> checkIns) {
        ICheckIn lastCheckIn;

        // A null list is treated as empty, which gives day 0, the id "date:0" and no title or
        // subtitle.
        if(checkIns == null) {
            checkIns = Collections.emptyList();
        }

        if(!checkIns.isEmpty()) {
            DateTimeZone dateTimeZone;
            TimeZone timeZone;
            Calendar calendar;
            long timestamp;

            // The last element decides the day, title and subtitle; the list is taken in the order
            // given and is not sorted here.
            lastCheckIn = checkIns.get(checkIns.size() - 1);
            mTimestampInDays = lastCheckIn.countTimestampInDays();

            timestamp = lastCheckIn.getTimeStamp();
            dateTimeZone = lastCheckIn.countDateTimeZone();
            //Get the time zone.
            timeZone = dateTimeZone != null ? dateTimeZone.toTimeZone() : null;

            // getInstance starts at the current moment in the default time zone, and the cutoff
            // below is computed in that zone even when the check-in has its own.
            calendar = GregorianCalendar.getInstance();
            //Fall back to the calendar's time zone if the check-in has none.
            timeZone = timeZone == null ? calendar.getTimeZone() : timeZone;

            //Start of the month eleven months ago; older check-ins show the year instead of the weekday.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Example: if now falls in June, the cutoff is midnight on the first of July of the
            // previous year; a check-in before that shows its year, a later one its weekday.
            calendar.add(Calendar.MONTH, -11);

            mTitleFormatter.setTimeZone(timeZone);
            mSubtitleFormatter.setTimeZone(timeZone);
            mSubtitleYearFormatter.setTimeZone(timeZone);

            if(timestamp < calendar.getTimeInMillis()) {
                subtitle = mSubtitleYearFormatter.format(new Date(timestamp)).toUpperCase(Locale.getDefault());
            }
            else {
                subtitle = mSubtitleFormatter.format(new Date(timestamp)).toUpperCase(Locale.getDefault());
            }

            title = mTitleFormatter.format(new Date(timestamp)).toUpperCase(Locale.getDefault());
        }
        else {
            lastCheckIn = null;
        }

        initialize("date:", String.valueOf(mTimestampInDays), null);

        // Replaces the id from initialize with the same format, so it stays "date:" plus the day
        // count.
        objectId = newIdForTimestampInDays(mTimestampInDays);
        // Stores the list after the null replacement, so getAssociatedCheckIns returns it as is
        // rather than wrapping checkIn.
        this.checkIns = checkIns;
        checkIn = lastCheckIn;
    }

    public static final String newIdForTimestampInDays(long timestampInDays) {
        StringBuilder builder;

        builder = new StringBuilder();
        builder.append("date:").append(timestampInDays);

        return builder.toString();
    }

    @Override
    public String getId() {
        return objectId;
    }

    @Override
    public String getType() {
        return "date";
    }

    @Override
    public String getSubtype() {
        return null;
    }

    @Override
    public long getTimestampInDays() {
        return mTimestampInDays;
    }

    /**
     * Returns 0 rather than any check-in time, while getTimestampInDays still reports the day.
     */
    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    private long mTimestampInDays;
    /**
     * Locale.US fixes English month and weekday names, which are then upper-cased with the default
     * locale, for example "MAR 05" and "TUESDAY".
     */
    private SimpleDateFormat mTitleFormatter = new SimpleDateFormat("MMM dd", Locale.US);
    private SimpleDateFormat mSubtitleFormatter = new SimpleDateFormat("cccc", Locale.US);
    private SimpleDateFormat mSubtitleYearFormatter = new SimpleDateFormat("yyyy", Locale.US);
}
