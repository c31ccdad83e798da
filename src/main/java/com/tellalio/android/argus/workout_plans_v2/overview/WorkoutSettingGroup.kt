package com.tellalio.android.argus.workout_plans_v2.overview

/** One line of the plan settings: a setting's name and its current value. */
data class WorkoutSetting(val title: String, val description: String)

/** A titled group of plan settings. */
data class WorkoutSettingGroup(val title: String, val settings: List<WorkoutSetting>)
