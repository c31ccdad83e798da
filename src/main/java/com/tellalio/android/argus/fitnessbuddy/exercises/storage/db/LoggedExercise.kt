/*
 * Holds one exercise of a logged workout as a DBFlow row, a Jackson JSON object and an Android
 * Parcelable at once. Its series sit in a list that is not stored as a column. addAndFillSeries
 * stamps each series with this exercise's id so the link survives a save, and
 * getAndFillSeriesFromDB loads series by that id. Parcel reads and writes follow one field order
 * that ends with the series list. Equality and hashing look only at id, isCustom and
 * exercise_remoteid, so copies with different series or notes still match.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

/**
 * An exercise as put into a workout log: the exercise id (for a custom exercise its server id,
 * with its remote id in exercise_remoteid), its type code and the series logged for it. Two
 * logged exercises are equal when they stand for the same exercise. Workout check-ins keep these
 * as JSON, with the id, name and series under exercise_id, exercise_name and sets.
 */
@Table(database = ExercisesDatabase::class)
@JsonIgnoreProperties(ignoreUnknown = true)
class LoggedExercise() : BaseModel(), LoggedExerciseAccess {

    /**
     * Primary key of the row, and the value a series' logged_exercise_id must hold to belong here;
     * changing it after series were saved leaves them pointing at the old id.
     */
    @PrimaryKey
    @JsonProperty("exercise_id")
    override var id: String = ""

    @Column
    @JsonProperty("exercise_name")
    override var name: String = ""

    @Column
    override var exerciseType: String = ""

    @Column
    override var exercise_remoteid: String? = null

    @Column
    override var type: Int = LoggedExerciseAccess.TYPE_WEIGHT_REPETITION

    @Column
    override var imgUrl: String? = null

    @Column
    override var notes: String = ""

    @Column
    override var isLogged: Boolean = false

    @Column
    override var reps: Int? = null

    @Column
    override var rest: Long? = null

    @Column
    override var isCustom: Boolean = false

    /**
     * Starts at 0 until set; it is parceled and stored but plays no part in equality.
     */
    @Column
    var logTimeStamp: Long = 0

    /** Not a column: the series rows point at this exercise through logged_exercise_id. */
    @JsonProperty("sets")
    override var loggedSeries: MutableList<LoggedSeries> = mutableListOf()

    override fun addSeries(series: LoggedSeries) {
        loggedSeries.add(series)
    }

    /**
     * Removes the first list entry equal to the argument; LoggedSeries declares no equals of its
     * own, so this normally means that same instance.
     */
    override fun removeSeries(series: LoggedSeries) {
        loggedSeries.remove(series)
    }

    /**
     * Unlike addSeries, first sets the series' foreign key, so saving the series later links it to
     * this exercise; set id before calling.
     */
    override fun addAndFillSeries(series: LoggedSeries) {
        series.loggedExerciseId = id
        loggedSeries.add(series)
    }

    /** Reads the stored series once, while the in-memory list is empty. */
    @JsonIgnore
    fun getAndFillSeriesFromDB(): List<LoggedSeries> {
        // A non-empty list is returned as is, even if it differs from the stored rows; an exercise
        // whose series were all removed in memory reloads them on the next call.
        if (loggedSeries.isEmpty()) {
            loggedSeries = SQLite.select()
                .from(LoggedSeries::class.java)
                .where(LoggedSeries_Table.logged_exercise_id.eq(id))
                .queryList()
                .toMutableList()
        }
        return loggedSeries
    }

    private constructor(parcel: Parcel) : this() {
        // Reads must match writeToParcel's order exactly; a null string falls back to an empty one
        // so the non-null fields stay valid.
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        exerciseType = parcel.readString() ?: ""
        exercise_remoteid = parcel.readString()
        type = parcel.readInt()
        imgUrl = parcel.readString()
        notes = parcel.readString() ?: ""
        isLogged = parcel.readByte() != 0.toByte()
        // readValue pairs with writeValue, which records whether reps and rest were null.
        reps = parcel.readValue(Int::class.java.classLoader) as Int?
        rest = parcel.readValue(Long::class.java.classLoader) as Long?
        isCustom = parcel.readByte() != 0.toByte()
        logTimeStamp = parcel.readLong()
        // Fills the already created empty list in place.
        parcel.readTypedList(loggedSeries, LoggedSeries.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(exerciseType)
        parcel.writeString(exercise_remoteid)
        parcel.writeInt(type)
        parcel.writeString(imgUrl)
        parcel.writeString(notes)
        parcel.writeByte(if (isLogged) 1 else 0)
        parcel.writeValue(reps)
        parcel.writeValue(rest)
        parcel.writeByte(if (isCustom) 1 else 0)
        parcel.writeLong(logTimeStamp)
        parcel.writeTypedList(loggedSeries)
    }

    override fun describeContents(): Int = 0

    /**
     * Example: two exercises with id and isCustom equal but remote ids "a" and null are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is LoggedExercise && other.id == id && other.isCustom == isCustom &&
            other.exercise_remoteid == exercise_remoteid

    /**
     * Mixes the same three fields equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = 31 * (31 * id.hashCode() + isCustom.hashCode()) + (exercise_remoteid?.hashCode() ?: 0)

    override fun toString(): String = "LoggedExercise(id=$id, name=$name, series=$loggedSeries)"

    companion object CREATOR : Parcelable.Creator<LoggedExercise> {
        override fun createFromParcel(parcel: Parcel): LoggedExercise = LoggedExercise(parcel)

        override fun newArray(size: Int): Array<LoggedExercise?> = arrayOfNulls(size)
    }
}
