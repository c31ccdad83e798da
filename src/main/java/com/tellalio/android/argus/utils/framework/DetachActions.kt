package com.tellalio.android.argus.utils.framework

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscriptions and actions to end together. Between [runAndClear] and [reopen] the owner is
 * gone, so anything added meanwhile is disposed or run at once.
 */
internal class DetachActions {
    private val disposables = CompositeDisposable()
    private val actions = mutableListOf<() -> Unit>()
    private var ended = false

    fun add(disposable: Disposable) {
        if (ended) disposable.dispose() else disposables.add(disposable)
    }

    fun add(action: () -> Unit) {
        if (ended) action() else actions.add(action)
    }

    fun runAndClear() {
        ended = true
        val pending = actions.toList()
        actions.clear()
        pending.forEach { it() }
        disposables.clear()
    }

    /** The owner is alive again, e.g. a fragment attached anew. */
    fun reopen() {
        ended = false
    }
}
