package com.tellalio.android.argus.fragments.option_value_fillers;

import android.view.View;

import com.tellalio.android.argus.fragments.option_value_types.OptionValue;

/**
 * Shows an option's value in the view of its row.
 */
public abstract class OptionValueViewFiller<V extends View, T extends OptionValue> {
    public abstract void fillOptionView(V optionView, T optionValue);
}
