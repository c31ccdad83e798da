/*
 * Converts a speed in meters per second into a pace, given in minutes and seconds per kilometer or
 * per mile. setUnitsType updates the unit label and the units type together. A zero speed, or any
 * pace longer than 99:59, prints the infinity sign. When units are included, "/" and the label are
 * appended and shrunk with a relative size span. The no-argument constructor leaves the units type
 * null and the label empty, and format treats a null type as the default type.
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
 Output (metric):

   10 - 1:40

 When the pace is more than 99:59 per unit the infinity sign is shown:
   - ∞

 */

public class ShortPaceFormatter implements SpeedFormatter {

    private static final String INFINITY_CHARACTER = "\u221e";

    private float mRelativeUnitsHeight = 0.65f;

    private UnitsType mUnitsType;
    /**
     * The label comes from UnitsUtils in setUnitsType and stays empty until a type is set.
     */
    private String mUnits = "";
    private boolean mIncludeUnits;

    public ShortPaceFormatter() {

    }

    public ShortPaceFormatter(UnitsType unitsType) {
        setUnitsType(unitsType);
        setIncludeUnits(true);
    }

    public ShortPaceFormatter(UnitsType unitsType, boolean includeUnits) {
        setUnitsType(unitsType);
        setIncludeUnits(includeUnits);
    }

    @Override
    public void setRelativeUnitsHeight(float height) {
        // Clamped to the range 0.1 to 1.
        mRelativeUnitsHeight = Math.max(0.1f, Math.min(1f, height));
    }

    public void setIncludeUnits(boolean mIncludeUnits) {
        this.mIncludeUnits = mIncludeUnits;
    }

    public boolean isIncludingUnits() {
        return mIncludeUnits;
    }

    @Override
    public UnitsType getUnitsType() {
        return mUnitsType;
    }

    @Override
    public void setUnitsType(UnitsType unitsType) {
        // The label is set alongside the type, so the printed suffix follows the unit used in the
        // pace calculation.
        mUnits = UnitsUtils.getLongDistanceUnit(AppContextProvider.getContext(), unitsType);
        mUnitsType = unitsType;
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

        // A zero speed is treated as near zero and shown as infinity.
        if (value.doubleValue() == 0) {
            // With metric units, 0.001 m/s gives a pace of 1000000 seconds, which falls into the
            // infinity branch below.
            value = 0.001; // Near-zero speed gives a pace large enough to show the infinity sign.
        }

        // For imperial units this is seconds per mile, 1 divided by miles per second. Otherwise it
        // is seconds per kilometer, 1000 divided by meters per second. For example, 10 m/s metric
        // gives 100 s, which prints "1:40". The cast truncates fractions.
        int total_seconds = UnitsType.IMPERIAL == (mUnitsType != null ? mUnitsType : UnitsType.DEFAULT) ?
                (int) (1.0 / UnitsConversionUtils.metersToMiles(value.doubleValue())) :
                (int) (1000.0 / value.doubleValue());

        int seconds = total_seconds % 60;
        // Minutes are not split into hours. The check below keeps them at 99 or fewer.
        int minutes = total_seconds / 60;

        // 100*60-1 is 5999 seconds, which is 99:59. Any pace longer than that prints as infinity,
        // decorated when a decorator is given.
        if (total_seconds > 100*60-1) {
            return decorator != null ? decorator.decorate(INFINITY_CHARACTER) : INFINITY_CHARACTER;
        }

        String paceString = String.format(Locale.US, "%d:%02d", minutes, seconds);

        if (mIncludeUnits) {
            // The decorator wraps the pace together with the unit. The span starts right after the
            // pace digits, so it covers "/" and the label only if decoration keeps the length.
            CharSequence sequence = decorator != null ? decorator.decorate(paceString + "/" + mUnits) : paceString + "/" + mUnits;
            SpannableString spannableString = new SpannableString(sequence);
            spannableString.setSpan(new RelativeSizeSpan(mRelativeUnitsHeight),
                    paceString.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return spannableString;
        }

        // Without units, only the pace string is returned, decorated if a decorator is given.
        return decorator != null ? decorator.decorate(paceString) : paceString;
    }

    @Override
    public CharSequence formatPlural(Number value, CharSequenceDecorator decorator) {
        return null;
    }

    @Override
    public String getUnit() {
        // Returns the label set by setUnitsType, which is empty before any type is set.
        return mUnits;
    }

    @Override
    public void setPreciseFormat(boolean precise, int decimalPlaces) {

    }
}
