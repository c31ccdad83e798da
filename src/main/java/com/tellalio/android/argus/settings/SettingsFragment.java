package com.tellalio.android.argus.settings;

import android.view.View;
import android.widget.NumberPicker;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.fragments.OptionsFragment;
import com.tellalio.android.argus.fragments.option_value_types.NumberOptionValue;
import com.tellalio.android.argus.utils.units_converts.UnitsConverter;

import java.util.HashSet;
import java.util.Set;

/**
 * A section of settings rows. Settings screens place it in their layouts and fill it through the
 * addOptionWith... methods of OptionsFragment.
 */
public class SettingsFragment extends OptionsFragment {
    @Override
    protected int getViewLayoutResourceId() {
        return R.layout.fragment_settings;
    }

    /** The rows added by addOptionWithNumberValueCalories. */
    private final Set<Integer> mNumberOnlyOptionIds = new HashSet<>();

    /**
     * A number row of the calorie and questionnaire setup. Its listener takes a number only, so
     * "reset" gives the row its default.
     *
     * @param valueFromDefault when true and the value is null, the default becomes the row's value
     */
    public View addOptionWithNumberValueCalories(int optionId, boolean visible, boolean resettable, CharSequence caption,
                                                 Double value, Number defaultValue, double minimumValue,
                                                 double maximumValue, int fractionRange, String fractionSign,
                                                 UnitsConverter unitsConverter, NumberPicker.Formatter majorFormatter,
                                                 NumberPicker.Formatter minorFormatter, boolean valueFromDefault) {
        mNumberOnlyOptionIds.add(optionId);
        Double shown = value == null && valueFromDefault ? Double.valueOf(defaultValue.doubleValue()) : value;
        return addOptionWithNumberValue(optionId, visible, resettable, caption, shown, defaultValue.doubleValue(),
                minimumValue, maximumValue, fractionRange, fractionSign, unitsConverter, majorFormatter, minorFormatter);
    }

    @Override
    protected void onNumberValueChanged(int optionId, Double value) {
        if (value == null && mNumberOnlyOptionIds.contains(optionId)) {
            value = ((NumberOptionValue) mOptionsValues.get(optionId)).getDefaultValue();
        }
        super.onNumberValueChanged(optionId, value);
    }
}
