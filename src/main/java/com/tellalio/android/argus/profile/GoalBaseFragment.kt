package com.tellalio.android.argus.profile

import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.utils.framework.DisposableFragment

/**
 * A page of the goals setup. The hosting screen asks it to show the stored goal (refresh) when the
 * page is shown and to store the entered goal (saveGoal) when the user leaves it.
 */
abstract class GoalBaseFragment : DisposableFragment() {

    protected val userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()

    open fun saveGoal() {}

    open fun refresh() {}

    override fun onResume() {
        super.onResume()
        refresh()
    }
}
