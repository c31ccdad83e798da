/*
 * Carries one raw exercise log entry from JSON or a Parcel; every field is a string except the
 * user id and the timestamp. ExerciseListModel groups these entries by exercise_uuid when
 * exerciseType is "Custom" and by exerciseId otherwise. It decodes params and values as
 * position-matched, pipe-separated pairs and copies the name, remoteId and timestamp onto the
 * resulting exercise and series. The Parcel constructor and writeToParcel must list the fields in
 * the same order.
 */
package com.tellalio.android.argus.model

import android.os.Parcel
import android.os.Parcelable
import com.tellalio.android.argus.api.model.AbstractAPIObject
import com.tellalio.android.argus.utils.ParcelHelper
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class WorkoutLogModel : AbstractAPIObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkoutLogModel> = object: Parcelable.Creator<WorkoutLogModel>{
            override fun createFromParcel(parcel: Parcel): WorkoutLogModel? {
                return WorkoutLogModel(parcel)
            }
            override fun newArray(size: Int): Array<WorkoutLogModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Pipe-separated codes such as "1|2", of which ExerciseListModel reads at most the first two.
     */
    @JsonProperty("exercise_params")
    var params: String = ""

    @JsonProperty("exercise_name")
    var name: String = ""

    @JsonProperty("type")
    var type: String = ""

    /**
     * Used as the grouping key in place of exerciseId only when exerciseType equals "Custom",
     * ignoring case.
     */
    @JsonProperty("custom_exercise_uuid")
    var exercise_uuid: String = ""

    /**
     * Grouping key for non-custom entries, and the id given to the resulting exercise in every
     * case.
     */
    @JsonProperty("exercise_id")
    var exerciseId: String = "0"

    /**
     * Pipe-separated values matched to the params codes by position.
     */
    @JsonProperty("values")
    var values: String = ""

    @JsonProperty("user_id")
    var userId: Int? = null

    @JsonProperty("workout_log_uuid")
    var workoutLogUUID: String?

    @JsonProperty("notes")
    var notes: String = ""

    @JsonProperty("exercise_type")
    var exerciseType: String = ""

    @JsonProperty("remoteid")
    var remoteId: String?

    @JsonProperty("timestamp")
    var exerciseTimestamp: Long

    /**
     * Jackson builds instances through this constructor, mapping each JSON key to the parameter
     * annotated with it; the class annotation drops unknown keys.
     */
    @JsonCreator
    constructor(@JsonProperty("remoteid") remoteId: String,
                @JsonProperty("exercise_params") params: String,
                @JsonProperty("exercise_name") name: String,
                @JsonProperty("type") type: String,
                @JsonProperty("custom_exercise_uuid") exercise_uuid: String,
                @JsonProperty("exercise_id") exerciseId: String,
                @JsonProperty("values") values: String,
                @JsonProperty("user_id") userId: Int?,
                @JsonProperty("workout_log_uuid") workoutLogUUID: String,
                @JsonProperty("notes") notes: String,
                @JsonProperty("exercise_type") exerciseType: String,
                @JsonProperty("timestamp") exerciseTimestamp: Long) {

        this.remoteId = remoteId
        this.params = params
        this.name = name
        this.type = type
        this.exercise_uuid = exercise_uuid
        this.exerciseId = exerciseId
        this.values = values
        this.userId = userId
        this.workoutLogUUID = workoutLogUUID
        this.notes = notes
        this.exerciseType = exerciseType
        this.exerciseTimestamp = exerciseTimestamp
    }

    /**
     * Reads in exactly the order writeToParcel writes, including remoteId in both the first and
     * seventh slots. Moving a field on one side only would shift every later value.
     */
    protected constructor(source: Parcel) {
        remoteId = ParcelHelper.readNullableString(source)
        params = ParcelHelper.readNullableString(source)
        name = ParcelHelper.readNullableString(source)
        type = ParcelHelper.readNullableString(source)
        exercise_uuid = ParcelHelper.readNullableString(source)
        exerciseId = ParcelHelper.readNullableString(source)
        remoteId = ParcelHelper.readNullableString(source)
        values = ParcelHelper.readNullableString(source)
        userId = ParcelHelper.readNullableInteger(source)
        workoutLogUUID = ParcelHelper.readNullableString(source)
        notes = ParcelHelper.readNullableString(source)
        exerciseType = ParcelHelper.readNullableString(source)
        exerciseTimestamp = ParcelHelper.readNullableLong(source)
    }

    /**
     * userId and exerciseTimestamp go through the same nullable writer as the strings and are read
     * back by the integer and long readers in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelHelper.writeNullable(parcel, remoteId)
        ParcelHelper.writeNullable(parcel, params)
        ParcelHelper.writeNullable(parcel, name)
        ParcelHelper.writeNullable(parcel, type)
        ParcelHelper.writeNullable(parcel, exercise_uuid)
        ParcelHelper.writeNullable(parcel, exerciseId)
        ParcelHelper.writeNullable(parcel, remoteId)
        ParcelHelper.writeNullable(parcel, values)
        ParcelHelper.writeNullable(parcel, userId)
        ParcelHelper.writeNullable(parcel, workoutLogUUID)
        ParcelHelper.writeNullable(parcel, notes)
        ParcelHelper.writeNullable(parcel, exerciseType)
        ParcelHelper.writeNullable(parcel, exerciseTimestamp)
    }
}
