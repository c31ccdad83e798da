package com.tellalio.android.argus.new_workoutplayer.repository

import com.tellalio.android.argus.files.ExternalStorageFileDirectory
import com.tellalio.android.argus.migrations.api30.files.Api30FilesMigration
import com.tellalio.android.argus.migrations.api30.files.Api30FilesMigrator
import java.io.File
import java.io.IOException

/**
 * The exercise videos of video workouts, kept in the WorkoutVideos directory of the app's
 * storage; earlier versions kept them in the shared storage, from where they are migrated.
 */
class WorkoutVideoRepositoryImpl(
    private val externalStorage: ExternalStorageFileDirectory? = ExternalStorageFileDirectory.create(VIDEOS_DIRECTORY)
) : Api30FilesMigration {
    private val migrator = Api30FilesMigrator()

    /** Where the exercise's video is (or will be) stored; null without storage. */
    fun getFileForExercise(exerciseName: String): File? {
        val storage = externalStorage ?: return null
        storage.mkdirs()
        return storage.getFile("$exerciseName.mp4")
    }

    @Throws(IOException::class)
    override fun migrateToApi30Storage() {
        migrator.migrate(VIDEOS_DIRECTORY, externalStorage!!)
    }

    override fun createTestFilesToMigrate() {
        migrator.createTestFileToMigrate(File(VIDEOS_DIRECTORY, "testWorkoutVideos.txt"))
    }

    override fun canBeMigratedToApi30(): Boolean =
        externalStorage != null && ExternalStorageFileDirectory.isAvailable() && migrator.canMigrateDirectory(VIDEOS_DIRECTORY)

    companion object {
        val VIDEOS_DIRECTORY = File("WorkoutVideos")
    }
}
