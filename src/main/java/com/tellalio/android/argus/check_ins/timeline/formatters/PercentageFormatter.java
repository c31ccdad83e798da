/*
 * Formats a number with a fixed count of decimals and grouping separators, then appends a percent
 * sign. The value is printed as given, with no scaling by 100. formatPlural returns null, and
 * precision settings are ignored.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;
import com.tellalio.android.argus.utils.Asserts;

public class PercentageFormatter implements NumberFormatter {

    private final int mNumberOfDigits;

    private float mRelativeUnitsHeight = 0.65f;

    public PercentageFormatter() {
        this(0);
    }

    public PercentageFormatter(int numberOfDigits) {
        // The number of decimal places must not be negative.
        Asserts.assertTrue(numberOfDigits >= 0);
        this.mNumberOfDigits = numberOfDigits;
    }

    @Override
    public void setRelativeUnitsHeight(float height) {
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

        // The pattern is built per call: one digit gives "%,.1f", so 1234.56 prints as "1,234.6%"
        // in a locale that uses commas. The default locale applies, and the decorator is not used.
        return String.format("%,." + mNumberOfDigits + "f", value.doubleValue()) + getUnit();
    }

    @Override
    public CharSequence formatPlural(Number value, CharSequenceDecorator decorator) {
        return null;
    }

    @Override
    public CharSequence getUnit() {
        return "%";
    }

    @Override
    public void setPreciseFormat(boolean precise, int decimalPlaces) {

    }
}
