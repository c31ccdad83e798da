/*
 * Produces a new random UUID string on each call, with no shared state.
 */
package com.tellalio.android.argus.utils

import java.util.UUID

/**
 * Generates unique ids.
 */
object IdGenerator {
    fun newId(): String {
        return UUID.randomUUID().toString()
    }
}
