/*
 * Runs the one-time move of files from legacy external storage to the new app storage as a list of
 * Api30FilesMigration units, taken in order. executeMigrations runs each unit that reports it can
 * be migrated and then records the key "FB" in the flag file. canExecuteMigrations reads that key,
 * so callers should check it first to avoid running the move twice. Subclasses change the units by
 * overriding provideMigrations.
 */
package com.tellalio.android.argus.migrations.api30.files

import com.tellalio.android.argus.check_ins.sql.CheckInsDatabaseToSdCardExporter
import com.tellalio.android.argus.files.LegacyExternalStorageDirectory
import com.tellalio.android.argus.new_workoutplayer.repository.WorkoutVideoRepositoryImpl
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.workoutplan.FitnessExercisesStorageServiceImpl
import io.reactivex.Completable

/**
 * Migrates the data saved in the legacy external storage to the new app storage.
 *  - Each [Api30FilesMigration] that can be migrated copies its files to the new storage.
 *  - After all the migrations ran, a flag file records that the app has been migrated.
 *  - [canExecuteMigrations] checks the flag file so the migration is not run again.
 */
open class Api30AppFileSystemMigrator {

    /**
     * Shared by executeMigrations, which writes the key, and canExecuteMigrations, which reads it.
     */
    private val flagFile = Api30FileSystemMigrationFlagFile()

    /**
     * A new list of new instances is built on each call, so test file creation and the migration
     * run do not share unit state.
     */
    protected open fun provideMigrations(): List<Api30FilesMigration> {
        return listOf(
            FitnessExercisesStorageServiceImpl(),
            ExternalStorageCacheMigration(),
            WorkoutVideoRepositoryImpl(),
            CheckInsDatabaseToSdCardExporter(),
        )
    }

    fun executeMigrations(): Completable {
        // Nothing runs until the Completable is subscribed. If a unit throws, the action ends
        // there: later units are skipped, the flag is not stored, and the error reaches the
        // subscriber.
        return Completable
            .fromAction {
                Log.d(LOG_TAG, "------------BEGIN MIGRATIONS-------------")
                for (migration in provideMigrations()) {
                    if (migration.canBeMigratedToApi30()) {
                        Log.d(
                            LOG_TAG,
                            "------------BEGIN MIGRATION ${migration.javaClass.simpleName}-------------",
                        )
                        migration.migrateToApi30Storage()
                        Log.d(
                            LOG_TAG,
                            "------------END MIGRATION ${migration.javaClass.simpleName}-------------",
                        )
                    } else {
                        Log.w(LOG_TAG, "Skipping migration ${migration.javaClass.simpleName}")
                    }
                }
                Log.d(LOG_TAG, "------------END MIGRATIONS-------------")
                // The key is stored even when some units were skipped, and once it is stored
                // canExecuteMigrations returns false although those units never ran.
                if (flagFile.storeAppMigrated(
                        "FB"
                    )
                ) {
                    Log.d(LOG_TAG, "migrations completed successfully")
                } else {
                    Log.e(
                        LOG_TAG,
                        "migrations completed, but could not save the app migrated information to the file",
                    )
                }
            }
    }

    /**
     * Creates test files in the legacy storage for every migration; errors are only logged.
     */
    fun createTestFilesToMigrate() {
        // Every Throwable is caught and only logged, so a failure part way through leaves in place
        // the test files already made by earlier units.
        try {
            Log.d(LOG_TAG, "------------BEGIN TEST FILE CREATION-------------")
            // Without a writable source, no unit is asked to create files.
            if (Api30FilesMigrator.isSourceAvailable) {
                for (migration in provideMigrations()) {
                    Log.d(
                        LOG_TAG,
                        "------------BEGIN TEST FILE CREATION FOR ${migration.javaClass.simpleName}-------------",
                    )
                    migration.createTestFilesToMigrate()
                    Log.d(
                        LOG_TAG,
                        "------------END TEST FILE CREATION FOR ${migration.javaClass.simpleName}-------------",
                    )
                }
            } else {
                Log.w(LOG_TAG, "Cannot write to source, so cannot create test files.")
            }
            Log.d(LOG_TAG, "------------END TEST FILE CREATION-------------")
            Log.d(LOG_TAG, "TEST FILE CREATION COMPLETED")
        } catch (t: Throwable) {
            logOnError(t)
        }
    }

    fun canExecuteMigrations(): Boolean {
        val legacyStorageAvailable = LegacyExternalStorageDirectory.isAvailable()
        val appHasAlreadyMigrated =
            flagFile.isAppMigrated(
                "FB"
            )
        Log.d(
            LOG_TAG,
            "canExecuteMigrations legacyStorageAvailable=$legacyStorageAvailable",
        )
        Log.d(
            LOG_TAG,
            "canExecuteMigrations appHasAlreadyMigrated=$appHasAlreadyMigrated",
        )
        // Example: legacy storage available and no "FB" key gives true, and once executeMigrations
        // has stored the key it gives false. isAppMigrated also reports false when the storage
        // cannot be read and written.
        return legacyStorageAvailable && !appHasAlreadyMigrated
    }

    fun canReadAndWriteToSource(): Boolean {
        return LegacyExternalStorageDirectory.canReadAndWrite()
    }

    companion object {
        private const val LOG_TAG = "Api30AppFileSystemMigrator"
    }
}
