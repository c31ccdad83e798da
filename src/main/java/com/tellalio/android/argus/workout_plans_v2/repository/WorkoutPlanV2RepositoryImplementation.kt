/*
 * Wraps three callback-based API calls in RxJava Singles: weekly plans for a type, a user's
 * schedule by id, and creating a schedule. Each method builds a request object and hands it to the
 * shared API instance with an anonymous callback. The callback turns success into onSuccess and
 * failure into onError. Null or empty responses become an empty list or a default-constructed
 * schedule rather than an error. Single.create defers the body, so nothing is sent until
 * subscription, and each subscription sends a fresh request.
 */
package com.tellalio.android.argus.workout_plans_v2.repository

import android.net.Uri
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.authentication.SessionProvider
import com.tellalio.android.argus.workout_plans_v2.api.CreateWorkoutPlanScheduleRequest
import com.tellalio.android.argus.workout_plans_v2.api.WorkoutPlanScheduleRequest
import com.tellalio.android.argus.workout_plans_v2.api.WorkoutPlanTypeRequest
import com.tellalio.android.argus.workout_plans_v2.overview.model.WeeklyWorkoutPlanDataJson
import com.tellalio.android.argus.workout_plans_v2.overview.model.WeeklyWorkoutPlanJson
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanDataJson
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanScheduleJson
import io.reactivex.Single

class WorkoutPlanV2RepositoryImplementation : WorkoutPlanV2Repository {

    override fun getPlanForType(type: String): Single<List<WeeklyWorkoutPlanJson>> {
        // The request is sent only when the Single is subscribed. This call passes an explicit
        // base Uri from the exercises BuildConfig, while the other two methods use the overload
        // without one.
        return Single.create<List<WeeklyWorkoutPlanJson>> { emitter ->
            API.getInstance().asyncCallRequest(
                Uri.parse(com.tellalio.android.argus.exercises.BuildConfig.API_WORKOUT_PLAN_BASE),
                WorkoutPlanTypeRequest(SessionProvider().provide(), type),
                object : API.OnAPIAsyncResponse<WeeklyWorkoutPlanDataJson> {
                    override fun onAPIRequestSuccess(
                        request: APIRequest<WeeklyWorkoutPlanDataJson>,
                        response: WeeklyWorkoutPlanDataJson?
                    ) {
                        // A null response or a null data list yields an empty list, so subscribers
                        // never get null; for example, a response whose data is null emits [].
                        emitter.onSuccess(response?.data ?: listOf())
                    }

                    override fun onAPIRequestFailure(
                        request: APIRequest<WeeklyWorkoutPlanDataJson>,
                        exception: APIException?
                    ) {
                        // The API exception is forwarded unchanged as the Single's error.
                        emitter.onError(exception!!)
                    }
                }
            )
        }
    }

    override fun getUserSchedule(ScheduleId: String): Single<WorkoutPlanScheduleJson> {
        // The request carries the current session from SessionProvider together with ScheduleId.
        return Single.create<WorkoutPlanScheduleJson> { emitter ->

            API.getInstance().asyncCallRequest(
                WorkoutPlanScheduleRequest(SessionProvider().provide(), ScheduleId),
                object : API.OnAPIAsyncResponse<WorkoutPlanDataJson> {
                    override fun onAPIRequestSuccess(
                        request: APIRequest<WorkoutPlanDataJson>,
                        response: WorkoutPlanDataJson?
                    ) {
                        // Only the first element of data is used. An empty or missing list emits a
                        // default WorkoutPlanScheduleJson instead of an error, so callers must
                        // tell a real schedule from a default one by its contents.
                        emitter.onSuccess(response?.data?.firstOrNull() ?: WorkoutPlanScheduleJson())
                    }

                    override fun onAPIRequestFailure(
                        request: APIRequest<WorkoutPlanDataJson>,
                        exception: APIException?
                    ) {
                        emitter.onError(exception!!)
                    }
                }
            )
        }
    }

    override fun createUserSchedule(schedule: WorkoutPlanScheduleJson): Single<WorkoutPlanScheduleJson> {
        // CreateWorkoutPlanScheduleRequest is built from the schedule alone, with no
        // SessionProvider value, unlike the two reads above.
        return Single.create<WorkoutPlanScheduleJson> { emitter ->

            API.getInstance().asyncCallRequest(
                CreateWorkoutPlanScheduleRequest(schedule),
                object : API.OnAPIAsyncResponse<WorkoutPlanScheduleJson> {
                    override fun onAPIRequestSuccess(
                        request: APIRequest<WorkoutPlanScheduleJson>,
                        response: WorkoutPlanScheduleJson?
                    ) {
                        // A null response body still counts as success and emits a
                        // default-constructed schedule.
                        emitter.onSuccess(response ?: WorkoutPlanScheduleJson())
                    }

                    override fun onAPIRequestFailure(
                        request: APIRequest<WorkoutPlanScheduleJson>,
                        exception: APIException?
                    ) {
                        emitter.onError(exception!!)
                    }
                }
            )
        }
    }
}
