package com.tellalio.android.argus.common

/**
 * A presenter is started when its view is ready and let go of it when the view goes away.
 */
interface BasePresenter {
    fun onViewReady()

    fun detachView()
}
