/*
 * Declares two curriculum calls, each returning an Rx Single of the user's curriculum, one of them
 * also taking a start Date. It also declares a read and a write of today's logged goals as a
 * string-keyed map through a Context, returned directly rather than through a Single.
 */
package com.tellalio.android.argus.diabetesCalendar.repository

import android.content.Context
import com.tellalio.android.argus.diabetesCalendar.model.UserCurriculumModel
import io.reactivex.Single
import java.util.Date
import java.util.HashMap

/** The user's diabetes curriculum, and the goals already reported today. */
interface GlucosePlanService {
    fun getUserCurriculum(userId: String): Single<UserCurriculumModel>

    fun startUserCurriculum(startdate: Date, userId: String): Single<UserCurriculumModel>

    fun getLoggedItemsForToday(context: Context): HashMap<String, Any>

    fun saveLoggedItemsForToday(context: Context, items: HashMap<String, Any>)
}
