/*
 * Formats seconds as hours and minutes through a format string with two integer slots, and drops
 * leftover seconds. The default format is zero-padded "HH:MMh". The final character is drawn
 * smaller with a relative size span. formatPlural returns null, and precision and unit are unused.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;

import java.util.Locale;

/*

 Input value - number of seconds
 Format - "HH:MMh"
 Example
   90 - 00:01h
   3600 - 01:00h
   3600 + 45*60 - 01:45h
   3600 + 45*60 + 29 - 01:45h

 */

public class HoursDurationFormatter implements TimeFormatter {

    /**
     * Two-digit padded hours and minutes followed by "h". For example, 6300 seconds give "01:45h".
     */
    private static final String DEFAULT_TIME_FORMAT = "%02d:%02dh";

    private float mRelativeUnitsHeight = 0.65f;
    /**
     * A custom format receives hours and then minutes as its two integer arguments.
     */
    private final String mTimeFormat;

    public HoursDurationFormatter() {
        this(DEFAULT_TIME_FORMAT);
    }

    public HoursDurationFormatter(String timeFormat) {
        this.mTimeFormat = timeFormat;
    }

    @Override
    public void setRelativeUnitsHeight(float height) {
        // Clamped to the range 0.1 to 1.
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

        int totalMinutes = value.intValue() / 60;
        // Hours are not wrapped at 24, so 90000 seconds give "25:00h".
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;

        CharSequence sequence = String.format(Locale.US, mTimeFormat, hours, minutes);
        if (decorator != null) {
            // The decorator runs before the span is placed, so the span always targets the last
            // character of the decorated text.
            sequence = decorator.decorate(sequence);
        }

        SpannableString spannableString = new SpannableString(sequence);
        // Only the final character is shrunk. With the default format that character is "h". With
        // a custom format it is whatever character ends the output.
        spannableString.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight),
                spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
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
