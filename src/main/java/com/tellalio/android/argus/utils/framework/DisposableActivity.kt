package com.tellalio.android.argus.utils.framework

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.Disposable

/**
 * Activity that disposes the subscriptions handed to it, and runs its detach actions, when it is
 * destroyed.
 */
open class DisposableActivity : AppCompatActivity(), DisposableView {
    private val onDestroy = DetachActions()

    fun disposeOnDestroy(disposable: Disposable) {
        onDestroy.add(disposable)
    }

    @JvmName("disposeThisOnDestroy")
    fun Disposable.disposeOnDestroy() = disposeOnDestroy(this)

    override fun registerDetachAction(action: () -> Unit) {
        onDestroy.add(action)
    }

    override fun onDestroy() {
        onDestroy.runAndClear()
        super.onDestroy()
    }
}
