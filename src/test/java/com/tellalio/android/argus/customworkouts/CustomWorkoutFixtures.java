/*
 * Builds a custom workout through the app's own mapper and repository rather than through the
 * editor screens. An exercise looked up by numeric id in the bundled library is mapped to a logged
 * exercise and given one empty set. It is then unmapped into workout entries under a fresh UUID
 * and stored. The answer is the repository's local id, which callers use for later lookups and
 * uploads.
 */
package com.tellalio.android.argus.customworkouts;

import android.app.Application;

import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepositoryImpl;
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl;
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl;
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess;
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

/** Custom workouts as the workout editor stores them (through the app's own mapper and repository). */
final class CustomWorkoutFixtures {

    private CustomWorkoutFixtures() {
    }

    /** Stores a custom workout of one library exercise with one empty set; answers its local id. */
    static long store(String name, String exerciseId) {
        Application app = RuntimeEnvironment.getApplication();
        LoggedExerciseMapperImpl mapper = new LoggedExerciseMapperImpl();
        LoggedExerciseAccess exercise = mapper.mapToLogged(
                new ExercisesDataSourceImpl(app.getAssets()).selectById(Long.parseLong(exerciseId)));
        exercise.addEmptySeries();
        WorkoutDetailsDataModel workout = new WorkoutDetailsDataModel();
        workout.setWorkoutUUID(UUID.randomUUID().toString());
        workout.setMinCompatibleVersion(1);
        workout.setWorkoutName(name);
        // The UUID is set before unmapping because each entry is tied to the workout's UUID.
        workout.setWorkoutExercises(mapper.unmapExercises(Collections.singletonList(exercise), workout.getWorkoutUUID()));
        return new CustomWorkoutsRepositoryImpl().createWorkout(workout);
    }
}
