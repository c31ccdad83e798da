/*
 * Supplies a web storage that never reaches the network: its stream completes at once without
 * emitting any item.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage

import com.softwarehut.shrepository.domain.storage.WebReactiveStorage
import io.reactivex.Observable

class EmptyWebReactiveStorage<TData>: WebReactiveStorage<TData> {
    override fun readStream(id: String): Observable<TData>  = Observable.empty();
}
