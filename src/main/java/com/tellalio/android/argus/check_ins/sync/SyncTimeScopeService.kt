/*
 * Reads and writes the four fields of a SyncTimeScope as separate entries in a private
 * SharedPreferences file named by prefsKey. Both methods are synchronized on the instance, so a
 * get and a set never interleave.
 */
package com.tellalio.android.argus.check_ins.sync

import android.content.Context
import com.tellalio.android.argus.utils.Log

/**
 * Persists the [SyncTimeScope] in the shared preferences named [prefsKey].
 */
class SyncTimeScopeService(private val context: Context, val prefsKey: String) {
    private val SHARED_PREFERENCES_BEFORE_TIMESTAMP_KEY = "beforeTimestamp"
    private val SHARED_PREFERENCES_AFTER_TIMESTAMP_KEY = "afterTimestamp"
    private val SHARED_PREFERENCES_MODIFIED_AFTER_TIMESTAMP_KEY = "modifiedAfter"
    private val SHARED_PREFERENCES_CAN_LOAD_MORE_KEY = "canLoadMore"


    @Synchronized
    fun get(): SyncTimeScope? {
        val sharedPreferences = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE)
        val modifiedAfter = sharedPreferences.getLong(SHARED_PREFERENCES_MODIFIED_AFTER_TIMESTAMP_KEY, Long.MIN_VALUE)
        val timestampAfter = sharedPreferences.getLong(SHARED_PREFERENCES_AFTER_TIMESTAMP_KEY, Long.MIN_VALUE)
        val timestampBefore = sharedPreferences.getLong(SHARED_PREFERENCES_BEFORE_TIMESTAMP_KEY, Long.MAX_VALUE)
        // canLoadOlder is stored as 1 or 0. The -1 default makes a missing value read as true:
        // with fresh preferences, -1 != 0 gives true.
        val canLoadMore = sharedPreferences.getInt(SHARED_PREFERENCES_CAN_LOAD_MORE_KEY, -1) != 0
        val syncTimeScope = SyncTimeScope(timestampBefore, timestampAfter, modifiedAfter, canLoadMore)
        Log.v("SyncTimeScope", "SyncTimeScope GET: $syncTimeScope")
        return syncTimeScope
    }

    @Synchronized
    fun set(syncTimeScope: SyncTimeScope?) {
        val sharedPreferences = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE)
        Log.v("SyncTimeScope", "SyncTimeScope SET: $syncTimeScope")
        val editor = sharedPreferences.edit()

        // A null scope clears all four keys, so the next get returns the defaults.
        if (syncTimeScope == null) {
            editor.remove(SHARED_PREFERENCES_MODIFIED_AFTER_TIMESTAMP_KEY)
            editor.remove(SHARED_PREFERENCES_AFTER_TIMESTAMP_KEY)
            editor.remove(SHARED_PREFERENCES_BEFORE_TIMESTAMP_KEY)
            editor.remove(SHARED_PREFERENCES_CAN_LOAD_MORE_KEY)
        } else {
            editor.putLong(SHARED_PREFERENCES_MODIFIED_AFTER_TIMESTAMP_KEY, syncTimeScope.modifiedAfter)
            editor.putLong(SHARED_PREFERENCES_AFTER_TIMESTAMP_KEY, syncTimeScope.timestampAfter)
            editor.putLong(SHARED_PREFERENCES_BEFORE_TIMESTAMP_KEY, syncTimeScope.timestampBefore)
            editor.putInt(SHARED_PREFERENCES_CAN_LOAD_MORE_KEY, if (syncTimeScope.canLoadOlder) 1 else 0)
        }

        // apply writes to disk asynchronously, but a later get on the same preferences reads the
        // new values from memory.
        editor.apply()
    }

}
