/*
 * Saves logged series through DBFlow, either one at a time through the model's own save or as a
 * batch through the table's model adapter; both paths use save, so existing rows are updated and
 * new ones inserted.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.raizlabs.android.dbflow.config.FlowManager

interface LoggedSeriesDAO {
    fun updateOrInsert(it: LoggedSeries)
    fun updateOrInsert(series: List<LoggedSeries>)

    class Default : LoggedSeriesDAO {
        override fun updateOrInsert(it: LoggedSeries) {
            it.save()
        }

        override fun updateOrInsert(series: List<LoggedSeries>) {
            val modelAdapter = FlowManager.getModelAdapter<LoggedSeries>(LoggedSeries::class.java)
            modelAdapter.saveAll(series)
        }
    }
}
