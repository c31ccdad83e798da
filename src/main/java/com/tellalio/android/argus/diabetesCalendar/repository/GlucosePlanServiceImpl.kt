/*
 * Keeps the glucose plan's items logged today as a JSON map in shared preferences, and wraps the
 * two curriculum API calls in RxJava Singles. Reading parses the stored JSON into a HashMap with
 * Gson; "{}" is passed as the default, so an absent value gives an empty map. Writing serializes
 * the whole map back and replaces what was stored. getUserCurriculum and startUserCurriculum each
 * send a request naming "your_curriculum" through the API singleton's async call, then turn its
 * callback into the emitter's result. Success emits the model, or an empty UserCurriculumModel
 * when the body is null, and failure emits the exception.
 */
package com.tellalio.android.argus.diabetesCalendar.repository

import android.content.Context

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.authentication.SessionProvider
import com.tellalio.android.argus.diabetesCalendar.api.CreateUserCurriculumRequest
import com.tellalio.android.argus.diabetesCalendar.api.UserCurriculumRequest
import com.tellalio.android.argus.diabetesCalendar.model.UserCurriculumModel
import com.tellalio.android.argus.preferences.IHRPreferencesImpl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Single

import java.util.Date
import java.util.HashMap

class GlucosePlanServiceImpl : GlucosePlanService {

    override fun getLoggedItemsForToday(context: Context): HashMap<String, Any> {
        val completedLogItemsJson = IHRPreferencesImpl().getGBPlanCompletedItemsToday("{}")
        // The anonymous TypeToken subclass keeps the generic HashMap<String, Any> type at runtime,
        // so Gson builds a map from it; values typed as Any come back as Gson's default types,
        // such as Double for numbers.
        val lvType = object : TypeToken<HashMap<String, Any>>() {}.type
        return Gson().fromJson(completedLogItemsJson, lvType) as HashMap<String, Any>
    }

    override fun saveLoggedItemsForToday(
        context: Context,
        items: HashMap<String, Any>
    ) {
        // The map is stored whole, so callers must pass every item logged today and not just the
        // new one. apply() writes asynchronously and returns before the value reaches disk.
        context.getSharedPreferences("IHR_Preferences", Context.MODE_PRIVATE)
            .edit()
            .putString("gb_plan_completed_items_today", Gson().toJson(items))
            .apply()
    }

    override fun getUserCurriculum(userId: String): Single<UserCurriculumModel> {
        // Single.create runs this block once per subscription, so nothing is sent until someone
        // subscribes, and each subscription makes its own API call.
        return Single.create { emitter ->

            val request = UserCurriculumRequest(
                SessionProvider().provide(),
                "your_curriculum",
                userId
            )
            API.getInstance().asyncCallRequest(
                request,
                object : API.OnAPIAsyncResponse<UserCurriculumModel> {
                    override fun onAPIRequestSuccess(
                        apiRequest: APIRequest<UserCurriculumModel>?,
                        t: UserCurriculumModel?
                    ) {
                        val curriculum = t ?: UserCurriculumModel()
                        emitter.onSuccess(curriculum)
                    }

                    override fun onAPIRequestFailure(
                        apiRequest: APIRequest<UserCurriculumModel>?,
                        apiException: APIException?
                    ) {
                        emitter.onError(apiException!!)
                    }
                }
            )
        }
    }

    override fun startUserCurriculum(
        startdate: Date,
        userId: String
    ): Single<UserCurriculumModel> {
        // This request takes no session from SessionProvider, unlike getUserCurriculum; it is
        // built only from the user id, the start date and the same curriculum name.
        return Single.create { emitter ->
            API.getInstance().asyncCallRequest(
                CreateUserCurriculumRequest(
                    userId,
                    startdate,
                    "your_curriculum"
                ),
                object : API.OnAPIAsyncResponse<UserCurriculumModel> {
                    override fun onAPIRequestSuccess(
                        apiRequest: APIRequest<UserCurriculumModel>?,
                        t: UserCurriculumModel?
                    ) {
                        val curriculum = t ?: UserCurriculumModel()
                        emitter.onSuccess(curriculum)
                    }

                    override fun onAPIRequestFailure(
                        apiRequest: APIRequest<UserCurriculumModel>?,
                        apiException: APIException?
                    ) {
                        emitter.onError(apiException!!)
                    }
                }
            )
        }
    }


}
