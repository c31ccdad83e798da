package com.tellalio.android.argus.workoutplan.model;

/** Result of one exercise of a fitness test: the reps done and the user's feedback. */
public class FittestResultModel {
    private final Integer exerciseId;
    private final String reps;
    private final String feedback;

    public FittestResultModel(Integer exerciseId, String reps, String feedback) {
        this.exerciseId = exerciseId;
        this.reps = reps;
        this.feedback = feedback;
    }

    public Integer getExerciseId() {
        return exerciseId;
    }

    public String getReps() {
        return reps;
    }

    public String getFeedback() {
        return feedback;
    }
}
