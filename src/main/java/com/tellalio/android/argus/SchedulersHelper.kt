package com.tellalio.android.argus

import io.reactivex.CompletableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Transformers for compose(): "io" work subscribes on the io pool, "computing" work on the
 * computation pool, and both deliver their results on the Android main thread.
 */
object SchedulersHelper {

    @JvmStatic
    fun <T> ioSingle(): SingleTransformer<T, T> = SingleTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> ioObservable(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> ioMaybe(): MaybeTransformer<T, T> = MaybeTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun ioCompletable(): CompletableTransformer = CompletableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> computingSingle(): SingleTransformer<T, T> = SingleTransformer {
        it.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> computingObservable(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> computingMaybe(): MaybeTransformer<T, T> = MaybeTransformer {
        it.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun computingCompletable(): CompletableTransformer = CompletableTransformer {
        it.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs on the computation pool and stays there: nothing is moved back to the main thread.
     */
    @JvmStatic
    fun justComputingCompletable(): CompletableTransformer = CompletableTransformer {
        it.subscribeOn(Schedulers.computation())
    }
}
