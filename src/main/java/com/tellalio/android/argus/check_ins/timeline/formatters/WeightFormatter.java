/*
 * Formats a weight in kilograms as kilograms or pounds. The number is rounded to a whole value, or
 * in precise mode shown with a set number of decimals. formatJustNumber does the conversion and
 * rounding that every format variant builds on, and the format methods add the label from getUnit
 * and draw it smaller with a RelativeSizeSpan. Its unit labels are fixed strings, so unlike the
 * distance and speed formatters it needs no context.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;
import com.tellalio.android.argus.utils.UnitsConversionUtils;

import java.util.Locale;

/*
 Input value - weight in kilograms
 Output: kg (metric) or lbs (imperial); whole numbers unless the precise format is on, e.g.
   (metric) 70.26 - 70 kg, precise with 1 decimal - 70.3 kg
   (imperial) 70 - 154 lbs
*/
public class WeightFormatter implements UnitDependantNumberFormatter {

    private float mRelativeUnitsHeight = 0.65f;
    private UnitsType mUnitsType = UnitsType.DEFAULT;
    /**
     * False by default, so values show as whole numbers until precise mode is turned on.
     */
    private boolean mPreciseFormat;
    /**
     * One decimal place, used only while precise mode is on.
     */
    private int mDecimalPlaces = 1;

    public WeightFormatter() {
    }

    public WeightFormatter(UnitsType unitsType) {
        setUnitsType(unitsType);
    }

    public float getRelativeUnitsHeight() {
        return mRelativeUnitsHeight;
    }

    @Override
    public void setRelativeUnitsHeight(float height) {
        mRelativeUnitsHeight = Math.max(0.1f, Math.min(1f, height));
    }

    public boolean getPreciseFormat() {
        return mPreciseFormat;
    }

    public void setPreciseFormat(boolean precise) {
        // Changes only the mode; the stored count of decimal places stays as it is.
        mPreciseFormat = precise;
    }

    @Override
    public void setPreciseFormat(boolean precise, int decimalPlaces) {
        mPreciseFormat = precise;
        // The count is stored even when precise is false, and a negative count becomes 0.
        mDecimalPlaces = Math.max(0, decimalPlaces);
    }

    @Override
    public UnitsType getUnitsType() {
        return mUnitsType;
    }

    @Override
    public void setUnitsType(UnitsType unitsType) {
        mUnitsType = unitsType != null ? unitsType : UnitsType.DEFAULT;
    }

    /** The value converted to the current units, as a number without unit (e.g. "154"). */
    public String formatJustNumber(Number kilograms) {
        // Imperial values go through kilogramsToPounds. There is no null check here, so callers
        // must pass a value.
        double value = mUnitsType == UnitsType.IMPERIAL
                ? UnitsConversionUtils.kilogramsToPounds(kilograms.doubleValue()) : kilograms.doubleValue();
        if (mPreciseFormat) {
            // Locale.US keeps a dot; with 0 decimal places, 70.26 gives "70".
            return String.format(Locale.US, "%." + mDecimalPlaces + "f", value);
        }
        // Math.round rounds halves up, so 70.5 gives "71".
        return String.valueOf(Math.round(value));
    }

    @Override
    public CharSequence format(Number value) {
        // Units are included by default.
        return format(value, true);
    }

    public CharSequence format(Number value, boolean includeUnits) {
        if (value == null) {
            return null;
        }
        String number = formatJustNumber(value);
        if (!includeUnits) {
            return number;
        }
        // The unit follows a space, and the span shrinks everything after the number.
        SpannableString spannable = new SpannableString(number + " " + getUnit());
        spannable.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight), number.length(), spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public CharSequence format(Number value, CharSequenceDecorator decorator) {
        // With no decorator, or a null value, this falls back to format(value), which returns null
        // for null input and otherwise a spanned text with units.
        if (decorator == null || value == null) {
            return format(value);
        }
        // The number and the unit are decorated separately, and the span starts at the decorated
        // number's length, so the decorator may change that length; UpperCaseDecorator turns "kg"
        // into "KG".
        CharSequence number = decorator.decorate(formatJustNumber(value));
        SpannableStringBuilder text = new SpannableStringBuilder(number).append(" ").append(decorator.decorate(getUnit()));
        text.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight), number.length(), text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

    @Override
    public CharSequence formatPlural(Number value, CharSequenceDecorator decorator) {
        // This formatter has no plural form.
        return null;
    }

    @Override
    public CharSequence getUnit() {
        // Any units type other than IMPERIAL gets "kg".
        return mUnitsType == UnitsType.IMPERIAL ? "lbs" : "kg";
    }
}
