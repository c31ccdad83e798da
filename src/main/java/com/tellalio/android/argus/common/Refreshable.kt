package com.tellalio.android.argus.common

/**
 * Something that reloads its data on request.
 */
interface Refreshable {
    fun refresh()
}
