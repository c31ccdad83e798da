package com.tellalio.android.argus.workoutplan.picasso;

import android.graphics.Bitmap;

import com.tellalio.android.argus.workoutplan.TPprogramsExercisesImagesStorage;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlanCache;
import com.squareup.picasso.Transformation;

/** Keeps a copy of the loaded image in the program image cache under the given name; the image is shown unchanged. */
public class CacheTransformation implements Transformation {

    private final String fileName;

    public CacheTransformation(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        WorkoutPlanCache.saveToCache(source, TPprogramsExercisesImagesStorage.getStoragePath(fileName));
        return source;
    }

    @Override
    public String key() {
        return "cache:" + fileName;
    }
}
