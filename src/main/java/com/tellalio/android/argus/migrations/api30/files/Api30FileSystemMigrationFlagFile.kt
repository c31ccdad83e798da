/*
 * Keeps a JSON file in legacy external storage that lists the app keys whose file migration has
 * finished. storeAppMigrated and isAppMigrated both first check that the storage is available,
 * readable and writable, log the file state, make sure the file exists, and read it into a
 * MigrationInfo. Storing adds the key and writes the whole object back, while checking looks for
 * the key. When the storage check fails, both return false.
 */
package com.tellalio.android.argus.migrations.api30.files

import com.tellalio.android.argus.files.FileCreationResult
import com.tellalio.android.argus.files.LegacyExternalStorageDirectory
import com.tellalio.android.argus.utils.Log

/**
 * Holds the knowledge of if a migration has been executed or not.
 * It will store a file in the legacy storage with all the applications that has been migrated.
 *
 */
class Api30FileSystemMigrationFlagFile(
    private val storage: LegacyExternalStorageDirectory? = LegacyExternalStorageDirectory.create(),
) {

    companion object {

        private const val FILE_NAME = "api30FilesMigrationChecker.json"
        private const val LOG_TAG = "Api30FileSystemMigrationFlagFile"
    }

    /**
     * The set is nullable, so each method treats null as an empty set.
     */
    private data class MigrationInfo(
        private var migratedApps: HashSet<String>? = hashSetOf(),
    ) {
        constructor(appKey: String) : this() {
            addAppKey(appKey)
        }

        fun addAppKey(appKey: String) {
            // Keeps any keys already present and adds appKey; adding a key that is already there
            // leaves the set unchanged.
            migratedApps = (migratedApps ?: hashSetOf()).apply { add(appKey) }
        }

        fun containsAppKey(appKey: String): Boolean {
            // A null set gives false.
            return migratedApps?.contains(appKey) == true
        }

        override fun toString(): String {
            val stringBuilder = StringBuilder(MigrationInfo::class.java.toString())
            val apps = migratedApps?.joinToString(",")
            if (apps != null) {
                stringBuilder.append("\nmigratedApps=$apps")
            } else stringBuilder.append("\nMigrationInfo is empty")
            return stringBuilder.toString()
        }
    }

    fun storeAppMigrated(appKey: String): Boolean {
        Log.d(LOG_TAG, "storeAppMigrated")
        val storageAvailableAndCanReadWrite = canStoreOrRestore()
        val result = if (storageAvailableAndCanReadWrite) {
            debugFile()
            val fileCreationResult = createFile()
            Log.d(LOG_TAG, "file created/already exists $fileCreationResult")

            // Read, add, write: keys from other apps already in the file are kept, so a file with
            // {"X"} and appKey "FB" is written back as {"X","FB"}.
            val migrationInfoFromFile = readFile()
            if (migrationInfoFromFile != null) {
                Log.d(LOG_TAG, "file exists, migration read $migrationInfoFromFile")
                migrationInfoFromFile
                    .addAppKey(appKey)
                storage?.writeJsonToFile(
                    filename = FILE_NAME,
                    modelObject = migrationInfoFromFile,
                )
                Log.d(LOG_TAG, "file has been updated with migration $migrationInfoFromFile")
            } else {
                // When the file yields no MigrationInfo, a new one holding only appKey replaces
                // its content.
                val newMigrationInfo = MigrationInfo(appKey = appKey)
                Log.d(LOG_TAG, "migration from file null, applying new migration $newMigrationInfo")
                storage?.writeJsonToFile(
                    filename = FILE_NAME,
                    modelObject = newMigrationInfo,
                )
                Log.d(LOG_TAG, "file has been updated with new migration $newMigrationInfo")
            }
            true
        } else {
            Log.d(LOG_TAG, "Skipping storing, storage not available and cannot read or write to it")
            // Returns straight away, so the result log below is written only on the available
            // path.
            return false
        }
        Log.d(LOG_TAG, "storeAppMigrated result $result")
        return result
    }

    /**
     * Only logs whether the flag file exists and can be read and written; it changes nothing.
     */
    private fun debugFile() {
        val fileName = FILE_NAME
        if (storage == null) {
            Log.w(LOG_TAG, "storage is null/not available")
        } else {
            val file = storage.getFile(fileName = fileName)
            var stringToPrint = "file : $file"
            if (file.exists()) {
                stringToPrint += "\nfile exists"
                if (file.canWrite()) {
                    stringToPrint += "\nfile can be written"
                } else stringToPrint += "\nfile cannot be written"
                if (file.canRead()) {
                    stringToPrint += "\nfile can be read"
                } else stringToPrint += "\nfile cannot be read"
            } else stringToPrint += "\nfile not exists"
            Log.d(LOG_TAG, stringToPrint)
        }
    }

    fun isAppMigrated(appKey: String): Boolean {
        Log.d(LOG_TAG, "isAppMigrated")
        val storageAvailableAndCanReadWrite = canStoreOrRestore()
        val result = if (storageAvailableAndCanReadWrite) {
            debugFile()
            // The check also creates the file if it is missing, so isAppMigrated writes to storage
            // even though it only answers a question.
            val fileCreationResult = createFile()
            Log.d(LOG_TAG, "file created/already exists $fileCreationResult")

            val migrationInfoFromFile = readFile()
            Log.d(LOG_TAG, "migration info from file $migrationInfoFromFile")
            // False when the file yields no MigrationInfo or its set lacks appKey.
            migrationInfoFromFile?.containsAppKey(appKey) == true
        } else {
            Log.d(
                LOG_TAG,
                "Skipping checking 'is app migrated', storage not available and cannot read or write to it",
            )
            return false
        }
        Log.d(LOG_TAG, "isAppMigrated result $result")
        return result
    }

    /**
     * Both checks are static calls on LegacyExternalStorageDirectory, not on the storage field, so
     * storage can be null while this returns true; the storage?. calls then do nothing.
     */
    private fun canStoreOrRestore() = isAvailable() && LegacyExternalStorageDirectory.canReadAndWrite()

    private fun isAvailable() = LegacyExternalStorageDirectory.isAvailable()

    private fun createFile(): FileCreationResult? {
        return storage?.createFile(
            fileName = FILE_NAME,
        )
    }

    private fun readFile(): MigrationInfo? {
        return storage?.readJsonFile(
            filename = FILE_NAME,
            clazz = MigrationInfo::class.java,
        )
    }
}
