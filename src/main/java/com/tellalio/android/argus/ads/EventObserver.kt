package com.tellalio.android.argus.ads

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s content has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(value: Event<out T>) {
        // A null result skips the callback, so null content never reaches onEventUnhandledContent.
        value.contentIfNotHandled?.let {
            onEventUnhandledContent(it)
        }
    }
}
