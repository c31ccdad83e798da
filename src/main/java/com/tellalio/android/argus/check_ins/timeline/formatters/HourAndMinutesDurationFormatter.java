/*
 * Renders seconds as hours and minutes with "h" and "min" suffixes, dropping leftover seconds.
 * Both suffixes are drawn smaller with relative size spans. A decorator, when given, runs before
 * the spans are placed, so their offsets count on it keeping the length. formatPlural returns
 * null, and precision is ignored.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;

import java.util.Locale;

/*

  Input value - number of seconds
  Output:

   0 - 00min
   60 - 01min
   90 - 01min
   3600 - 1h 00min
   3600 + 45*60 - 1h 45min
   3600 + 45*60 + 29 - 1h 45min

 */

public class HourAndMinutesDurationFormatter implements TimeFormatter {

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

        // The fractional part of the input is truncated away.
        int total_seconds = value.intValue();
        int total_minutes = total_seconds / 60;
        int total_hours = total_minutes / 60;

        // This gives the minutes within the hour. The hour count itself is not wrapped, so 90000
        // seconds give "25h 00min".
        int minutes = total_minutes % 60;

        CharSequence sequence;

        if (total_hours > 0) {
            sequence = String.format(Locale.US, "%dh %02dmin", total_hours, minutes);
        } else {
            // Under one hour only the zero-padded minutes appear: 90 seconds give "01min".
            sequence = String.format(Locale.US, "%02dmin", minutes);
        }

        if (decorator != null) {
            sequence = decorator.decorate(sequence);
        }

        SpannableString spannableString = new SpannableString(sequence);
        // The last three characters are always "min", because minutes are padded to two digits.
        spannableString.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight),
                sequence.length() - 3, sequence.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (total_hours > 0) {
            // In "1h 45min", whose length is 8, the range 1 to 3 covers "h" and its following
            // space. This holds for any number of hour digits, because the minutes part always has
            // the same width.
            spannableString.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight),
                    sequence.length() - 7, sequence.length() - 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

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
