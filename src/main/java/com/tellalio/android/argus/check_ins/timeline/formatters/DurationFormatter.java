/*
 * Turns a count of seconds into a clock-style duration. It chooses between h:mm:ss, m:ss and a
 * bare minute count, based on the total and the alwaysFull flag. The flag can be set through the
 * constructor or the setter. It forces the hour form even below one hour. The units height and
 * precision settings are ignored, and the unit text is empty.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;

import java.util.Locale;

/*

 Input value - number of seconds
 Output:

   90 - 1:30
   3600 - 1:00:00
   3600 + 45*60 - 1:45:00
   3600 + 45*60 + 29 - 1:45:29

 */

public class DurationFormatter implements TimeFormatter {

    /**
     * When true, 90 seconds print as "0:01:30" instead of "1:30".
     */
    private boolean mAlwaysFull;

    public DurationFormatter() {
        this(false);
    }

    public DurationFormatter(boolean alwaysFull) {
        mAlwaysFull = alwaysFull;
    }

    @Override
    public void setRelativeUnitsHeight(float height) {

    }

    public void setAlwaysFull(boolean alwaysFull) {
        mAlwaysFull = alwaysFull;
    }

    public boolean isAlwaysFull() {
        return mAlwaysFull;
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

        // intValue drops fractional seconds, so 59.9 counts as 59.
        int total_seconds = value.intValue();
        int total_minutes = total_seconds / 60;
        // Hours are not wrapped at a day, so 90000 seconds print as "25:00:00".
        int total_hours = total_minutes / 60;

        int seconds = total_seconds % 60;
        int minutes = total_minutes % 60;

        CharSequence sequence;

        if (isAlwaysFull() || total_hours > 0) {
            sequence = String.format(Locale.US, "%d:%02d:%02d", total_hours, minutes, seconds);
        } else {
            if (seconds > 0) {
                sequence = String.format(Locale.US, "%d:%02d", minutes, seconds);
            } else {
                // This branch covers whole minutes under an hour: 120 seconds give "2", and 0
                // gives "0".
                sequence = String.format(Locale.US, "%d", minutes);
            }
        }

        // When a decorator is given, it is applied to the whole finished string.
        return decorator != null ? decorator.decorate(sequence) : sequence;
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
