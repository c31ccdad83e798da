/*
 * Formats a distance in meters in the current unit system and returns text whose unit part is
 * drawn smaller through a RelativeSizeSpan. Each format call checks the value in the long unit and
 * uses the short unit when that is below one. The chosen unit is stored in mUnit, so getUnit
 * reports the unit of the last call. Unit labels come from UnitsUtils through the context from
 * AppContextProvider, which must be available whenever the units type is set or a value is
 * formatted.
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
 Input value - distance in meters
 Output: short units below one long unit, long units with two decimals above, e.g.
   (metric)   350 - 350 m, 2500 - 2.50 km
   (imperial) 100 - 328 ft, 2500 - 1.55 mi
 Without units the caller labels the long unit itself, so the value is always in it: 202 - 0.20
*/
public class DynamicDistanceFormatter implements DistanceFormatter {

    /**
     * International foot length, used to turn meters into feet: 100 / 0.3048 = 328.08, shown as
     * 328.
     */
    private static final double METERS_PER_FOOT = 0.3048;

    /**
     * Size of the unit text relative to the number, kept within 0.1 to 1 by
     * setRelativeUnitsHeight.
     */
    private float mRelativeUnitsHeight = 0.65f;
    private UnitsType mUnitsType = UnitsType.DEFAULT;
    private boolean mIncludeUnits = true;
    /**
     * The long unit after setUnitsType, then overwritten by every format call with the unit it
     * chose.
     */
    private String mUnit = "";

    public DynamicDistanceFormatter() {
        setUnitsType(UnitsType.DEFAULT);
    }

    public DynamicDistanceFormatter(UnitsType unitsType, boolean includeUnits) {
        mIncludeUnits = includeUnits;
        setUnitsType(unitsType);
    }

    @Override
    public void setRelativeUnitsHeight(float height) {
        // Clamps to 0.1..1, e.g. 2 becomes 1 and 0 becomes 0.1.
        mRelativeUnitsHeight = Math.max(0.1f, Math.min(1f, height));
    }

    @Override
    public UnitsType getUnitsType() {
        return mUnitsType;
    }

    @Override
    public void setUnitsType(UnitsType unitsType) {
        mUnitsType = unitsType != null ? unitsType : UnitsType.DEFAULT;
        mUnit = UnitsUtils.getLongDistanceUnit(AppContextProvider.getContext(), mUnitsType);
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
        double meters = value.doubleValue();
        boolean imperial = mUnitsType == UnitsType.IMPERIAL;
        // The value in the long unit decides the unit, e.g. metric 350 m gives 0.35, which is
        // below 1, so meters are used.
        double longValue = imperial ? UnitsConversionUtils.metersToMiles(meters) : meters / 1000.0;
        String number;
        // The short unit is used only when units are shown; without units, 500 m stays in the long
        // unit as "0.50".
        if (longValue < 1.0 && mIncludeUnits) {
            mUnit = UnitsUtils.getShortDistanceUnit(AppContextProvider.getContext(), mUnitsType);
            // Rounded to whole short units; the imperial case converts to feet and the metric case
            // keeps meters, so 349.6 m gives "350".
            number = String.valueOf(Math.round(imperial ? meters / METERS_PER_FOOT : meters));
        } else {
            mUnit = UnitsUtils.getLongDistanceUnit(AppContextProvider.getContext(), mUnitsType);
            // Locale.US keeps a dot as the decimal separator whatever the device locale is.
            number = String.format(Locale.US, "%.2f", longValue);
        }
        if (!mIncludeUnits) {
            return decorator != null ? decorator.decorate(number) : number;
        }
        CharSequence text = number + " " + mUnit;
        if (decorator != null) {
            // The decorator gets the number and the unit together, so both take the same case or
            // styling.
            text = decorator.decorate(text);
        }
        SpannableString spannable = new SpannableString(text);
        // The span starts at the length of the undecorated number and covers the space and the
        // unit, so a decorator must not change the length of the number part.
        spannable.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight), number.length(), spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public CharSequence formatPlural(Number value, CharSequenceDecorator decorator) {
        // This formatter has no plural form.
        return null;
    }

    /** Unit of the last formatted value (short or long). */
    @Override
    public CharSequence getUnit() {
        return mUnit;
    }

    /**
     * Has no effect, because the number of decimals depends only on the unit that was chosen.
     */
    @Override
    public void setPreciseFormat(boolean precise, int decimalPlaces) {
    }
}
