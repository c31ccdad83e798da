package com.tellalio.android.argus.workoutplan

import com.tellalio.android.argus.migrations.api30.files.Api30FilesMigration

/** Storage of the workout plan exercise images on external storage. */
interface FitnessExercisesStorageService : Api30FilesMigration {
    val isAvailable: Boolean

    fun createDirectories()

    /** Keeps the media scanner out of the directory. */
    fun createNomediaFile()
}
