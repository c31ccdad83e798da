/*
 * Storage of workout images that adds a per-workout image URI lookup to the API 30 file migration
 * operations.
 */
package com.tellalio.android.argus.legacy.storage

import com.tellalio.android.argus.migrations.api30.files.Api30FilesMigration
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkout

interface FitnessUserImagesStorage : Api30FilesMigration {
    fun provideImageFileUri(workout: DataFitnessWorkout): String
}
