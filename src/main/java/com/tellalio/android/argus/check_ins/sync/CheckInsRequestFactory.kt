package com.tellalio.android.argus.check_ins.sync

import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.request.CheckInsRequest

/**
 * Builds the check-ins download requests the sync service needs.
 */
object CheckInsRequestFactory {

    /** Margin for clocks that are ahead: check-ins up to a day in the future are included. */
    private const val FUTURE_MARGIN_MILLIS = 24L * 60 * 60 * 1000

    /**
     * The first download for a user: the [limit] newest check-ins by timestamp (deleted ones are
     * left out); the answer tells whether older ones exist.
     */
    fun createInitialLoad(session: Session, limit: Int): CheckInsRequest =
        CheckInsRequest.Builder()
            .setSession(session)
            .setType(BuildConfig.CHECK_INS_ONLY_SYNC_TYPE)
            .setSubtype(BuildConfig.CHECK_INS_ONLY_SYNC_SUBTYPE)
            .setTimestampBefore(System.currentTimeMillis() + FUTURE_MARGIN_MILLIS)
            .setLimit(limit)
            .build()
}
