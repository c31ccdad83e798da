/*
 * Lets the user pick a reminder time and keeps it in project preferences as text. setupViewModel
 * binds the view model, reads any saved time into a TimePicker and its label, and makes a tap on
 * the time row reveal the picker. Each picker change is written back to preferences.
 * getConvertedHour turns a 24-hour value into the 12-hour label and returns the AM/PM suffix that
 * is stored with it.
 */
package com.tellalio.android.argus.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TimePicker

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.FragmentReminderSettingsBinding
import com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel
import com.tellalio.android.argus.preferences.ProjectPreferences
import com.tellalio.android.argus.preferences.ProjectPreferencesImpl
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.view.XMLTypefaceTextView

class ReminderSettingsFragment : DisposableFragment() {
    companion object {
        fun newInstance(
        ): ReminderSettingsFragment {
            val args = Bundle()
            val fragment =  ReminderSettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
    private lateinit var binding: FragmentReminderSettingsBinding
    private lateinit var viewModel: DiabetesCalendarViewModel
    private var prefs: ProjectPreferences?= null
    private lateinit var timeValue: XMLTypefaceTextView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding  = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_reminder_settings,
            container,
            false
        )
        viewModel = ViewModelProviders.of(this).get(DiabetesCalendarViewModel::class.java)
        setupViewModel(binding, viewModel)
        return binding.root
    }

    private fun setupViewModel(
        binding: FragmentReminderSettingsBinding,
        viewModel: DiabetesCalendarViewModel
    ) {
        binding.viewModel = viewModel
        viewModel.init()
        prefs = ProjectPreferencesImpl()
        val layout = binding.root.findViewById<RelativeLayout>(
            R.id.timeLayoutView
        )
        val timePicker = binding.root.findViewById<TimePicker>(R.id.timePicker)
        timeValue = binding.root.findViewById<XMLTypefaceTextView>(R.id.timeValue)
        timePicker.setIs24HourView(false)
        // These are the starting values used only when no reminder time has been saved.
        var hour = 2
        var minute = 3
        layout.setOnClickListener{
            timePicker.visibility = View.VISIBLE
        }
        // Stored format is "H:m AM/PM" with H in 24-hour form
        if(prefs!!.containsReminderTime()) {
            // For a stored "14:5 PM", splitting on ":" gives ["14", "5 PM"]. The hour is 14 and
            // the minute is the part before the space, 5. The suffix is ignored because the hour
            // is already in 24-hour form.
            var hourString = prefs!!.reminderTime.split(":")
            hour = hourString[0].toInt()
            minute = hourString[1].split(" ")[0].toInt()
            // This call is made for its side effect of filling the label, here with "2:05 PM"; the
            // returned suffix is not used.
            getConvertedHour(hour, minute)
        }
        timePicker.setCurrentHour(hour)
        timePicker?.setCurrentMinute(minute)

        // The listener's own arguments are shadowed, and the values are reread from the picker,
        // whose hour runs 0 to 23. The hour is saved unconverted next to the suffix, so 9:30 PM on
        // the picker stores "21:30 PM".
        timePicker.setOnTimeChangedListener { view, hour, minute ->
            var hour = timePicker.hour
            var minute = timePicker.minute
            val pmAmString =getConvertedHour(hour, minute)
            prefs!!.reminderTime = ("$hour:$minute $pmAmString")
        }
    }

    // Shows the time in 12-hour form and returns the AM/PM suffix
    private fun getConvertedHour(hour: Int, minute:Int): String {
        var hour1 = hour
        var pmAmString = ""
        // Examples: 0 becomes 12 AM, 12 stays 12 PM, 13 becomes 1 PM, and 11 stays 11 AM.
        if (hour1 > 12) {
            hour1 -= 12
            pmAmString = "PM"
        } else if (hour1 == 0) {
            hour1 = 12
            pmAmString = "AM"
        } else if (hour1 == 12) {
            pmAmString = "PM"
        } else {
            pmAmString = "AM"
        }
        var minute1 = ""
        // Pads single-digit minutes, so 5 shows as "05"; the stored string keeps the unpadded
        // minute.
        if (minute> 9) {
            minute1 = minute.toString()
        } else {
            minute1 = "0$minute"
        }
        // timeValue must already be bound, which setupViewModel does before the first call.
        timeValue.text = "$hour1:$minute1 $pmAmString"
        return pmAmString
    }
}
