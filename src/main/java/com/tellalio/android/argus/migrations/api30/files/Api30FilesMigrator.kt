/*
 * Copies content from the legacy pre-API-30 external storage root into API 30 destinations, and
 * reports whether a path there is worth migrating. migrate resolves a relative path under the
 * legacy root held in sourceDir. Directories go through migrateDirectory, which hands the work to
 * copyFilesRecursively. Plain files go through migrateFile, which uses File.copyTo. canMigrateFile
 * and canMigrateDirectory share debugFileOrDirectoryMigratability for their warning logs, and the
 * createTest methods seed the legacy root so a migration has something to move.
 */
package com.tellalio.android.argus.migrations.api30.files

import com.tellalio.android.argus.files.ExternalStorageFileDirectory
import com.tellalio.android.argus.files.FileDirectoryImpl
import com.tellalio.android.argus.files.LegacyExternalStorageDirectory
import com.tellalio.android.argus.files.copyFilesRecursively
import com.tellalio.android.argus.files.isNotEmptyDirectory
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.logAndSkipOnFileError
import java.io.File
import kotlin.io.NoSuchFileException

/**
 * Migrates directories to api 30 compliant external storages
 */
class Api30FilesMigrator {

    companion object {
        private const val LOG_TAG = "Api30FilesMigrator"

        /**
         * Is legacy external storage available for migration? Good to check before operations.
         */
        val isSourceAvailable: Boolean
            get() = LegacyExternalStorageDirectory.isAvailable()
    }

    /**
     * Legacy root that every relative path in this class is resolved against; migrate shadows it
     * with a local of the same name holding the resolved path.
     */
    private val sourceDir = ExternalStorageFileDirectory.oldPreApi30Directory()

    /**
     * Migrates data to destination. Copies old files to destination path,
     * only if the directory exists. Checks if source exists, so it throws no error if it doesn't.
     * It performs a deep copy of the dirs/sub-dirs/files, overwriting existing files.
     */
    fun migrate(relativePathInsideSourceDir: File, migrationDestination: ExternalStorageFileDirectory) {


        Log.d(
            LOG_TAG,
            "migration started " +
                    "\n relativePathInsideSourceDir $relativePathInsideSourceDir" +
                    " \n migrationDestination $migrationDestination"
        )
        val sourceDir = sourceDir.resolveDir(relativePathInsideSourceDir.path)
        Log.d(LOG_TAG, "migrating from $sourceDir")
        // creates directory. do not mix it with forceCreate
        sourceDir.mkdirs()
        migrationDestination.mkdirs()
        Log.d(LOG_TAG, "migrating to $migrationDestination")

        // Because mkdirs ran above, a missing source path now exists as an empty directory and
        // takes the directory branch. The file branch is reached when the path already is a
        // regular file, which mkdirs leaves in place. An unwritable destination skips the copy
        // with only a warning.
        if (migrationDestination.canWrite() && sourceDir.exists()) {
            if (sourceDir.isDirectory) {
                migrateDirectory(sourceDir, migrationDestination)
            } else {
                // The target is the same relative path resolved under the destination, so a file
                // at the legacy path lands at the matching path in the new storage.
                migrateFile(sourceDir,
                    migrationDestination.resolveDir(relativePathInsideSourceDir.path))
            }

        } else {
            Log.w(LOG_TAG, "Migration warning: could not either write to destination, " +
                    "or source did not exist " +
                    "\nwrite to destination=${migrationDestination.canWrite()}" +
                    "\nsource exists=${sourceDir.exists()}")
        }

        Log.d(LOG_TAG, "migration finished")

    }

    /**
     * Replaces any existing target, and copyTo creates missing parent directories. Only
     * NoSuchFileException is caught, so other I/O errors propagate to the caller of migrate.
     */
    private fun migrateFile(fileToMigrate: File, targetFile: File) {
        Log.d(LOG_TAG, "file being migrated $fileToMigrate")
        Log.d(LOG_TAG, "target file $targetFile")
        try {
            fileToMigrate.copyTo(targetFile, overwrite = true)

            if(targetFile.exists()) {
                Log.d(LOG_TAG, "copying file success, copied file: $targetFile, copied file exists ")
            } else {
                Log.w(LOG_TAG, "Target file does not exist.")
            }

        } catch (e: NoSuchFileException) {
            Log.w(LOG_TAG, "File to migrate does not exist. $e")
        }

    }

    private fun migrateDirectory(
        directoryToMigrate: File,
        migrationDestinationDirectory: ExternalStorageFileDirectory
    ) {
        // FileDirectoryImpl wraps the plain File so it can be passed to copyFilesRecursively next
        // to the destination directory, with logAndSkipOnFileError as the error-handling argument.
        val oldStorage = FileDirectoryImpl(directory = directoryToMigrate)
        if (oldStorage.exists()) {
            Log.d(LOG_TAG, "migrating files from $oldStorage to $migrationDestinationDirectory")
            Log.d(LOG_TAG, "files migrated in question: \n" + oldStorage.toStringListFiles("\n"))

            copyFilesRecursively(
                oldStorage,
                migrationDestinationDirectory,
                true,
                logAndSkipOnFileError
            )

            Log.d(
                LOG_TAG,
                "migration destination files: \n" + migrationDestinationDirectory.toStringListFiles(
                    "\n"
                )
            )

            // Lists the source again after copying, so the log shows whether the legacy files are
            // still in place.
            Log.d(
                LOG_TAG,
                "Checking just migrated directory. " +
                        "Does it exists=${oldStorage.exists()} " +
                        "Its files= \n" +
                        oldStorage.toStringListFiles("\n")
            )

        } else {
            Log.w(LOG_TAG, "oldStorage does not exist $oldStorage")
        }
    }

    /**
     * Creates the relative path as a file under the legacy root, along with its parent
     * directories; the log records whether the file already existed.
     */
    fun createTestFileToMigrate(file: File) {

        Log.d(
            LOG_TAG, "creating test file... " +
                    "${sourceDir.getFile(file)}" +
                    "\n file already exists=${sourceDir.getFile(file).exists()}"
        )
        sourceDir.createFileAndMkdirs(file)
    }

    /**
     * create a file with text inside.
     */
    fun createTestTextFileToMigrate(fileName: String, contents: String) {
        Log.d(
            LOG_TAG, "creating test file... " +
                    "${sourceDir.getFile(fileName)}" +
                    "\n file already exists=${sourceDir.getFile(fileName).exists()}"
        )
        sourceDir.createFileAndMkdirs(fileName, contents)

    }

    /**
     * The && chain stops at the first false flag. The diagnostic call runs in every case but only
     * logs when a flag fails.
     */
    fun canMigrateFile(fileName: String) : Boolean {
        Log.d(LOG_TAG, "Checking file $fileName for being able to migrate")
        val file = sourceDir.getFile(fileName)
        val isMigratable = file.canRead() && file.canWrite() && file.exists()

        debugFileOrDirectoryMigratability(file)

        return isMigratable
    }

    /**
     * Re-reads the three flags and warns with each value when any of them fails. For a directory
     * it also reports whether it holds files, which separates an empty folder from a permission
     * problem.
     */
    private fun debugFileOrDirectoryMigratability(file: File) {
        val canRead = file.canRead()
        val canWrite = file.canWrite()
        val exists = file.exists()
        if(!canRead || !canWrite || !exists) {

            val isDirectory = file.isDirectory
            var logText = "The ${if(isDirectory) "directory" else "file"} " +
                    "is not migratable. \n" +
                    "$file \n" +
                    " canRead=$canRead" +
                    " canWrite=$canWrite " +
                    "exists=$exists"

            if(isDirectory) {
                logText += " contains files=${file.isNotEmptyDirectory()}"
            }

            Log.w(LOG_TAG, logText)
        }
    }

    /**
     * returns true if:
     * 1. can read and write to directory
     * 2. directory is not empty
     */
    fun canMigrateDirectory(relativePath: File) : Boolean {
        Log.d(LOG_TAG, "Checking relative path $relativePath for being able to migrate files")


        val file = sourceDir.getFile(relativePath)
        // containsNotEmptyDirectory also rejects an existing but empty directory, such as one left
        // behind by the mkdirs call in migrate.
        val isMigratable = file.canRead() && file.canWrite() && file.exists() &&  sourceDir.containsNotEmptyDirectory(relativePath)

        debugFileOrDirectoryMigratability(file)

        return isMigratable
    }
}
