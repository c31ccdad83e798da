package com.tellalio.android.argus.check_ins.timeline.formatters;

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;

/**
 * Turns a stored number (SI units) into the text shown to the user.
 */
public interface NumberFormatter {

    /** Height of the unit text relative to the number, 0.1 to 1. */
    void setRelativeUnitsHeight(float height);

    CharSequence format(Number value);

    CharSequence format(Number value, CharSequenceDecorator decorator);

    /** A pluralised form (e.g. "2 cups"), or null when the formatter has none. */
    CharSequence formatPlural(Number value, CharSequenceDecorator decorator);

    CharSequence getUnit();

    void setPreciseFormat(boolean precise, int decimalPlaces);
}
