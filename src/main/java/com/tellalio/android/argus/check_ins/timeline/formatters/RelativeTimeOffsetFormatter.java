/*
 * Treats the value as milliseconds after today's local midnight and formats that moment as a
 * wall-clock time in the device's 12- or 24-hour style. The formatter is cached together with the
 * mode it was built for. It is rebuilt whenever the system setting differs from that mode. In
 * 12-hour mode the AM/PM marker is shrunk with a relative size span.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;
import com.tellalio.android.argus.utils.AppContextProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RelativeTimeOffsetFormatter implements TimeFormatter {

    /**
     * Boxed so that null can mark a formatter that has not been built yet. Both fields are
     * transient, so serialization skips them.
     */
    private transient Boolean mIs24HourMode;
    private transient SimpleDateFormat mSimpleDateFormat;

    private float mRelativeUnitsHeight = 0.65f;

    @Override
    public void setRelativeUnitsHeight(float height) {
        // Clamped between 0.1 and 1.
        mRelativeUnitsHeight = Math.max(0.1f, Math.min(1f, height));
    }

    @Override
    public CharSequence format(Number value) {
        return format(value, null);
    }

    @Override
    public CharSequence format(Number value, CharSequenceDecorator decorator) {
        if (value == null) {
            return null;
        }

        // The system setting is read on every call, so a user's switch between 12- and 24-hour
        // time takes effect on the next format.
        if (mIs24HourMode == null || mIs24HourMode != DateFormat.is24HourFormat(AppContextProvider.getContext())) {

            mIs24HourMode = DateFormat.is24HourFormat(AppContextProvider.getContext());

            if (mIs24HourMode) {
                mSimpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            } else {
                mSimpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            }
        }

        Calendar gregorianCalendar = GregorianCalendar.getInstance();
        // These lines reset the calendar to midnight today in the default time zone, and the
        // offset is added on top. For example, 3600000 ms give "01:00" or "01:00 AM".
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, 0);
        gregorianCalendar.set(Calendar.MINUTE, 0);
        gregorianCalendar.set(Calendar.SECOND, 0);
        gregorianCalendar.set(Calendar.MILLISECOND, 0);
        // An offset past a full day rolls into the next day, but only the time prints: 90000000 ms
        // show as "01:00".
        gregorianCalendar.setTimeInMillis(gregorianCalendar.getTimeInMillis() + value.longValue());

        // The formatter uses the calendar's zone, so the printed time matches the local clock that
        // midnight was taken from.
        mSimpleDateFormat.setTimeZone(gregorianCalendar.getTimeZone());
        String formattedTime = mSimpleDateFormat.format(gregorianCalendar.getTime());
        CharSequence sequence = formattedTime;
        if (decorator != null) {
            sequence = decorator.decorate(formattedTime);
        }

        if (!mIs24HourMode) {
            SpannableString spannableString = new SpannableString(sequence);
            // The "hh:mm a" pattern always puts a space before the marker, so the span from that
            // space to the end covers the marker. The indices come from the undecorated text, so
            // the decorator must keep the length.
            spannableString.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight), formattedTime.lastIndexOf(' '),
                    formattedTime.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sequence = spannableString;
        }

        return sequence;
    }

    @Override
    public CharSequence formatPlural(Number value, CharSequenceDecorator decorator) {
        return null;
    }

    @Override
    public CharSequence getUnit() {
        return "";
    }

    @Override
    public void setPreciseFormat(boolean precise, int decimalPlaces) {

    }
}
