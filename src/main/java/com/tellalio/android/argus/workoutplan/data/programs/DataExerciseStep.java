package com.tellalio.android.argus.workoutplan.data.programs;

/** One step of an exercise's how-to: its number, text and image file name. */
public class DataExerciseStep {
    public int step;
    public String description;
    public String imageName;
}
