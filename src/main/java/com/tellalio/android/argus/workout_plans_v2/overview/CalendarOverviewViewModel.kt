/*
 * Loads a workout-plan schedule and marks which scheduled workouts are completed, using the user's
 * stored check-ins. init stores the schedule ID and creates the repository, then loadSchedule
 * fetches the schedule. filterWithTodayCheckins binds to the check-in sync service and queries
 * workout, workout-log and steps check-ins. It matches those check-ins against each schedule entry
 * and groups the entries by day key. It then posts the sorted day map, the completion ratio and
 * the loading flag. getUserScheduleLiveData must be called before init, because it is the only
 * place the schedule LiveData is created.
 */
package com.tellalio.android.argus.workout_plans_v2.overview

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.readCheckIns
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanScheduleJson
import com.tellalio.android.argus.workout_plans_v2.repository.WorkoutPlanV2Repository
import com.tellalio.android.argus.workout_plans_v2.repository.WorkoutPlanV2RepositoryImplementation

import java.util.Date

class CalendarOverviewViewModel(application: Application) : DisposableViewModel(application) {

    /**
     * Day key to that day's schedule entries, plus today's steps check-ins; posted sorted by key.
     */
    private lateinit var userSchedule: MutableLiveData<Map<Int, List<Any>>>
    lateinit var scheduleId: String
    private lateinit var repository: WorkoutPlanV2Repository
    var completedPercentage = MutableLiveData<Float>()
    var isLoading = MutableLiveData<Boolean>()
    var initialized = false

    /**
     * Must run once, after getUserScheduleLiveData, since the load it starts posts into the
     * schedule LiveData.
     */
    fun init(scheduleId: String) {
        this.scheduleId = scheduleId
        repository = WorkoutPlanV2RepositoryImplementation()
        loadSchedule()
        initialized = true
    }

    fun getUserScheduleLiveData(): LiveData<Map<Int, List<Any>>> {
        // The LiveData is created only while scheduleId is unset, that is, before init; a first
        // call after init finds the lateinit field unassigned.
        if (!::scheduleId.isInitialized) {
            userSchedule = MutableLiveData()
        }
        return userSchedule
    }

    /**
     * The subscription goes to disposeOnDetach; an error only logs and clears isLoading, leaving
     * the previous schedule and percentage untouched.
     */
    fun loadSchedule() {
        isLoading.value = true

        disposeOnDetach(
            repository.getUserSchedule(scheduleId)
                .subscribe({ it ->
                    filterWithTodayCheckins(it)
                }, {
                    Log.e("TAG", "{${it}.message}")
                    isLoading.postValue(false)
                })
        )
    }

    private fun filterWithTodayCheckins(schedule: WorkoutPlanScheduleJson) {
        val connectionHelper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
        // The listener is registered before bindService at the end of this method, so it is in
        // place when the service becomes ready.
        connectionHelper.setOnServiceReadyListener { service, binder ->
            service!!.queryCheckInsByTypesAsynchronously(mutableListOf(
                    hashMapOf(Pair("type", "activity"), Pair("subtype", "workout")),
                    hashMapOf(Pair("type", "workout_log")),
                    hashMapOf(Pair("type", "steps"))
            ), null, null) { cursor ->
                val checkins = mutableListOf<CheckIn>()

                // Today's day number, compared with each steps check-in's day number and used as
                // the result key for today's steps.
                val todayDate = CaloriesManager.countTimeStampInDays(Date().time, null)
                if (cursor != null) {
                    val checkInsList = cursor.readCheckIns()
                    try {
                        // only the first steps check-in of today is kept
                        var todayStepsAdded = false
                        for (checkInJson in checkInsList) {
                            // Steps check-ins are filtered to today and capped at one, while every
                            // other type is kept whatever its date.
                            if (checkInJson.type == "steps") {
                                val checkinDate = checkInJson.countTimestampInDays()
                                if (checkinDate == todayDate && !todayStepsAdded) {
                                    todayStepsAdded = true
                                    checkins.add(
                                            CheckIn(
                                                    checkInJson.primaryValues,
                                                    checkInJson.secondaryValues
                                            )
                                    )
                                }
                            } else {
                                checkins.add(
                                        CheckIn(
                                                checkInJson.primaryValues,
                                                checkInJson.secondaryValues
                                        )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The cursor is closed even when reading throws, and a read failure keeps
                        // whatever check-ins were collected before it.
                        if (!cursor.isClosed) {
                            cursor.close()
                        }
                    }
                }

                val result = linkedMapOf<Int, MutableList<Any>>()
                val finishSet = mutableSetOf<String>()
                // With no schedule timestamp the cutoff is 0, so check-ins of any time can mark an
                // entry completed.
                val timestamp = schedule.timestamp ?: 0L
                var workoutCount = 0
                schedule.schedule.forEach {
                    val day = result[it.key.toInt()] ?: mutableListOf()
                    checkins.forEach { checkIn ->
                        val workoutID = when (checkIn.type) {
                            "steps" -> checkIn.id ?: ""
                            "workout_log" -> checkIn.getPropertyAsString("workout_uuid")
                            else -> checkIn.getPropertyAsString("workout_id") ?: checkIn.id ?: ""
                        }
                        // The entry's completed flag is set in place on the schedule object, and
                        // only check-ins at or after the schedule timestamp count.
                        if (workoutID == it.value.id && checkIn.timeStamp >= timestamp) {
                            it.value.completed = true
                            // A set of IDs is used, so two entries sharing one workout ID add a
                            // single finish between them.
                            finishSet.add(workoutID!!)
                        }
                    }
                    day.add(it.value)
                    result[it.key.toInt()] = day
                    workoutCount += 1
                }

                // Example: 4 entries with 3 distinct matched IDs post 0.75. With no entries, 0 is
                // posted instead of the NaN that 0f/0 would give.
                if (workoutCount > 0) {
                    completedPercentage.postValue(finishSet.size.toFloat() / workoutCount)
                } else {
                    completedPercentage.postValue(0F)
                }


                // Today's steps are appended to any scheduled entries already under today's key,
                // so one day list can hold both kinds.
                val stepsCount = result[todayDate.toInt()] ?: mutableListOf()

                checkins.filter { it.type == "steps" }
                        .forEach {
                            stepsCount.add(it)
                        }
                if (stepsCount.count() > 0) {
                    result[todayDate.toInt()] = stepsCount
                }
                // value is set directly here, while the other results go through postValue.
                isLoading.value = false
                userSchedule.postValue(result.toSortedMap())
                // The service is unbound after each query, so every loadSchedule binds anew.
                connectionHelper.unbindService()
            }
        }
        connectionHelper.bindService()
    }
}
