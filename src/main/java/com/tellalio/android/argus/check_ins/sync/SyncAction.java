package com.tellalio.android.argus.check_ins.sync;

/**
 * What happened to the check-ins a change notification is about.
 */
public enum SyncAction {
    /** Added, or downloaded from the server. */
    INSERT,
    UPDATE,
    DELETE
}
