package com.tellalio.android.argus.calories.fragment;

import android.view.View;
import android.widget.NumberPicker;

import com.tellalio.android.argus.settings.SettingsFragment;
import com.tellalio.android.argus.utils.units_converts.UnitsConverter;

/**
 * The option rows of the calorie goal setup screens (weight, weekly change), declared in their
 * layouts.
 */
public class OnBoardingFragment extends SettingsFragment {

    /**
     * A number row as OptionsFragment.addOptionWithNumberValue makes it.
     *
     * @param defaultValue     offered when the value is null
     * @param valueFromDefault when true and the value is null, the default is the row's value
     */
    public View addOptionWithNumberValueCalories(int optionId, boolean visible, boolean resettable, CharSequence caption,
                                                 Double value, Number defaultValue, double minimumValue,
                                                 double maximumValue, int fractionRange, String fractionSign,
                                                 UnitsConverter unitsConverter, NumberPicker.Formatter majorFormatter,
                                                 NumberPicker.Formatter minorFormatter, boolean valueFromDefault) {
        Double shown = value == null && valueFromDefault ? Double.valueOf(defaultValue.doubleValue()) : value;
        return addOptionWithNumberValue(optionId, visible, resettable, caption, shown, defaultValue.doubleValue(),
                minimumValue, maximumValue, fractionRange, fractionSign, unitsConverter, majorFormatter, minorFormatter);
    }
}
