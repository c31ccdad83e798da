package com.tellalio.android.argus.ads

/**
 * Data sent once through a LiveData: the first reader takes it, later readers (e.g. after a
 * configuration change) can only peek.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The content, or null when it was already taken.
     */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
