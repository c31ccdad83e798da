package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSet

interface LoggedSetDAO {
    fun updateOrInsert(set: LoggedSet)

    class Default : LoggedSetDAO {
        /** Updates the stored row, or inserts it when it is new. */
        override fun updateOrInsert(set: LoggedSet) {
            set.save()
        }
    }
}
