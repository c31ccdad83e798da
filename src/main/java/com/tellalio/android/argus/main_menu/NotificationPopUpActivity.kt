/*
 * Shows a popup offering three reminder choices: right now, a time picked from a dialog, or not
 * now. The first two go through setNotification, which shows a 12-hour toast, saves the time to
 * preferences and schedules the day-1 message. "Not now" schedules the day-2 message 48 hours
 * ahead. showTimePicker reads the saved time back to preselect the dialog, and every choice closes
 * the activity.
 */
package com.tellalio.android.argus.main_menu

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityNotificationPopupBinding
import com.tellalio.android.argus.notification.NotificationPublisher
import com.tellalio.android.argus.notification.NotificationScheduler
import com.tellalio.android.argus.preferences.ProjectPreferences
import com.tellalio.android.argus.preferences.ProjectPreferencesImpl
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class NotificationPopUpActivity : DisposableActivity() {

    private lateinit var binding: ActivityNotificationPopupBinding
    /**
     * Both messages are replaced from string resources in onCreate, and day2Message can be
     * overridden again from AZB.
     */
    private var day1Message = ""
    private var day2Message = ""
    private lateinit var prefs: ProjectPreferences

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, NotificationPopUpActivity::class.java)
            context.startActivity(intent)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UiUtils.setupFullscreen(this)
        prefs = ProjectPreferencesImpl()
        day1Message = getString(R.string.day_1_notification_msg)
        day2Message = getString(R.string.day_7_notification_msg)

        val messages = AZB.getLessonNotifications()
        // Only a present key overrides the resource text; the value is converted with toString.
        if (messages.containsKey("day-2-inactive-message"))
            day2Message = messages["day-2-inactive-message"].toString()

        with(binding) {

            yesPlease.setOnClickListener(View.OnClickListener {
                // Formats the current time as 24-hour "HH:mm" and splits it, so 14:05 gives hour
                // 14 and minute 5.
                val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                val dateFormatted = formatter.format(Date())
                val timeParts = dateFormatted.split(":")
                val hour = timeParts[0].toInt()
                val min = timeParts[1].toInt()
                setNotification(hour, min, getString(R.string.reminder_set_for))
                finish()
            })

            chooseDifferentTime.setOnClickListener(View.OnClickListener {
                showTimePicker()
            })

            notNow.setOnClickListener(View.OnClickListener {
                val cal: Calendar = Calendar.getInstance()
                cal.time = Date()
                // Adds 48 hours and passes that moment's hour and minute, together with 2 and the
                // day-2 message.
                cal.add(Calendar.HOUR_OF_DAY, 2 * 24) // 2 days
                val next2DaysHour = cal[Calendar.HOUR_OF_DAY]
                val next2DaysMin = cal[Calendar.MINUTE]

                NotificationScheduler.setReminder(this@NotificationPopUpActivity,
                    NotificationPublisher::class.java,
                    next2DaysHour,
                    next2DaysMin,
                    2,
                    day2Message)
                finish()
            })
        }


    }

    /**
     * Converts to 12-hour time for the toast: 0 becomes 12 AM, 1–11 stay AM, 12 is PM, and 13–23
     * drop 12 and are PM. So 0:05 shows "12:05 AM" and 15:30 shows "3:30 PM".
     */
    private fun setNotification(hourOfDay: Int, minute: Int, toastMsg: String) {
        val context = this@NotificationPopUpActivity
        var AMPM = "PM"
        val hour = if (hourOfDay > 12) {
            hourOfDay - 12
        } else if (hourOfDay == 12) {
            hourOfDay
        } else if (hourOfDay == 0) {
            AMPM = "AM"
            12
        } else {
            AMPM = "AM"
            hourOfDay
        }
        // Pads minutes below 10, so 7 becomes "07".
        val min = if (minute > 9) minute.toString() else "0$minute"
        Toast.makeText(context, "$toastMsg $hour:$min $AMPM", Toast.LENGTH_LONG).show()
        // The saved string keeps the 24-hour hour and an unpadded minute, for example "15:5 PM".
        // showTimePicker parses exactly this form.
        prefs.setReminderTime("$hourOfDay:$minute $AMPM")
        NotificationScheduler.setReminder(context,
            NotificationPublisher::class.java,
            hourOfDay,
            minute,
            1,
            day1Message)
    }

    private fun showTimePicker() {

        // Starts from the current time and is replaced by any saved reminder time.
        var setHour = 0
        var setMin = 0

        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dateFormatted = formatter.format(Date())
        val timeParts = dateFormatted.split(":")
        setHour = timeParts[0].toInt()
        setMin = timeParts[1].toInt()

        // get time if set
        if (prefs.containsReminderTime()) {
            // Parses "15:5 PM": splitting on ":" gives "15" and "5 PM", and splitting the second
            // part on a space gives minute 5.
            val set = prefs.getReminderTime().split(":")
            setHour = set[0].toInt()
            setMin = set[1].split(" ")[0].toInt()
        }

        // false selects 12-hour display, but the callback still receives hourOfDay in the range
        // 0–23.
        val timePickerDialog = TimePickerDialog(this,
            android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
            { timePicker, hourOfDay, minute ->
                setNotification(hourOfDay, minute, getString(R.string.reminder_set_for))
                finish()
            },
            setHour, setMin, false)
        // A transparent window background leaves only the dialog's own themed panel visible.
        timePickerDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        timePickerDialog.show()
    }
}
