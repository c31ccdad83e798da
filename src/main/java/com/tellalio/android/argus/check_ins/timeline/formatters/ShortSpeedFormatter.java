/*
 * Formats a speed in meters per second as km/h or mph with a set number of decimals, optionally
 * followed by a smaller unit label. setUnitsType picks metric or imperial and stores the unit
 * label from UnitsUtils, so it needs the context from AppContextProvider. format converts the
 * value, formats it and applies a RelativeSizeSpan on each call.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.UnitsConversionUtils;
import com.tellalio.android.argus.utils.UnitsUtils;

import java.util.Locale;

/*
 Input value - speed in meters per second
 Output: km/h (metric) or mph (imperial) with two decimals, e.g. (metric) 2.5 - 9.00 km/h
*/
public class ShortSpeedFormatter implements SpeedFormatter {

    private float mRelativeUnitsHeight = 0.65f;
    private UnitsType mUnitsType = UnitsType.DEFAULT;
    /**
     * Stored label; it changes only in setUnitsType, so getUnit works before any value is
     * formatted.
     */
    private String mUnits = "";
    private boolean mIncludeUnits = true;
    /**
     * Two decimals unless setPreciseFormat turns on precise mode.
     */
    private int mDecimalPlaces = 2;

    public ShortSpeedFormatter() {
        setUnitsType(UnitsType.DEFAULT);
    }

    public ShortSpeedFormatter(boolean includeUnits, UnitsType unitsType) {
        mIncludeUnits = includeUnits;
        setUnitsType(unitsType);
    }

    @Override
    public void setRelativeUnitsHeight(float height) {
        // Clamped to 0.1..1, e.g. 1.5 becomes 1.
        mRelativeUnitsHeight = Math.max(0.1f, Math.min(1f, height));
    }

    @Override
    public UnitsType getUnitsType() {
        return mUnitsType;
    }

    @Override
    public void setUnitsType(UnitsType unitsType) {
        // Null falls back to DEFAULT before the unit label is looked up.
        mUnitsType = unitsType != null ? unitsType : UnitsType.DEFAULT;
        mUnits = UnitsUtils.getLongSpeedUnit(AppContextProvider.getContext(), mUnitsType);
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
        // Multiplying by 3600 gives meters per hour, which the meter conversions turn into km/h or
        // mph, e.g. 1 m/s gives 3600 m/h, shown as 3.60 km/h.
        double metersPerHour = value.doubleValue() * 3600.0;
        double speed = mUnitsType == UnitsType.IMPERIAL
                ? UnitsConversionUtils.metersToMiles(metersPerHour) : metersPerHour / 1000.0;
        // Locale.US forces a dot separator; with precise mode at 0 places, 3.6 becomes "4".
        String number = String.format(Locale.US, "%." + mDecimalPlaces + "f", speed);
        if (!mIncludeUnits) {
            // Without units the plain string is returned, with no span.
            return decorator != null ? decorator.decorate(number) : number;
        }
        CharSequence text = number + " " + mUnits;
        if (decorator != null) {
            text = decorator.decorate(text);
        }
        SpannableString spannable = new SpannableString(text);
        // The span begins at the length of the undecorated number and covers the space and the
        // unit, so the decorator must keep the number's length.
        spannable.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight), number.length(), spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public CharSequence formatPlural(Number value, CharSequenceDecorator decorator) {
        // This formatter has no plural form.
        return null;
    }

    @Override
    public CharSequence getUnit() {
        return mUnits;
    }

    @Override
    public void setPreciseFormat(boolean precise, int decimalPlaces) {
        // Precise mode takes the given count, raised to at least 0; non-precise mode restores 2,
        // so (true, -1) gives 0 places.
        mDecimalPlaces = precise ? Math.max(0, decimalPlaces) : 2;
    }
}
