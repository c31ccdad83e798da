package com.tellalio.android.argus.migrations.api30.files

import java.io.IOException

/**
 * Implemented by each unit whose files take part in the API 30 storage migration.
 */
interface Api30FilesMigration {

    /**
     * An IOException stops the migrator's run before the completion flag is written.
     */
    @Throws(IOException::class)
    fun migrateToApi30Storage()

    /**
     * Writes sample files to the legacy storage so the migration can be exercised.
     */
    fun createTestFilesToMigrate()

    /**
     * returns true if the provided class can be migrated to API 30 Storage
     * else false
     */
    fun canBeMigratedToApi30(): Boolean
}
