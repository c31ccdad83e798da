/*
 * Keeps user workout images in an external-storage directory at RELATIVE_PATH and moves them to
 * API 30 storage through Api30FilesMigrator. The directory is created by default and may be null,
 * so migrateToApi30Storage must only run after canBeMigratedToApi30 returns true.
 */
package com.tellalio.android.argus.legacy.storage

import com.tellalio.android.argus.files.ExternalStorageFileDirectory
import com.tellalio.android.argus.migrations.api30.files.Api30FilesMigrator
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkout

import java.io.File
import java.io.IOException

class FitnessUserImagesStorageImpl(
    private val directory: ExternalStorageFileDirectory? = ExternalStorageFileDirectory.create(
        RELATIVE_PATH
    )
) : FitnessUserImagesStorage {
    companion object {
        private const val LOG_TAG = "FitnessUserImagesStorageImpl"

        /**
         * Relative path FitnessBuddy/fitness_user_images, shared by migration, test files and the
         * availability check.
         */
        private val RELATIVE_PATH = File("FitnessBuddy", "fitness_user_images")
    }

    private val api30FilesMigrator = Api30FilesMigrator()

    private fun isAvailable(): Boolean {
        return ExternalStorageFileDirectory.isAvailable()
    }

    override fun provideImageFileUri(workout: DataFitnessWorkout): String {
        // A workout image "abc" maps to the file "abc.png"; with a null directory the safe call
        // yields null and toString returns the text "null".
        return directory?.getUriForFile(workout.workoutImage + ".png").toString()
    }

    @Throws(IOException::class)
    override fun migrateToApi30Storage() {
        // Throws NullPointerException when directory is null. canBeMigratedToApi30() returns
        // false in that case.
        api30FilesMigrator.migrate(RELATIVE_PATH, directory!!)
    }

    override fun createTestFilesToMigrate() {
        // The test file goes into the same relative path that migrate reads from.
        api30FilesMigrator.createTestFileToMigrate(File(RELATIVE_PATH, "testSomething.png"))
    }

    override fun canBeMigratedToApi30(): Boolean {
        // The null check comes first, so the later checks only run when a directory exists.
        return directory != null && isAvailable() && api30FilesMigrator.canMigrateDirectory(RELATIVE_PATH)
    }
}
