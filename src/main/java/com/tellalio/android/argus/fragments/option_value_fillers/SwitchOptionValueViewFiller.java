package com.tellalio.android.argus.fragments.option_value_fillers;

import android.widget.CompoundButton;

import com.tellalio.android.argus.fragments.option_value_types.OptionValue;

/**
 * Checks the switch when the value is true; a null value leaves it unchecked.
 */
public class SwitchOptionValueViewFiller extends OptionValueViewFiller<CompoundButton, OptionValue> {
    @Override
    public void fillOptionView(CompoundButton optionView, OptionValue optionValue) {
        optionView.setChecked(Boolean.TRUE.equals(optionValue.getValue()));
    }
}
