// Stand-in for SoftwareHut shrepository (com.softwarehut.shrepository), a small local replacement: the library is not served.
package com.softwarehut.shrepository.domain.storage;

import io.reactivex.Observable;

/** Remote (web) source of data items by id. */
public interface WebReactiveStorage<T> {
    Observable<T> readStream(String id);
}
