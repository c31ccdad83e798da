package com.tellalio.android.argus.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Follows the app's activities and tells whether the app is in the foreground, i.e. whether at
 * least one of its activities is started.
 */
class ReactiveLifecycleObserver : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    private val appState = BehaviorSubject.createDefault(false)

    /** Emits the current state, then every change: true in the foreground, false in the background. */
    fun listenForAppState(): Observable<Boolean> = appState.distinctUntilChanged()

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        appState.onNext(true)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities = maxOf(0, startedActivities - 1)
        if (startedActivities == 0) appState.onNext(false)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
