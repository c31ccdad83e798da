package com.tellalio.android.argus.workout_plans_v2.overview.adapter

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson

/** A row of the plan overview list; [type] picks its layout: 0 date, 1 workout, 2 check-in. */
abstract class CalendarItem(val type: Int)

/** Date header of a day. */
class DateItem : CalendarItem(0) {
    var text: String = ""
}

/** A scheduled workout; [duration] is in minutes. */
class WorkoutItem(val id: String?) : CalendarItem(1) {
    lateinit var workout: WorkoutDayJson
    var duration: Int = 0
    var completed: Boolean = false
}

/** A check-in of the day, such as today's steps. */
class CheckinItem : CalendarItem(2) {
    lateinit var checkin: CheckIn
}
