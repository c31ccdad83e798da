/*
 * Holds one process-wide PublishSubject that relays lists of selected foods to whoever subscribes,
 * delivering only lists emitted after subscription.
 */
package com.tellalio.android.argus.calories.classify

import com.tellalio.android.argus.api.model.FoodSearchData

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object FoodSelectedObservable {
    /**
     * A PublishSubject does not replay, so observers subscribed after onFoodSelected miss that
     * list.
     */
    private val subject = PublishSubject.create<List<FoodSearchData>>()

    fun onFoodSelected(items: List<FoodSearchData>) {
        subject.onNext(items)
    }

    fun observeFoodSelected(): Observable<List<FoodSearchData>> = subject
}
