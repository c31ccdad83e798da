// Stand-in for the sleepbot DateTimePicker TimePickerDialog (com.sleepbot.datetimepicker.time), a small local
// replacement: the served AAR is built on the old support library.
package com.sleepbot.datetimepicker.time;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

/** A time picker dialog fragment showing the framework's time picker. */
public class TimePickerDialog extends DialogFragment {
    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    private static final String IS_24_HOUR = "is24Hour";

    private OnTimeSetListener listener;

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        Bundle args = new Bundle();
        args.putInt(HOUR, hourOfDay);
        args.putInt(MINUTE, minute);
        args.putBoolean(IS_24_HOUR, is24HourMode);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new android.app.TimePickerDialog(requireContext(), (view, hourOfDay, minute) -> {
            if (listener != null) {
                listener.onTimeSet(view, hourOfDay, minute);
            }
        }, args.getInt(HOUR), args.getInt(MINUTE), args.getBoolean(IS_24_HOUR));
    }
}
