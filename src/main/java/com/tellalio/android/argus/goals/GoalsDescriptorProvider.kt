package com.tellalio.android.argus.goals

import android.content.res.Resources
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.utils.AppContextProvider

/**
 * The goal descriptors (values, labels and captions of the goal seek bar) for a user, by
 * check-in type.
 */
class GoalsDescriptorProvider private constructor(resources: Resources, userProfile: UserProfile) {

    private val descriptors: Map<String, GoalDescriptor> = listOf(
            StepsGoalDescriptor(resources, userProfile),
            WeightGoalsDescriptor(resources, userProfile),
            ConsumedCaloriesGoalsDescriptor(resources, userProfile),
            DrinkGoalDescriptor(resources, userProfile),
            SleepGoalDescriptor(resources, userProfile),
            WorkoutGoalsDescriptor(resources, userProfile)
    ).associateBy { it.type.lowercase() }

    /** The descriptor of goals of the type (case is ignored), or null if that type has no goal. */
    fun getDescriptor(type: String?): GoalDescriptor? = type?.let { descriptors[it.lowercase()] }

    companion object {
        /** A provider for the user; null without a user. */
        @JvmStatic
        fun getInstance(userProfile: UserProfile?): GoalsDescriptorProvider? =
                userProfile?.let { GoalsDescriptorProvider(AppContextProvider.getContext().resources, it) }
    }
}
