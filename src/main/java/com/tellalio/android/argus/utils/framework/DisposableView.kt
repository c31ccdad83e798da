package com.tellalio.android.argus.utils.framework

/**
 * A screen (activity or fragment) whose registered actions run when it goes away.
 */
interface DisposableView : DisposableComponent
