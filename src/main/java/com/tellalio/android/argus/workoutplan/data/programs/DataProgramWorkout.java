/*
 * Carries a program workout between Android components as a Parcelable. Parcel reads are
 * positional, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order. The exercise list travels as one JSON string, made and parsed by the shared ObjectMapper.
 * CREATOR is the entry point Android uses to rebuild the object.
 */
package com.tellalio.android.argus.workoutplan.data.programs;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellalio.android.argus.api.model.WorkoutExercises;
import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

/**
 * A workout of a program: its name, length in minutes, calories, the fitness test it is (if any)
 * and its exercise list.
 */
public class DataProgramWorkout implements Parcelable {
    public String uuid;
    public String workoutName;
    public Integer workoutDuration = 0;
    public Integer calories = 0;
    public String fitnessTest;
    public ArrayList<WorkoutExercises> exerciseList;

    public DataProgramWorkout() {
    }

    protected DataProgramWorkout(Parcel in) {
        uuid = in.readString();
        workoutName = in.readString();
        workoutDuration = in.readInt();
        calories = in.readInt();
        fitnessTest = in.readString();
        // A null string means the list was null when written, and exerciseList then stays null.
        String exercises = in.readString();
        if (exercises != null) {
            ObjectMapper mapper = AbstractAPIRequest.getSharedObjectMapper();
            // Builds the ArrayList<WorkoutExercises> type so Jackson creates WorkoutExercises
            // elements rather than plain maps.
            JavaType type = mapper.getTypeFactory().constructCollectionType(ArrayList.class, WorkoutExercises.class);
            try {
                exerciseList = mapper.readValue(exercises, type);
            } catch (JsonProcessingException e) {
                // A JSON failure is rethrown unchecked, since the Parcelable entry points cannot
                // pass checked exceptions on.
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(workoutName);
        // A parcel int cannot be null, so a null duration or calories is written as 0 and comes
        // back as 0 rather than null.
        dest.writeInt(workoutDuration != null ? workoutDuration : 0);
        dest.writeInt(calories != null ? calories : 0);
        dest.writeString(fitnessTest);
        try {
            dest.writeString(exerciseList != null
                    ? AbstractAPIRequest.getSharedObjectMapper().writeValueAsString(exerciseList) : null);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataProgramWorkout> CREATOR = new Creator<DataProgramWorkout>() {
        @Override
        public DataProgramWorkout createFromParcel(Parcel in) {
            return new DataProgramWorkout(in);
        }

        @Override
        public DataProgramWorkout[] newArray(int size) {
            return new DataProgramWorkout[size];
        }
    };
}
