/*
 * Extends the base list of API 30 storage migrations with one more entry,
 * FitnessUserImagesStorageImpl, which runs after the four base migrations.
 */
package com.tellalio.android.argus.migrations.api30

import com.tellalio.android.argus.legacy.storage.FitnessUserImagesStorageImpl
import com.tellalio.android.argus.migrations.api30.files.Api30AppFileSystemMigrator
import com.tellalio.android.argus.migrations.api30.files.Api30FilesMigration

class FBApi30FileSystemMigrator : Api30AppFileSystemMigrator() {
    override fun provideMigrations(): List<Api30FilesMigration> {
        return super.provideMigrations() +
            FitnessUserImagesStorageImpl()
    }
}
