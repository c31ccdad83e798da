/*
 * Sends the user's workout-plan settings as JSON to a caller-chosen path and HTTP method, and maps
 * the reply to WorkoutPlanPostServerModel. getHttpParameters calls initializeRequest, which reads
 * TPUserSettings anew each time. It turns the start date, reminder time, schedule days and local
 * time zone into a map that is serialized under the "json" parameter. parseResponse reads the
 * reply as a tree, lets ensureNotErrorOrThrowException reject error payloads, then binds the tree
 * to the model. Any IOException becomes an APIException.
 */
package com.tellalio.android.argus.api.request

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.WorkoutPlanPostServerModel
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.workoutplan.TPUserSettings
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream
import java.util.Date

/**
 * The method is force-unwrapped, so passing null throws a NullPointerException when the object is
 * constructed.
 */
class WorkoutPlanPostServerRequest(private val path: String, method: String?, private val settings: TPUserSettings) : AbstractAPIRequest<WorkoutPlanPostServerModel?>(method!!) {


    private fun initializeRequest(): String {

        val prog = settings.prog
        var dateTime: Date? = null
        // A missing start date falls back to the current time.
        if (settings.scheduleStartDate != null)
            dateTime = Date(settings.scheduleStartDate)
        else
            dateTime = Date()
        // The date is rendered in UTC with millisecond precision and a literal Z suffix.
        val strUTCDate = DateUtils.getFormattedDateString(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC")

        var reminderDate: Date? = null
        // Without a reminder time, Date(0) (the epoch) is still sent; the field is never left out.
        if (settings.reminderTime != null)
            reminderDate = Date(settings.reminderTime)
        else
            reminderDate = Date(0)
        val strUTCReminderDate = DateUtils.getFormattedDateString(reminderDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC")
        val scheduleDays = settings.scheduleDays
        var daysOfWeek : ArrayList<Int> = ArrayList()
        // scheduleDays must not be null. Each comma-separated token is matched case-sensitively by
        // substring, and the first abbreviation that matches picks a Sunday-based index. For
        // example, "MON,WED,FRI" yields [1, 3, 5]. Unmatched tokens are dropped and duplicates are
        // kept.
        val dayTokens = scheduleDays!!.split(",".toRegex()).toTypedArray()
        for (i in dayTokens.indices) {
            if (dayTokens[i].contains("SUN", false)) daysOfWeek.add(0)
            else if (dayTokens[i].contains("MON", false)) daysOfWeek.add(1)
            else if (dayTokens[i].contains("TUE", false)) daysOfWeek.add(2)
            else if (dayTokens[i].contains("WED", false)) daysOfWeek.add(3)
            else if (dayTokens[i].contains("THU", false)) daysOfWeek.add(4)
            else if (dayTokens[i].contains("FRI", false)) daysOfWeek.add(5)
            else if (dayTokens[i].contains("SAT", false)) daysOfWeek.add(6)
        }

        val timeZoneValue = DateUtils.getTimeZoneValue(DateUtils.getLocalTimeZoneName())
        // The zone offset in seconds becomes fractional hours; 19800 seconds gives 5.5, and %g
        // renders it as "5.50000" with six significant digits. Kotlin's format uses the default
        // locale, so the decimal separator follows the device locale.
        val offsetHours = (DateUtils.getTimeZoneSeconds(timeZoneValue).toInt()) / 3600.0
        val offset = "%g".format(offsetHours)

        val map: MutableMap<String, Any> = HashMap()
        map["program_id"] = prog.programId
        // Formatting with %s turns a null goal or experience into the text "null" rather than
        // failing.
        map["goal"] = java.lang.String.format("%s", settings.goal)
        map["experience"] = java.lang.String.format("%s", settings?.workoutExperience)
        map["start_date"] = strUTCDate!!
        map["reminder_time"] = strUTCReminderDate!!
        map["workout_days"] = daysOfWeek
        map["timezone"] = DateUtils.getLocalTimeZoneName()
        map["offset"] = offset
        var result: String? = null
        try {
            // A new ObjectMapper is used here, not the shared one. If serialization fails, the
            // error is logged and "{}" is sent.
            result = ObjectMapper().writeValueAsString(map)
        } catch (exception: JsonProcessingException) {
            Log.e("WorkoutPlanPostServerRequest", "Exception in POST REQUEST", exception)
        }
        return result ?: "{}"
    }

    override fun getEncodedPath(): String? {
        return path
    }

    /**
     * The body is rebuilt from settings on every call, so it reflects the settings at send
     * time.
     */
    override fun getHttpParameters(): Map<String?, String?>? {
        var httpParams: MutableMap<String?, String?> = HashMap()
        val result = initializeRequest()
        httpParams["json"] = result
        return httpParams
    }

    @Throws(APIException::class)
     override fun parseResponse(response: InputStream): WorkoutPlanPostServerModel {
        try {
            val sharedObjectMapper = getSharedObjectMapper()
            val model: WorkoutPlanPostServerModel
            val jsonNode = sharedObjectMapper.readTree(response)
            ensureNotErrorOrThrowException(jsonNode)
            model= sharedObjectMapper.treeToValue(jsonNode, WorkoutPlanPostServerModel::class.java)
            return model
        } catch (e: IOException) {
            throw APIException(e)
        }
    }

    companion object {
        private const val TAG = "WorkoutPlanPostServerRequest"
    }
}
