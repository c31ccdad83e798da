package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ManyToMany
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * The series one exercise got in one logged workout. The series are linked through
 * LoggedSet_LoggedSeries rows.
 */
@Table(database = ExercisesDatabase::class)
@ManyToMany(referencedTable = LoggedSeries::class)
class LoggedSet : BaseModel() {

    @PrimaryKey(autoincrement = true)
    var id: Long? = null

    @Column
    var loggedExerciseId: String? = null

    @Column
    var loggedWorkoutId: Long? = null

    /** Not a column: filled by getAndFillSeriesFromDB or set before saving. */
    var series: MutableList<LoggedSeries> = mutableListOf()

    /** Reads the linked series once, while the in-memory list is empty. */
    fun getAndFillSeriesFromDB(): List<LoggedSeries> {
        if (series.isEmpty()) {
            series = SQLite.select()
                .from(LoggedSet_LoggedSeries::class.java)
                .where(LoggedSet_LoggedSeries_Table.loggedSet_id.eq(this.id))
                .queryList()
                .mapNotNull { it.loggedSeries }
                .toMutableList()
        }
        return series
    }

    override fun toString(): String {
        return "LoggedSet(loggedExerciseId=$loggedExerciseId, series=$series)"
    }
}
