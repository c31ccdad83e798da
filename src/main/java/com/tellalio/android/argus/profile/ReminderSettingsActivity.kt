/*
 * Shows the reminder settings screen by pushing ReminderSettingsFragment, and schedules the daily
 * reminder when the user presses Done. The stored reminder time is read from preferences as text
 * and split into an hour and a minute. Those values go to NotificationScheduler, and a toast shows
 * the time in 12-hour form.
 */
package com.tellalio.android.argus.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.databinding.ActivityProfileBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.notification.NotificationPublisher
import com.tellalio.android.argus.notification.NotificationScheduler
import com.tellalio.android.argus.preferences.ProjectPreferences
import com.tellalio.android.argus.preferences.ProjectPreferencesImpl
import com.tellalio.android.argus.utils.UiUtils

class ReminderSettingsActivity : BaseFragmentActivity() {

    private lateinit var binding: ActivityProfileBinding
    
    companion object {

        const val REQUEST_EXIT = 1001

        fun start(context: Context) {
            val starter = Intent(context, ReminderSettingsActivity::class.java)
            context.startActivity(starter)
        }
    }

    var prefs: ProjectPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before any Done click, since the click handler dereferences prefs with !!.
        prefs = ProjectPreferencesImpl()
        push(ReminderSettingsFragment.newInstance())
        initBackArrow()
        initiSetTitle()
    }


    private fun initiSetTitle() {
        binding.toolbarTextViewTitle.text = getString(R.string.reminder_title)
    }

    private fun initBackArrow() {
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        binding.toolbarBackArrow.setOnClickListener { finish() }
        binding.donebtn.setOnClickListener {
            // If no time is stored, nothing is scheduled and the screen just closes.
            if (prefs!!.containsReminderTime()) {
                // The hour is the text before ":", and the minute is the text after it up to the
                // first space, so "8:05 AM" gives hour 8 and minute 5, and "14:30" gives 14 and
                // 30.
                val temp = prefs!!.reminderTime.split(":")
                setNotification(
                    temp[0].toInt(),
                    temp[1].split(" ")[0].toInt(),
                    "Reminder set to "
                )
            }
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    /**
     * Converts to 12-hour form only for the toast: hour 14 shows as 2 PM, 0 as 12 AM, 12 as 12 PM
     * and 9 as 9 AM. The scheduler still receives the unchanged hour and minute.
     */
    private fun setNotification(hour: Int, min: Int, toastText: String) {
        // 12-hour form of the hour, used only for the toast text
        var displayHour = hour
        val dayNight: String
        if (hour > 12) {
            dayNight = "PM"
            displayHour -= 12
        } else if (hour == 0) {
            displayHour = 12
            dayNight = "AM"
        } else if (hour == 12)
            dayNight = "PM"
        else
            dayNight = "AM"
        val minute: String
        // Single-digit minutes are zero-padded, so 5 becomes "05" and the toast reads "Reminder
        // set to 2:05 PM".
        minute = if (min > 9) {
            min.toString() + ""
        } else {
            "0$min"
        }
        Toast.makeText(
            this,
            "$toastText$displayHour:$minute $dayNight",
            Toast.LENGTH_LONG
        ).show()
        NotificationScheduler.setReminder(
            this,
            NotificationPublisher::class.java,
            hour,
            min,
            1,
            getString(R.string.day_1_notification_msg)
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful REQUEST_EXIT result closes this screen as well.
        if (requestCode == REQUEST_EXIT && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
