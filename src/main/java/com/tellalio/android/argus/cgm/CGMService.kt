package com.tellalio.android.argus.cgm

import io.reactivex.Single

interface CGMService {
    /** Emits whether continuous glucose readings have been received. */
    fun isConnected(): Single<Boolean>
}
