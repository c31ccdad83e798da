package com.tellalio.android.argus.utils.datetime;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalio.android.argus.api.model.ICheckIn;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Date and time helpers. Unless a zone is given, days are counted in the device's time zone. A
 * "timestamp in days" is the number of days since 1970-01-01 of the local date.
 */
public final class DateUtils {
    public static final long HOUR_IN_MILISECONDS = 60L * 60 * 1000;
    public static final long DAY_IN_MILLISECONDS = 24 * HOUR_IN_MILISECONDS;

    /** Keys of the time zone description made by {@link #getTimeZoneValue(String)}. */
    public static final String TIME_ZONE_NAME = "name";
    public static final String TIME_ZONE_OFFSET_SECONDS = "offset_seconds";

    private static final String NE_LOG_DATE_KEY = "NELogDate";

    private DateUtils() {
    }

    // ----- days since the epoch

    public static long countTimestampInDaysFromTimestampInMilliseconds(long timestamp) {
        return countTimestampInDaysFromTimestampInMilliseconds(timestamp, (TimeZone) null);
    }

    public static long countTimestampInDaysFromTimestampInMilliseconds(long timestamp, DateTimeZone zone) {
        DateTimeZone dateTimeZone = zone != null ? zone : DateTimeZone.getDefault();
        return Math.floorDiv(timestamp + dateTimeZone.getOffset(timestamp), DAY_IN_MILLISECONDS);
    }

    public static long countTimestampInDaysFromTimestampInMilliseconds(long timestamp, TimeZone zone) {
        TimeZone timeZone = zone != null ? zone : TimeZone.getDefault();
        return Math.floorDiv(timestamp + timeZone.getOffset(timestamp), DAY_IN_MILLISECONDS);
    }

    /** The local midnight that starts the given day. */
    public static long countTimestampInMillisecondsFromTimestampInDays(long timestampInDays) {
        long utcMidnight = timestampInDays * DAY_IN_MILLISECONDS;
        return utcMidnight - TimeZone.getDefault().getOffset(utcMidnight);
    }

    public static long countTimestampInMillisecondsFromTimestampInDays(int timestampInDays) {
        return countTimestampInMillisecondsFromTimestampInDays((long) timestampInDays);
    }

    // ----- start and end of days and weeks

    public static Date resetTimeInDate(Date date) {
        return resetTimeInDate(date, TimeZone.getDefault());
    }

    /** Midnight at the start of the date's day in the given zone. */
    public static Date resetTimeInDate(Date date, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(timeZone != null ? timeZone : TimeZone.getDefault());
        calendar.setTime(date);
        clearTime(calendar);
        return calendar.getTime();
    }

    public static Long resetTimeInDate(Long timestamp) {
        return timestamp == null ? null : resetTimeInDate(new Date(timestamp)).getTime();
    }

    /** The last millisecond of the date's day. */
    public static Date resetToDate(Date date) {
        return new Date(resetTimeInDate(addDays(date, 1)).getTime() - 1);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static long getTodaysMidnightTimestamp() {
        return resetTimeInDate(new Date()).getTime();
    }

    public static long getTommorowsMidnightTimestamp() {
        return resetTimeInDate(addDays(new Date(), 1)).getTime();
    }

    /** Midnight of the first day of the date's week, as the device's locale counts weeks. */
    public static Date getStartOfTheWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        clearTime(calendar);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        if (calendar.getTime().after(date)) {
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
        }
        return calendar.getTime();
    }

    /** Midnight of the Monday of the date's week (ISO weeks, computed with Joda-Time). */
    public static Date getStartOfTheWeekYodaTime(Date date) {
        return new org.joda.time.DateTime(date).withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay().toDate();
    }

    public static Date nextWeek(Date date) {
        return addDays(date, 7);
    }

    public static Date weekAfter(Date date) {
        return addDays(date, 7);
    }

    public static Date weekBefore(Date date) {
        return addDays(date, -7);
    }

    public static boolean isSameDay(Date first, Date second) {
        return resetTimeInDate(first).equals(resetTimeInDate(second));
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isToday(Long timestamp) {
        return timestamp != null && isToday(new Date(timestamp));
    }

    // ----- conversions

    public static LocalDate convertToThreeTenLocalDate(Date date) {
        return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static LocalDate convertToThreeTenLocalDate(Long timestamp) {
        return convertToThreeTenLocalDate(new Date(timestamp));
    }

    /** Local midnight of the date. */
    public static Date convertToDate(LocalDate date) {
        return DateTimeUtils.toDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** The date shifted by the device's UTC offset, so its local fields show the UTC time. */
    public static Date convertToUTC(Date date, Context context) {
        return new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime()));
    }

    /** The zone the check-in was made in. */
    public static TimeZone establishTimeZone(ICheckIn checkIn) {
        return checkIn.countDateTimeZone().toTimeZone();
    }

    // ----- time zone descriptions

    public static String getLocalTimeZoneName() {
        return TimeZone.getDefault().getID();
    }

    /** The zone's id and its current UTC offset in seconds. */
    public static HashMap<String, Object> getTimeZoneValue(String timeZoneName) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneName);
        HashMap<String, Object> value = new HashMap<>();
        value.put(TIME_ZONE_NAME, timeZone.getID());
        value.put(TIME_ZONE_OFFSET_SECONDS, timeZone.getOffset(System.currentTimeMillis()) / 1000);
        return value;
    }

    public static long getTimeZoneSeconds(Map<String, Object> timeZoneValue) {
        Object seconds = timeZoneValue != null ? timeZoneValue.get(TIME_ZONE_OFFSET_SECONDS) : null;
        return seconds instanceof Number ? ((Number) seconds).longValue() : 0L;
    }

    // ----- formatting

    public static String getFormatedDateString(Date date, String pattern) {
        return getFormattedDateString(date, pattern);
    }

    public static String getFormattedDateString(Date date, String pattern) {
        return getFormattedDateString(date, pattern, (String) null);
    }

    /** The date in the given zone, or the device's zone for null; null for no date. */
    public static String getFormattedDateString(Date date, String pattern, String timeZoneName) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZoneName != null ? TimeZone.getTimeZone(timeZoneName) : TimeZone.getDefault());
        return format.format(date);
    }

    /** Formats in the zone of a description made by {@link #getTimeZoneValue(String)}. */
    public static String getFormattedDateString(Date date, String pattern, Map<String, Object> timeZoneValue) {
        Object name = timeZoneValue != null ? timeZoneValue.get(TIME_ZONE_NAME) : null;
        return getFormattedDateString(date, pattern, name != null ? name.toString() : null);
    }

    public static String getDate(long timestamp, String pattern) {
        return getFormattedDateString(new Date(timestamp), pattern);
    }

    /** The week day name (for pattern "EEE") in the check-in's zone. */
    public static String getWeekDay(long timestamp, ICheckIn checkIn, String pattern) {
        return getFormattedDateString(new Date(timestamp), pattern, establishTimeZone(checkIn).getID());
    }

    /** The time of day, e.g. "6:30 PM", in the check-in's zone. */
    public static String getDateCurrentTimeZone(long timestamp, ICheckIn checkIn) {
        return getFormattedDateString(new Date(timestamp), "h:mm a", establishTimeZone(checkIn).getID());
    }

    /** A duration in seconds as "m:ss" or "h:mm:ss". */
    public static String getTimeString(int seconds) {
        return android.text.format.DateUtils.formatElapsedTime(seconds);
    }

    /** The full name of a month, 0 for January as in {@link Calendar#MONTH}. */
    public static String getFullMonthName(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.getTime());
    }

    /** "st", "nd", "rd" or "th" for the date's day of the month. */
    public static String suffixForDayInDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static java.text.DateFormat getSimpleLocaleHourWithTimeZoneFormat(Context context) {
        java.text.DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        format.setTimeZone(TimeZone.getDefault());
        return format;
    }

    // ----- fields

    public static int getHourOfADay(Date date) {
        return field(date, Calendar.HOUR_OF_DAY);
    }

    /** 1 for Sunday to 7 for Saturday, as in {@link Calendar#DAY_OF_WEEK}. */
    public static int getWeekDay(Date date) {
        return field(date, Calendar.DAY_OF_WEEK);
    }

    public static int getMonthDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    /** 0 for January, as in {@link Calendar#MONTH}. */
    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH);
    }

    public static int getMaxDaysInMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Whole hours in a duration in milliseconds. */
    public static int getHours(long durationMillis) {
        return (int) (durationMillis / HOUR_IN_MILISECONDS);
    }

    /** The minutes past the whole hours of a duration in milliseconds (0 to 59). */
    public static int getMinutes(long durationMillis) {
        return (int) (durationMillis / (60 * 1000) % 60);
    }

    // ----- parsing and stored dates

    /** The number in the text, or 0 when it is not a number. */
    public static float tryParseFloat(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** The log date kept in the given preferences file, or now when none is stored. */
    public static Date getNELogDate(Context context, String preferencesName) {
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return new Date(prefs.getLong(NE_LOG_DATE_KEY, System.currentTimeMillis()));
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
