package com.tellalio.android.argus.workoutplan.data.programs;

import java.util.ArrayList;

/** An exercise of a program with its name, description and how-to steps; categoryId -1 marks a custom exercise. */
public class DataFitnessExercise {
    public String exerciseName = "";
    public String exerciseDesc = "";
    public int categoryId;
    public ArrayList<DataExerciseStep> steps = new ArrayList<>();
}
