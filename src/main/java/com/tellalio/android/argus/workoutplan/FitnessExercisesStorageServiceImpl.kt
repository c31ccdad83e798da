/*
 * Manages the external-storage directory for workout plan files and its migration to API 30
 * storage through Api30FilesMigrator. The directory object is either passed in or created from
 * WORKOUT_PLAN_DIRECTORY, and it may be null. The directory and .nomedia helpers then do nothing,
 * but migrateToApi30Storage requires it. canBeMigratedToApi30 is the check to make before
 * migrating.
 */
package com.tellalio.android.argus.workoutplan

import com.tellalio.android.argus.files.ExternalStorageFileDirectory
import com.tellalio.android.argus.migrations.api30.files.Api30FilesMigrator
import java.io.File
import java.io.IOException

class FitnessExercisesStorageServiceImpl(private val externalStorage: ExternalStorageFileDirectory? =
                                         ExternalStorageFileDirectory.create(WORKOUT_PLAN_DIRECTORY)) : FitnessExercisesStorageService {
    private val migrator = Api30FilesMigrator()

    /**
     * Asks the static ExternalStorageFileDirectory whether external storage is usable in general,
     * not whether this directory exists.
     */
    override val isAvailable: Boolean
        get() = ExternalStorageFileDirectory.isAvailable()

    override fun createDirectories() {
        // mkdirs runs only when the directory is present as an object but missing on disk.
        if (externalStorage != null && !externalStorage.exists()) {
            externalStorage.mkdirs()
        }
    }

    override fun createNomediaFile() {
        // An empty .nomedia file tells Android's media scanner to skip this directory.
        externalStorage?.createFileAndMkdirs(".nomedia")
    }

    @Throws(IOException::class)
    override fun migrateToApi30Storage() {
        // Throws if externalStorage is null, so call canBeMigratedToApi30 first; any IOException
        // from the migrator propagates to the caller.
        migrator.migrate(WORKOUT_PLAN_DIRECTORY, externalStorage!!);
    }

    override fun createTestFilesToMigrate() {
        migrator.createTestFileToMigrate(
            File(WORKOUT_PLAN_DIRECTORY, "testWorkoutPlanStorage.txt")
        )
    }

    override fun canBeMigratedToApi30(): Boolean {
        // All three conditions must hold: the directory object exists, storage is available, and
        // the migrator accepts the directory.
        return externalStorage != null && isAvailable && migrator.canMigrateDirectory(
            WORKOUT_PLAN_DIRECTORY)
    }

    companion object {
        private val LOG_TAG = "FitnessExercisesStorageServiceImpl"
        private const val WORKOUT_PLAN_DIRECTORY_NAME = "WorkoutPlan"
        private const val FITNESS_IMAGES_DIRECTORY_NAME = "fitness_images"

        /**
         * A relative File named "WorkoutPlan" with no parent; it is resolved against a root only
         * by ExternalStorageFileDirectory and the migrator.
         */
        val WORKOUT_PLAN_DIRECTORY = File(WORKOUT_PLAN_DIRECTORY_NAME)
    }
}
