/*
 * Moves three folders (training programs, soundscape audios and exercise images) from legacy
 * external storage into API 30 storage through one shared Api30FilesMigrator. Each folder uses the
 * same relative path on both sides: forceCreate prepares the destination, then migrate copies into
 * it. canBeMigratedToApi30 gates the work, and createTestFilesToMigrate seeds one file per folder.
 */
package com.tellalio.android.argus.migrations.api30.files

import com.tellalio.android.argus.files.ExternalStorageFileDirectory
import com.tellalio.android.argus.utils.SoundscapeAudiosStorage
import com.tellalio.android.argus.workoutplan.TPprogramsExercisesImagesStorage
import java.io.File

class ExternalStorageCacheMigration() : Api30FilesMigration {

    companion object {
        private const val LOG_TAG = "ExternalStorageCacheMigration"
    }

    private val api30FilesMigrator = Api30FilesMigrator()

    private val trainingProgramsRelativePath = File("training_programs")

    private val soundscapeAudiosRelative = File(SoundscapeAudiosStorage.BASE_DIR)

    private val tpProgramsExercisesImagesStorageRelative = File(TPprogramsExercisesImagesStorage.BASE_DIR)

    /**
     * Checks ExternalStorageFileDirectory, which is the destination side, not the legacy source
     * covered by Api30FilesMigrator.isSourceAvailable.
     */
    private fun isAvailable() = ExternalStorageFileDirectory.isAvailable()

    /**
     * The folders run in sequence. An exception from one migrate call, such as an I/O error while
     * copying a single file, stops the folders after it.
     */
    override fun migrateToApi30Storage() {
        val trainingProgramsStorage: ExternalStorageFileDirectory = ExternalStorageFileDirectory
            .forceCreate(trainingProgramsRelativePath)
        api30FilesMigrator.migrate(
            relativePathInsideSourceDir = trainingProgramsRelativePath,
            migrationDestination = trainingProgramsStorage
        )

        val soundscapeAudiosStorage: ExternalStorageFileDirectory = ExternalStorageFileDirectory
            .forceCreate(soundscapeAudiosRelative)
        api30FilesMigrator.migrate(
            relativePathInsideSourceDir = soundscapeAudiosRelative,
            migrationDestination = soundscapeAudiosStorage
        )

        val tpProgramsExercisesImagesStorage: ExternalStorageFileDirectory = ExternalStorageFileDirectory
            .forceCreate(tpProgramsExercisesImagesStorageRelative)
        api30FilesMigrator.migrate(
            relativePathInsideSourceDir = tpProgramsExercisesImagesStorageRelative,
            migrationDestination = tpProgramsExercisesImagesStorage
        )
    }

    /**
     * True when new storage is available and at least one folder has files to move. The || chain
     * stops at the first migratable folder, so the later folders are neither checked nor logged.
     */
    override fun canBeMigratedToApi30() = isAvailable() && (
                api30FilesMigrator.canMigrateDirectory(trainingProgramsRelativePath) ||
                api30FilesMigrator.canMigrateDirectory(soundscapeAudiosRelative) ||
                api30FilesMigrator.canMigrateDirectory(tpProgramsExercisesImagesStorageRelative)
            )

    /**
     * Each test file sits inside its folder's relative path, so canMigrateDirectory then sees that
     * folder as non-empty.
     */
    override fun createTestFilesToMigrate() {
        api30FilesMigrator.createTestFileToMigrate(File(trainingProgramsRelativePath, "trainingProgramsTest.txt"))
        api30FilesMigrator.createTestFileToMigrate(File(soundscapeAudiosRelative, "soundscapeAudiosTest.txt"))
        api30FilesMigrator.createTestFileToMigrate(File(tpProgramsExercisesImagesStorageRelative, "tpProgramsExercisesImagesStorageTest.txt"))
    }
}
