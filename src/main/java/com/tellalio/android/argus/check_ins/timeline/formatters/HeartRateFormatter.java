/*
 * Formats a heart rate as a rounded integer followed by " bpm". An optional decorator is applied
 * first, and then the unit is shrunk with a relative size span. formatPlural returns null, and
 * precision settings do nothing.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;

import java.util.Locale;

public class HeartRateFormatter implements NumberFormatter {

    private float mRelativeUnitsHeight = 0.65f;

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

        // The %d conversion needs an integer, so the rounded long is cast to int: 71.5 gives "72
        // bpm".
        CharSequence bpmString = String.format(Locale.getDefault(), "%d bpm", (int)Math.round(value.doubleValue()));
        if (decorator != null) {
            // Decoration happens before the span is set, so the span offsets below rely on the
            // decorator keeping the text length.
            bpmString = decorator.decorate(bpmString);
        }

        SpannableString spannableString = new SpannableString(bpmString);

        // The span covers the last three characters, which are the "bpm" unit.
        spannableString.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight), bpmString.length() - 3, bpmString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return  spannableString;
    }

    @Override
    public CharSequence formatPlural(Number value, CharSequenceDecorator decorator) {
        return null;
    }

    @Override
    public CharSequence getUnit() {
        return "bpm";
    }

    @Override
    public void setPreciseFormat(boolean precise, int decimalPlaces) {

    }
}
