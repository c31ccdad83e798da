/*
 * Extension functions that apply the scheduler transformers from SchedulersHelper to RxJava Maybe,
 * Observable, Single and Completable, and that drive a Loadable's loading indicator from a
 * stream's lifecycle. The io and computing helpers only delegate through compose, so which threads
 * are used is decided in SchedulersHelper. The withLoading helpers show loading on subscribe and
 * hide it on each terminal event the stream type can emit.
 */
package com.tellalio.android.argus.utils

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.common.Loadable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Delegates through compose, so the threads used are whatever SchedulersHelper.ioMaybe sets up.
 */
fun <T> Maybe<T>.ioMaybe(): Maybe<T> {
    return compose(SchedulersHelper.ioMaybe())
}

fun <T> Observable<T>.ioObservable(): Observable<T> {
    return compose(SchedulersHelper.ioObservable())
}

fun <T> Single<T>.ioSingle(): Single<T> {
    return compose(SchedulersHelper.ioSingle())
}

/** The same as [Single.ioSingle], for call sites that pass the Single as an argument. */
@JvmName("ioSingleOf")
fun <T> ioSingle(single: Single<T>): Single<T> = single.ioSingle()

/** The same as [Maybe.ioMaybe], for call sites that pass the Maybe as an argument. */
@JvmName("ioMaybeOf")
fun <T> ioMaybe(maybe: Maybe<T>): Maybe<T> = maybe.ioMaybe()

fun Completable.ioCompletable(): Completable {
    return compose(SchedulersHelper.ioCompletable())
}

fun <T> Maybe<T>.computingMaybe(): Maybe<T> {
    return compose(SchedulersHelper.computingMaybe())
}

fun <T> Observable<T>.computingObservable(): Observable<T> {
    return compose(SchedulersHelper.computingObservable())
}

fun <T> Single<T>.computingSingle(): Single<T> {
    return compose(SchedulersHelper.computingSingle())
}

fun Completable.computingCompletable(): Completable {
    return compose(SchedulersHelper.computingCompletable())
}

/**
 * A Single ends with either success or error, so hiding loading on both covers each of its
 * terminal events.
 */
fun <T> Single<T>.withLoading(loadable: Loadable): Single<T> {
    return this
            .doOnSubscribe { loadable.showLoading() }
            .doOnError { loadable.hideLoading() }
            .doOnSuccess { loadable.hideLoading() }
}

/**
 * Loading is hidden on completion or error, not per item, so the indicator stays up while items
 * keep arriving.
 */
fun <T> Observable<T>.withLoading(loadable: Loadable): Observable<T> {
    return this
            .doOnSubscribe { loadable.showLoading() }
            .doOnError { loadable.hideLoading() }
            .doOnComplete { loadable.hideLoading() }
}

/**
 * A Maybe can complete empty without a success, so doOnComplete is also needed to hide loading in
 * that case.
 */
fun <T> Maybe<T>.withLoading(loadable: Loadable): Maybe<T> {
    return this
            .doOnSubscribe { loadable.showLoading() }
            .doOnError { loadable.hideLoading() }
            .doOnSuccess { loadable.hideLoading() }
            .doOnComplete { loadable.hideLoading() }
}

/**
 * Completable carries no value, so completion and error are its only terminal events.
 */
fun Completable.withLoading(loadable: Loadable): Completable {
    return this
            .doOnSubscribe { loadable.showLoading() }
            .doOnError { loadable.hideLoading() }
            .doOnComplete { loadable.hideLoading() }
}
