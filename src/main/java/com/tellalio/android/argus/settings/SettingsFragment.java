package com.tellalio.android.argus.settings;

import android.view.View;
import android.widget.NumberPicker;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.fragments.OptionsFragment;
import com.tellalio.android.argus.utils.units_converts.UnitsConverter;

/**
 * A section of settings rows. Settings screens place it in their layouts and fill it through the
 * addOptionWith... methods of OptionsFragment.
 */
public class SettingsFragment extends OptionsFragment {
    @Override
    protected int getViewLayoutResourceId() {
        return R.layout.fragment_settings;
    }

    /**
     * A number row of the calorie and questionnaire setup.
     *
     * @param valueFromDefault when true and the value is null, the default becomes the row's value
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
