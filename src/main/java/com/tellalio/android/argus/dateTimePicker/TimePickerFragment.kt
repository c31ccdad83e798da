/*
 * Shows a time dialog seeded from a date passed in the arguments. Once a time is set, it writes
 * that date with the new hour and minute to the activity-scoped DatePickerViewModel. The day,
 * seconds and milliseconds of the passed date are kept.
 */
package com.tellalio.android.argus.dateTimePicker

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import java.util.Calendar
import java.util.Date

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    /**
     * Set in onCreateDialog, which runs before onTimeSet can be called.
     */
    private lateinit var selectedDate: Date

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        selectedDate = requireArguments().get(INITIAL_DATE_KEY) as Date
        val c: Calendar = Calendar.getInstance()
        c.time = selectedDate
        // Use the time of the initial date as the default values for the picker
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]

        // Create a new instance of TimePickerDialog and return it
        return TimePickerDialog(activity, this, hour, minute, DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        adjustTime(hourOfDay, minute)
        // This is the same activity-scoped view model that DateTimePickerFragment writes to, so
        // this value replaces the date-only one posted there.
        val dateModel = ViewModelProviders.of(requireActivity()).get(DatePickerViewModel::class.java)
        dateModel.selectedDate.value = selectedDate
    }

    private fun adjustTime(hourOfDay: Int, minute: Int) {
        val cal: Calendar = Calendar.getInstance()
        cal.time = selectedDate
        // HOUR_OF_DAY runs 0 to 23, matching what the dialog reports in either display format; 2
        // PM arrives as 14.
        cal[Calendar.HOUR_OF_DAY] = hourOfDay
        cal[Calendar.MINUTE] = minute
        selectedDate = cal.time
    }

    companion object {
        private const val INITIAL_DATE_KEY = "INITIAL_DATE_KEY"

        fun newInstance(
            initialDate: Date = Date()
        ): TimePickerFragment {
            val fragment = TimePickerFragment()
            fragment.arguments = bundleOf(
                INITIAL_DATE_KEY to initialDate
            )
            return fragment
        }
    }
}
