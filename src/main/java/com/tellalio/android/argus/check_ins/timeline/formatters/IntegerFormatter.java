/*
 * Formats a number as its truncated integer string, with no units or styling. A null value gives
 * null, and every other setting is ignored.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;

public class IntegerFormatter implements NumberFormatter {

    @Override
    public void setRelativeUnitsHeight(float height) {

    }

    @Override
    public CharSequence format(Number value) {
        return format(value, null);
    }

    @Override
    public CharSequence format(Number value, CharSequenceDecorator decorator) {
        // intValue truncates toward zero, so 3.9 gives "3" and -3.9 gives "-3". No decorator is
        // applied.
        return value != null ? String.valueOf(value.intValue()) : null;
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
