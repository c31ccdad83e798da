package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * One series (set row) of a logged exercise: weight, reps, duration in seconds and rest in seconds,
 * any of which may be missing (and is then left out of its JSON in a check-in). isLog marks a
 * series the user ticked as done.
 */
@Table(database = ExercisesDatabase::class)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class LoggedSeries() : BaseModel(), Parcelable {

    @PrimaryKey(autoincrement = true)
    @Column(name = "series_id")
    var dbId: Long? = null

    @ForeignKey(tableClass = LoggedExercise::class)
    @Column(name = "logged_exercise_id")
    var loggedExerciseId: String? = null

    @Column
    var loggedSetId: Long? = null

    @Column
    var weight: Double? = null

    @Column
    var reps: Int? = null

    @Column
    var duration: Int? = null

    @Column
    var isLog: Boolean = false

    @Column
    var notes: String? = null

    @Column
    var rest: Long? = null

    @Column
    var isDraft: Boolean = false

    @Column
    var timestamp: Long = System.currentTimeMillis()

    /** A copy of other with the same values, database keys included. */
    constructor(other: LoggedSeries) : this() {
        dbId = other.dbId
        loggedExerciseId = other.loggedExerciseId
        loggedSetId = other.loggedSetId
        weight = other.weight
        reps = other.reps
        duration = other.duration
        isLog = other.isLog
        notes = other.notes
        rest = other.rest
        isDraft = other.isDraft
        timestamp = other.timestamp
    }

    private constructor(parcel: Parcel) : this() {
        dbId = parcel.readValue(Long::class.java.classLoader) as Long?
        loggedExerciseId = parcel.readString()
        loggedSetId = parcel.readValue(Long::class.java.classLoader) as Long?
        weight = parcel.readValue(Double::class.java.classLoader) as Double?
        reps = parcel.readValue(Int::class.java.classLoader) as Int?
        duration = parcel.readValue(Int::class.java.classLoader) as Int?
        isLog = parcel.readByte() != 0.toByte()
        notes = parcel.readString()
        rest = parcel.readValue(Long::class.java.classLoader) as Long?
        isDraft = parcel.readByte() != 0.toByte()
        timestamp = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(dbId)
        parcel.writeString(loggedExerciseId)
        parcel.writeValue(loggedSetId)
        parcel.writeValue(weight)
        parcel.writeValue(reps)
        parcel.writeValue(duration)
        parcel.writeByte(if (isLog) 1 else 0)
        parcel.writeString(notes)
        parcel.writeValue(rest)
        parcel.writeByte(if (isDraft) 1 else 0)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "LoggedSeries(weight=$weight, reps=$reps, duration=$duration, rest=$rest, isLog=$isLog)"
    }

    companion object CREATOR : Parcelable.Creator<LoggedSeries> {
        override fun createFromParcel(parcel: Parcel): LoggedSeries = LoggedSeries(parcel)

        override fun newArray(size: Int): Array<LoggedSeries?> = arrayOfNulls(size)

        /** Total reps of the series marked as logged. */
        fun countReps(series: List<LoggedSeries>): Int = series.filter { it.isLog }.sumOf { it.reps ?: 0 }

        /**
         * The logged series that carry the main value of the exercise type: reps for 0 (weight x
         * reps) and 1, duration for 2 (weight x time) and 3, weight for 4; other types need any value.
         */
        fun justFilledLoggeds(series: List<LoggedSeries>, type: Int): MutableList<LoggedSeries> =
            series.filter { it.isLog && it.isFilledFor(type) }.toMutableList()

        private fun LoggedSeries.isFilledFor(type: Int): Boolean = when (type) {
            0, 1 -> reps != null
            2, 3 -> duration != null
            4 -> weight != null
            else -> weight != null || reps != null || duration != null
        }
    }
}
