package com.tellalio.android.argus.check_ins.sync

/**
 * How far the local copy of the check-ins reaches: the oldest ([timestampBefore]) and newest
 * ([timestampAfter]) check-in timestamps downloaded, the newest server modification seen
 * ([modifiedAfter]), and whether the server has older check-ins still to load.
 */
data class SyncTimeScope(
    val timestampBefore: Long,
    val timestampAfter: Long,
    val modifiedAfter: Long,
    val canLoadOlder: Boolean
)
