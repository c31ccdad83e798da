package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseAccess

/**
 * A custom exercise as stored on the device. remoteId (a UUID made on the device) is the key; id
 * is the server's id, 0 until the exercise has been uploaded. params holds the logged value codes,
 * e.g. "1|2" for weight and reps.
 */
@Table(database = ExercisesDatabase::class)
class CustomDBExercise : Comparable<CustomDBExercise>, ExerciseAccess {

    @PrimaryKey
    var remoteId: String = ""

    @Column
    var id: Long = 0

    @Column
    override var name: String = ""

    @Column
    var description: String? = null

    @Column
    var params: String? = null

    @Column
    var type: String? = null

    @Column
    var version: Int = 1

    @Column
    var imgUrl: String? = null

    @Column
    var imageTimestamp: Long = 0

    @Column
    var timestamp: Long = 0

    @Column
    override var isFavourite: Boolean = false

    @Column
    var lastLogTimestamp: Long = 0

    @Column
    var logCount: Int = 0

    override fun id(): Long = id

    override fun remoteId(): String = remoteId

    override fun compareTo(other: CustomDBExercise): Int = name.compareTo(other.name, ignoreCase = true)

    override fun toString(): String = "CustomDBExercise(name='$name', remoteId='$remoteId')"
}
