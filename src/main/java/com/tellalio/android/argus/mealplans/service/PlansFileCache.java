/*
 * Each getter returns a cold Observable: on subscribe, it reads its file on the subscriber's
 * thread and emits one value or none, then completes. Each update writes its value to a file with
 * the same name stem, replacing any older content. Plans, recipes and the test are stored under a
 * version in the file name, and specs under a caller-given name. Read errors and write errors are
 * logged and never reach the caller.
 */
package com.tellalio.android.argus.mealplans.service;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tellalio.android.argus.mealplans.model.MealPlan;
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe;
import com.tellalio.android.argus.mealplans.model.MealPlanSpec;
import com.tellalio.android.argus.mealplans.model.MealPlanTest;
import com.tellalio.android.argus.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;

/**
 * Meal plans, recipes, the test and plan specs stored as JSON files in the app's files
 * directory. Plans, recipes and the test are kept per data version; a read of a missing or
 * unreadable file emits nothing.
 */
public class PlansFileCache {

    private static final String LOG_TAG = "PlansFileCache";

    private final File directory;
    /**
     * Turns off failing on unknown properties, so fields stored in the files but not in the models
     * are skipped.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public PlansFileCache(Context context) {
        // The directory is created only when the first write happens.
        directory = new File(context.getFilesDir(), "mealplans");
    }

    public Observable<List<MealPlanRecipe>> getRecipesFromFileCache(String version) {
        return read("recipes_" + version, new TypeReference<List<MealPlanRecipe>>() {
        });
    }

    public Observable<List<MealPlan>> getPlansFromFileCache(String version) {
        return read("plans_" + version, new TypeReference<List<MealPlan>>() {
        });
    }

    public Observable<MealPlanTest> getCachedMealPlanTest(String version) {
        return read("test_" + version, new TypeReference<MealPlanTest>() {
        });
    }

    public Observable<MealPlanSpec> getCachedMealPlanSpec(String name) {
        return read("spec_" + name, new TypeReference<MealPlanSpec>() {
        });
    }

    public void updatePlansCache(List<MealPlan> plans, String version) {
        write("plans_" + version, plans);
    }

    /**
     * Copied into a list so the file holds a JSON array, which getRecipesFromFileCache reads back
     * as a List.
     */
    public void updateRecipesCache(Collection<MealPlanRecipe> recipes, String version) {
        write("recipes_" + version, new ArrayList<>(recipes));
    }

    public void updateCache(MealPlanTest test, String version) {
        write("test_" + version, test);
    }

    public void updateSpecCache(String name, MealPlanSpec spec) {
        write("spec_" + name, spec);
    }

    private <T> Observable<T> read(String name, TypeReference<T> type) {
        return Observable.create(emitter -> {
            File file = file(name);
            if (file.isFile()) {
                try {
                    T value = mapper.readValue(file, type);
                    // A file holding the JSON literal null gives null, which onNext does not
                    // accept, so nothing is emitted.
                    if (value != null) {
                        emitter.onNext(value);
                    }
                } catch (IOException e) {
                    // The subscriber only sees completion, the same as for a missing file.
                    Log.e(LOG_TAG, "Could not read " + file, e);
                }
            }
            emitter.onComplete();
        });
    }

    /**
     * Synchronized, so writes through this instance do not overlap; reads take no lock.
     */
    private synchronized void write(String name, Object value) {
        File file = file(name);
        try {
            // A directory that cannot be created throws an IOException, which the catch below
            // logs.
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Could not create " + directory);
            }
            mapper.writeValue(file, value);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Could not write " + file, e);
        }
    }

    private File file(String name) {
        // Any character other than letters, digits, underscore, dot or hyphen becomes "_", so
        // "spec_my plan/1" is stored as "spec_my_plan_1.json".
        return new File(directory, name.replaceAll("[^A-Za-z0-9_.-]", "_") + ".json");
    }
}
