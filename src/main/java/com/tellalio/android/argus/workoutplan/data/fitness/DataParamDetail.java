package com.tellalio.android.argus.workoutplan.data.fitness;

/** One value an exercise is logged with, e.g. "weight" or "reps". */
public class DataParamDetail {
    public String paramName;

    public DataParamDetail(String paramName) {
        this.paramName = paramName;
    }
}
