/*
 * Copies the check-ins database file byte for byte into a "database" directory on the app's
 * external storage. As an Api30FilesMigration, it also uses Api30FilesMigrator to move copies from
 * the old external location to the new one. export and the migration both resolve the same
 * relative EXPORT_DIRECTORY.
 */
package com.tellalio.android.argus.check_ins.sql;

import com.tellalio.android.argus.files.ExternalStorageFileDirectory;
import com.tellalio.android.argus.migrations.api30.files.Api30FilesMigration;
import com.tellalio.android.argus.migrations.api30.files.Api30FilesMigrator;
import com.tellalio.android.argus.utils.AppContextProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the check-ins database file to the app's external storage ("database/timeline.db"), e.g.
 * for support; also moves copies made into the pre-API-30 external storage to the new one.
 */
public class CheckInsDatabaseToSdCardExporter implements Api30FilesMigration {

    /**
     * This path is relative and is resolved against external storage by
     * ExternalStorageFileDirectory and by the migrator.
     */
    private static final File EXPORT_DIRECTORY = new File("database");

    private final Api30FilesMigrator migrator = new Api30FilesMigrator();

    /** Writes the copy; an existing one is replaced. */
    public File export() throws IOException {
        File database = AppContextProvider.getContext().getDatabasePath(CheckInsDatabaseHelper.DATABASE_NAME);
        // A missing database file fails here, before any empty copy is created.
        if (!database.exists()) {
            throw new IOException("No check-ins database at " + database);
        }
        File target = ExternalStorageFileDirectory.forceCreate(EXPORT_DIRECTORY).getFile(CheckInsDatabaseHelper.DATABASE_NAME);
        // Opening with append set to false truncates an earlier copy, and try-with-resources
        // closes both streams even if the copy fails.
        try (InputStream in = new FileInputStream(database); OutputStream out = new FileOutputStream(target, false)) {
            byte[] buffer = new byte[8192];
            int read;
            // The loop ends when read returns -1 at the end of the file.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return target;
    }

    @Override
    public void migrateToApi30Storage() throws IOException {
        // Moves files from the old location named by EXPORT_DIRECTORY into the newly created
        // external directory.
        migrator.migrate(EXPORT_DIRECTORY, ExternalStorageFileDirectory.forceCreate(EXPORT_DIRECTORY));
    }

    @Override
    public void createTestFilesToMigrate() {
        migrator.createTestFileToMigrate(new File(EXPORT_DIRECTORY, CheckInsDatabaseHelper.DATABASE_NAME));
    }

    @Override
    public boolean canBeMigratedToApi30() {
        // Migration is possible only when external storage is available and the migrator accepts
        // the directory.
        return ExternalStorageFileDirectory.isAvailable() && migrator.canMigrateDirectory(EXPORT_DIRECTORY);
    }
}
