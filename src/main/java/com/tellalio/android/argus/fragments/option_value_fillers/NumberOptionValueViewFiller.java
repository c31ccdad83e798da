/*
 * Turns a NumberOptionValue stored in SI units into text for a TextView. format takes one of two
 * paths. The decimal path uses formatNumberValue and NumberFormat, and it handles null values. The
 * split path rounds the converted value to fractionRange steps and joins the whole part and the
 * remainder with the fraction sign. Both paths add the unit through appendUnit.
 */
package com.tellalio.android.argus.fragments.option_value_fillers;

import android.text.TextUtils;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tellalio.android.argus.fragments.option_value_types.NumberOptionValue;
import com.tellalio.android.argus.utils.units_converts.UnitsConverter;

import java.text.NumberFormat;

/**
 * Shows a number in the user's units, e.g. "1.7 m", or as whole and fraction part, e.g. "5ft 7 in",
 * when the option splits it that way. A missing value shows as "---".
 */
public class NumberOptionValueViewFiller extends OptionValueViewFiller<TextView, NumberOptionValue> {

    @Override
    public void fillOptionView(TextView optionView, NumberOptionValue optionValue) {
        optionView.setText(format(optionValue));
    }

    public static CharSequence format(NumberOptionValue optionValue) {
        Double value = optionValue.getValue();
        UnitsConverter converter = optionValue.getUnitsConverter();
        int fractionRange = optionValue.getFractionRange();
        // The decimal path is taken only for a fraction range of 1, 10, 100 and so on, with no
        // fraction sign and no formatters; 1 gives zero decimals and 10 gives one.
        boolean decimal = fractionRange > 0 && isPowerOfTen(fractionRange) && TextUtils.isEmpty(optionValue.getFractionSign())
                && optionValue.getMajorFormatter() == null && optionValue.getMinorFormatter() == null;
        if (value == null || decimal) {
            return formatNumberValue(value, fractionDigits(fractionRange), converter);
        }
        double shown = converter.convertFromSIUnits(value);
        StringBuilder text = new StringBuilder();
        if (fractionRange > 0) {
            // Rounds to whole steps before splitting, so a carry lands in the whole part: 5.99 ft
            // with range 12 gives 71.88, rounded to 72, shown as 6 and 0.
            long steps = Math.round(shown * fractionRange);
            text.append(format((int) (steps / fractionRange), optionValue.getMajorFormatter()));
            text.append(TextUtils.isEmpty(optionValue.getFractionSign()) ? "." : optionValue.getFractionSign());
            text.append(format((int) (steps % fractionRange), optionValue.getMinorFormatter()));
        } else {
            text.append(format((int) Math.round(shown), optionValue.getMajorFormatter()));
        }
        return appendUnit(text, converter.unitAbbreviation());
    }

    /**
     * @param value the value in SI units, or null
     * @return the value in the converter's units with at most fractionDigits decimals and the
     * unit, e.g. "72.5 kg", or "---" for null
     */
    public static CharSequence formatNumberValue(Double value, int fractionDigits, UnitsConverter unitsConverter) {
        if (value == null) {
            return "---";
        }
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(fractionDigits);
        formatter.setMinimumIntegerDigits(1);
        return appendUnit(new StringBuilder(formatter.format(unitsConverter.convertFromSIUnits(value))),
                unitsConverter.unitAbbreviation());
    }

    private static CharSequence appendUnit(StringBuilder text, CharSequence unit) {
        // A null or empty unit adds nothing, so no trailing space is left.
        if (!TextUtils.isEmpty(unit)) {
            text.append(' ').append(unit);
        }
        return text.toString();
    }

    private static String format(int value, NumberPicker.Formatter formatter) {
        // Without a formatter the part is shown as a plain integer.
        return formatter != null ? formatter.format(value) : String.valueOf(value);
    }

    private static boolean isPowerOfTen(int value) {
        // Strips trailing factors of ten: 100 becomes 1 and passes; 12 stays 12 and fails; 0 skips
        // the loop and fails.
        while (value > 1 && value % 10 == 0) {
            value /= 10;
        }
        return value == 1;
    }

    private static int fractionDigits(int fractionRange) {
        // Decimals needed for a step: 10 gives 1, 100 gives 2, and ranges of 1 or less give 0.
        return fractionRange > 1 ? (int) Math.ceil(Math.log10(fractionRange)) : 0;
    }
}
