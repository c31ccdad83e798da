/*
 * Formats a blood-pressure value as a rounded whole number followed by " mmHg", with the unit
 * drawn smaller through a relative size span. Only format does real work: formatPlural returns
 * null, and the precision setting has no effect.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;

import java.util.Locale;

public class BloodPressureDiastolicFormatter implements NumberFormatter {

    private float mRelativeUnitsHeight = 0.65f;

    @Override
    public void setRelativeUnitsHeight(float height) {
        // Clamped to the range 0.1 to 1, so 2 becomes 1 and 0 becomes 0.1.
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

        // The value is rounded to the nearest integer, so 79.6 gives "80 mmHg".
        String bpmString = String.format(Locale.getDefault(), "%s mmHg", (int) Math.round(value.doubleValue()));

        SpannableString spannableString = new SpannableString(bpmString);

        // The last four characters are always "mmHg", so the span covers the unit and not the
        // number. The decorator argument is not applied here.
        spannableString.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight), bpmString.length() - 4, bpmString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return  spannableString;
    }

    @Override
    public CharSequence formatPlural(Number value, CharSequenceDecorator decorator) {
        return null;
    }

    @Override
    public CharSequence getUnit() {
        return "mmHg";
    }

    @Override
    public void setPreciseFormat(boolean precise, int decimalPlaces) {

    }
}
