package com.tellalio.android.argus.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.databinding.FragmentDialogNumberPickerBinding;

/**
 * Picks a number between a minimum and a maximum: a wheel for the whole part and, when a fraction
 * range is given, a wheel for the fraction steps (e.g. tenths). The chosen value, or null after
 * "reset", goes to the OnValueSetListener: the parent fragment, else the activity.
 */
public class NumberPickerDialogFragment extends DialogFragment {

    public interface OnValueSetListener {
        void onValueSet(NumberPickerDialogFragment fragment, Double value);
    }

    private static final String ARG_RESETTABLE = "RESETTABLE";
    private static final String ARG_VALUE = "VALUE";
    private static final String ARG_MINIMUM = "MINIMUM";
    private static final String ARG_MAXIMUM = "MAXIMUM";
    private static final String ARG_UNITS = "UNITS";
    private static final String ARG_FRACTION_RANGE = "FRACTION_RANGE";
    private static final String ARG_FRACTION_SIGN = "FRACTION_SIGN";

    private OnValueSetListener listener;
    private NumberPicker.Formatter majorFormatter;
    private NumberPicker.Formatter minorFormatter;
    private FragmentDialogNumberPickerBinding binding;

    public static NumberPickerDialogFragment newInstance(OnValueSetListener listener, boolean resettable, double value,
                                                         double minimum, double maximum, CharSequence units,
                                                         int fractionRange, String fractionSign) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_RESETTABLE, resettable);
        args.putDouble(ARG_VALUE, value);
        args.putDouble(ARG_MINIMUM, minimum);
        args.putDouble(ARG_MAXIMUM, Math.max(minimum, maximum));
        args.putCharSequence(ARG_UNITS, units);
        args.putInt(ARG_FRACTION_RANGE, fractionRange);
        args.putString(ARG_FRACTION_SIGN, fractionSign);
        NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Labels for the whole-part and the fraction wheel; null shows plain numbers.
     */
    public void setFormatters(NumberPicker.Formatter majorFormatter, NumberPicker.Formatter minorFormatter) {
        this.majorFormatter = majorFormatter;
        this.minorFormatter = minorFormatter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        binding = FragmentDialogNumberPickerBinding.inflate(inflater, container, false);
        int fractionRange = args.getInt(ARG_FRACTION_RANGE);
        double minimum = args.getDouble(ARG_MINIMUM);
        double maximum = args.getDouble(ARG_MAXIMUM);
        double value = Math.min(maximum, Math.max(minimum, args.getDouble(ARG_VALUE)));
        long steps = Math.round(value * Math.max(1, fractionRange));

        binding.numberPickerMajor.setMinValue((int) Math.floor(minimum));
        binding.numberPickerMajor.setMaxValue((int) Math.floor(maximum));
        binding.numberPickerMajor.setFormatter(majorFormatter);
        binding.numberPickerMajor.setValue((int) (fractionRange > 0 ? steps / fractionRange : steps));
        boolean hasFraction = fractionRange > 0;
        binding.numberPickerMinor.setVisibility(hasFraction ? View.VISIBLE : View.GONE);
        binding.textViewFractionSign.setVisibility(hasFraction ? View.VISIBLE : View.GONE);
        if (hasFraction) {
            binding.numberPickerMinor.setMinValue(0);
            binding.numberPickerMinor.setMaxValue(fractionRange - 1);
            binding.numberPickerMinor.setFormatter(minorFormatter);
            binding.numberPickerMinor.setValue((int) (steps % fractionRange));
            String sign = args.getString(ARG_FRACTION_SIGN);
            binding.textViewFractionSign.setText(TextUtils.isEmpty(sign) ? "." : sign);
        }
        binding.textViewUnits.setText(args.getCharSequence(ARG_UNITS));
        binding.actionReset.setVisibility(args.getBoolean(ARG_RESETTABLE) ? View.VISIBLE : View.GONE);
        binding.actionReset.setOnClickListener(v -> deliver(null));
        binding.actionDone.setOnClickListener(v -> deliver(pickedValue()));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private Double pickedValue() {
        Bundle args = requireArguments();
        int fractionRange = args.getInt(ARG_FRACTION_RANGE);
        double value = binding.numberPickerMajor.getValue();
        if (fractionRange > 0) {
            value += (double) binding.numberPickerMinor.getValue() / fractionRange;
        }
        return Math.min(args.getDouble(ARG_MAXIMUM), Math.max(args.getDouble(ARG_MINIMUM), value));
    }

    private void deliver(Double value) {
        OnValueSetListener target = findListener();
        if (target != null) {
            target.onValueSet(this, value);
        }
        dismissAllowingStateLoss();
    }

    private OnValueSetListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof OnValueSetListener) {
            return (OnValueSetListener) parent;
        }
        if (getActivity() instanceof OnValueSetListener) {
            return (OnValueSetListener) getActivity();
        }
        return listener;
    }
}
