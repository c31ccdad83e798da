/*
 * Ties subscriptions and registered actions to two ends of the fragment's life. Detach items are
 * ended in onDetach and destroy items in onDestroy. Both sets are reopened on each attach, so a
 * fragment attached again collects items again.
 */
package com.tellalio.android.argus.utils.framework

import android.content.Context
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable

/**
 * Fragment that disposes subscriptions handed to it when it is detached from its activity
 * ([disposeOnDetach], detach actions) or destroyed ([disposeOnDestroy]).
 */
open class DisposableFragment : Fragment(), DisposableView {
    private val onDetach = DetachActions()
    private val onDestroy = DetachActions()

    fun disposeOnDetach(disposable: Disposable) {
        onDetach.add(disposable)
    }

    @JvmName("disposeThisOnDetach")
    fun Disposable.disposeOnDetach() = disposeOnDetach(this)

    fun disposeOnDestroy(disposable: Disposable) {
        onDestroy.add(disposable)
    }

    override fun registerDetachAction(action: () -> Unit) {
        onDetach.add(action)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reopening here means items added after an earlier detach or destroy are kept again,
        // instead of being ended at once. Items added before the first attach are kept anyway.
        onDetach.reopen()
        onDestroy.reopen()
    }

    override fun onDestroy() {
        onDestroy.runAndClear()
        super.onDestroy()
    }

    override fun onDetach() {
        onDetach.runAndClear()
        super.onDetach()
    }
}
