package com.tellalio.android.argus.check_ins;

/**
 * Gives access to the local check-ins database.
 */
public interface CheckInsDatabaseProvider {

    /** The database, opening it first if needed; blocks the calling thread. Null if it cannot open. */
    CheckInsDatabase requestDatabaseBlocking();
}
