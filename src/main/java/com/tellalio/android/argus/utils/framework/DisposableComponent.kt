package com.tellalio.android.argus.utils.framework

/**
 * Something with a lifetime end: actions registered here run once, when it goes away.
 */
interface DisposableComponent {
    fun registerDetachAction(action: () -> Unit)
}
