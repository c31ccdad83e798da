/*
 * Lets the user pick a calendar date in a dialog and then chains straight to a time dialog for the
 * same moment. A factory packs the initial date, the tag used for the time dialog and whether
 * future dates are allowed into the fragment arguments, and onCreateDialog reads them back before
 * building the date dialog. When a date is chosen, its year, month and day are merged into the
 * stored date, the time dialog is shown, and the date is pushed to the activity-scoped
 * DatePickerViewModel and to the listener.
 */
package com.tellalio.android.argus.dateTimePicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.tellalio.android.argus.addmulticheckin.fragment.TimeAndTagsFragment
import java.util.Calendar
import java.util.Date

class DateTimePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Keeps the initial date's time of day as well; picking a date replaces only its year, month
     * and day.
     */
    private lateinit var selectedDate: Date
    private lateinit var timeTag: String
    private var allowFutureDateTime = true
    private var listener: TimeAndTagsFragment.TimeAndTagsListener = TimeAndTagsFragment.TimeAndTagsListener.NULL

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        initFieldsFromArguments()
        val cal: Calendar = Calendar.getInstance()
        cal.time = selectedDate
        val picker = DatePickerDialog(
            requireActivity(), this, cal[Calendar.YEAR],
            cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH]
        )

        if (!allowFutureDateTime) {
            // The cap is the moment the dialog is built, so today stays selectable but no later
            // day does.
            picker.datePicker.maxDate = System.currentTimeMillis()
        }

        return picker
    }

    private fun initFieldsFromArguments() {
        // These casts throw if a key is missing, so the fragment must be created through
        // newInstance, which always fills all three.
        selectedDate = requireArguments()[INITIAL_DATE_KEY] as Date
        timeTag = requireArguments()[TIME_TAG_KEY] as String
        allowFutureDateTime = requireArguments()[ALLOW_FUTURE_DATE_TIME_KEY] as Boolean
    }

    override fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // The stored date is updated first so the time dialog and the view model both see the new
        // day. Example: initial 10:30 on Mar 3, pick Mar 5, and the time dialog opens at 10:30
        // while the view model gets Mar 5 10:30 now.
        setSelectedDate(year, month, day)
        showTimePicker()
        val dateModel = ViewModelProviders.of(requireActivity()).get(DatePickerViewModel::class.java)
        dateModel.selectedDate.value = selectedDate
        listener.onDateChanged(selectedDate)
    }

    private fun setSelectedDate(year: Int, month: Int, day: Int) {
        val cal: Calendar = Calendar.getInstance()
        cal.time = selectedDate
        cal[Calendar.YEAR] = year
        // Calendar.MONTH is zero-based, as DatePicker reports it, so the value is stored
        // unchanged.
        cal[Calendar.MONTH] = month
        cal[Calendar.DAY_OF_MONTH] = day
        selectedDate = cal.time
    }

    private fun showTimePicker() {
        val fragment: TimePickerFragment = TimePickerFragment.newInstance(selectedDate)
        fragment.show(parentFragmentManager, timeTag)
    }


    companion object {

        private const val INITIAL_DATE_KEY = "INITIAL_DATE_KEY"
        private const val TIME_TAG_KEY = "TIME_TAG_KEY"
        private const val ALLOW_FUTURE_DATE_TIME_KEY = "ALLOW_FUTURE_DATE_TIME_KEY"
        private const val TIME_TAG = "TIME_TAG"
        /**
         * Only this overload attaches a listener, and the listener is kept in a field rather than
         * in the arguments.
         */
        fun newInstance(
            timeAndTagsListener: TimeAndTagsFragment.TimeAndTagsListener
        ): DateTimePickerFragment {
            return newInstance(
                allowFutureDateTime = true,
                initialDate = Date(),
                timeTag = TIME_TAG
            ).also { it.listener = timeAndTagsListener }
        }

        fun newInstance(
            allowFutureDateTime: Boolean = true,
            initialDate: Date = Date(),
            timeTag: String = TIME_TAG
        ): DateTimePickerFragment {
            val fragment = DateTimePickerFragment()
            fragment.arguments = bundleOf(
                ALLOW_FUTURE_DATE_TIME_KEY to allowFutureDateTime,
                INITIAL_DATE_KEY to initialDate,
                TIME_TAG_KEY to timeTag
            )
            return fragment
        }
    }
}
