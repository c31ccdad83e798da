package com.tellalio.android.argus.fragments.option_value_types;

import android.widget.NumberPicker;

import com.tellalio.android.argus.utils.units_converts.UnitsConverter;

/**
 * A number kept in SI units and shown in the units of its converter. The picker offers whole
 * numbers from minimum to maximum, plus fractionRange steps within each whole number (tenths for
 * 10, inches of a foot for 12); 0 means whole numbers only.
 */
public class NumberOptionValue extends OptionValue {
    private final double defaultValue;
    private final double minimumValue;
    private final double maximumValue;
    private final int fractionRange;
    private final String fractionSign;
    private final UnitsConverter unitsConverter;
    private final NumberPicker.Formatter majorFormatter;
    private final NumberPicker.Formatter minorFormatter;

    public NumberOptionValue(int valueType, boolean visible, boolean resettable, CharSequence caption, Double value,
                             double defaultValue, double minimumValue, double maximumValue, int fractionRange,
                             String fractionSign, UnitsConverter unitsConverter,
                             NumberPicker.Formatter majorFormatter, NumberPicker.Formatter minorFormatter) {
        super(valueType, visible, resettable, caption, value);
        this.defaultValue = defaultValue;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        this.fractionRange = fractionRange;
        this.fractionSign = fractionSign;
        this.unitsConverter = unitsConverter;
        this.majorFormatter = majorFormatter;
        this.minorFormatter = minorFormatter;
    }

    @Override
    public Double getValue() {
        Object value = super.getValue();
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    /**
     * In SI units, used when the value is null.
     */
    public double getDefaultValue() {
        return defaultValue;
    }

    public double getMinimumValue() {
        return minimumValue;
    }

    public double getMaximumValue() {
        return maximumValue;
    }

    public int getFractionRange() {
        return fractionRange;
    }

    /**
     * Shown between the whole and the fraction part; null or empty shows a decimal point.
     */
    public String getFractionSign() {
        return fractionSign;
    }

    public UnitsConverter getUnitsConverter() {
        return unitsConverter;
    }

    public NumberPicker.Formatter getMajorFormatter() {
        return majorFormatter;
    }

    public NumberPicker.Formatter getMinorFormatter() {
        return minorFormatter;
    }
}
