/*
 * Process-wide completion signal: migrationCompleted emits true to current migrationStatus
 * subscribers only, with no replay for late subscribers.
 */
package com.tellalio.android.argus.legacy

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object MigrationSuccessObserver {
    private val subject = PublishSubject.create<Boolean>()

    fun migrationCompleted() {
        subject.onNext(true)
    }

    fun migrationStatus(): Observable<Boolean> {
        return subject
    }
}
