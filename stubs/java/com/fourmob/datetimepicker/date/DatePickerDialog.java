// Stand-in for the fourmob DateTimePicker DatePickerDialog (com.fourmob.datetimepicker.date), a small local
// replacement: the served AAR is built on the old support library.
package com.fourmob.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A date picker dialog fragment showing the framework's date picker. month is 0-based. */
public class DatePickerDialog extends DialogFragment {
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    private OnDateSetListener listener;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day);
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putInt(YEAR, year);
        args.putInt(MONTH, month);
        args.putInt(DAY, day);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new android.app.DatePickerDialog(requireContext(), (view, year, month, day) -> {
            if (listener != null) {
                listener.onDateSet(this, year, month, day);
            }
        }, args.getInt(YEAR), args.getInt(MONTH), args.getInt(DAY));
    }
}
