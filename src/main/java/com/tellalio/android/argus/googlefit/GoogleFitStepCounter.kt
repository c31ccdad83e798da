package com.tellalio.android.argus.googlefit

import android.app.Activity
import com.google.android.gms.fitness.data.DataSet
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/** Step counting by Google Fit's recording of the steps data type. */
interface GoogleFitStepCounter {
    /** true once subscribed; false when the integration is off. */
    fun subscribe(activity: Activity): Single<Boolean>

    fun unsubscribe(): Completable

    /** Today's steps; empty when not subscribed. */
    fun readDailyStepTotal(): Maybe<DataSet>

    fun isSubscribed(): Single<Boolean>
}
