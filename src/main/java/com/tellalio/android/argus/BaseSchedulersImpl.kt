/*
 * Maps each BaseSchedulers accessor to the matching RxJava scheduler, and main() to the Android
 * main thread, so callers pick threads through one interface.
 */
package com.tellalio.android.argus

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BaseSchedulersImpl : BaseSchedulers {
    override fun computation(): Scheduler = Schedulers.computation()

    override fun main(): Scheduler = AndroidSchedulers.mainThread()

    override fun io(): Scheduler  = Schedulers.io()

    override fun single(): Scheduler  = Schedulers.single()

}
