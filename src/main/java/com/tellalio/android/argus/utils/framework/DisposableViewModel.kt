package com.tellalio.android.argus.utils.framework

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.Disposable

/**
 * View model that disposes the subscriptions handed to it, and runs its detach actions, when it
 * is cleared. "Detach" and "destroy" both mean the end of the view model here.
 */
open class DisposableViewModel(application: Application) : AndroidViewModel(application), DisposableComponent {
    private val onCleared = DetachActions()

    fun disposeOnDetach(disposable: Disposable) {
        onCleared.add(disposable)
    }

    @JvmName("disposeThisOnDetach")
    fun Disposable.disposeOnDetach() = disposeOnDetach(this)

    fun disposeOnDestroy(disposable: Disposable) {
        onCleared.add(disposable)
    }

    override fun registerDetachAction(action: () -> Unit) {
        onCleared.add(action)
    }

    override fun onCleared() {
        onCleared.runAndClear()
        super.onCleared()
    }
}
