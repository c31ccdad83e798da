/*
 * Makes every scheduler trampoline, so Rx work runs synchronously on the calling thread in queued
 * order and test results do not depend on threads.
 */
package com.tellalio.android.argus

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TestSchedulersImpl : BaseSchedulers {
    override fun computation(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun main(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun io(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun single(): Scheduler {
        return Schedulers.trampoline()
    }
}
