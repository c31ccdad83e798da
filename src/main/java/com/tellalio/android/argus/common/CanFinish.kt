package com.tellalio.android.argus.common

/**
 * A view that its presenter can close.
 */
interface CanFinish {
    fun finish()
}
