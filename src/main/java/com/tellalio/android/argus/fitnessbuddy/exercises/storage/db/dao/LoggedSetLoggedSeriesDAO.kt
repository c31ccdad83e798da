/*
 * Saves a row linking a logged set to a logged series, optionally saving either side first through
 * the DAOs passed to the constructor, which default to the standard implementations.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSet_LoggedSeries

interface LoggedSetLoggedSeriesDAO {
    fun updateOrInsert(item: LoggedSet_LoggedSeries, updateSet: Boolean = true, updateSeries: Boolean = true)

    class Default(val loggedSetDAO: LoggedSetDAO = LoggedSetDAO.Default(),
                  val seriesDAO: LoggedSeriesDAO = LoggedSeriesDAO.Default()) : LoggedSetLoggedSeriesDAO {
        override fun updateOrInsert(item: LoggedSet_LoggedSeries, updateSet: Boolean, updateSeries: Boolean) {
            if (updateSet) {
                loggedSetDAO.updateOrInsert(item.loggedSet)
            }
            if (updateSeries) {
                seriesDAO.updateOrInsert(item.loggedSeries)
            }
            // The link row is saved last, after whichever sides were requested.
            item.save()
        }
    }
}
