package com.tellalio.android.argus

import io.reactivex.Scheduler

/**
 * The schedulers that reactive work is run and observed on, so tests can swap them.
 */
interface BaseSchedulers {
    fun computation(): Scheduler

    fun main(): Scheduler

    fun io(): Scheduler

    fun single(): Scheduler
}
