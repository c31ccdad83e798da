// Stand-in for SoftwareHut shrepository (com.softwarehut.shrepository), a small local replacement: the library is not served.
package com.softwarehut.shrepository.domain.storage;

import io.reactivex.Observable;
import io.reactivex.Single;

/** Local (disk) storage of data items by id. */
public interface ReactiveStorage<T> {
    Observable<T> changes(String id);

    Single<Boolean> exists(String id);

    DiskSaver<T> diskSaver();

    Observable<T> readStream(String id, Class<T> type);

    /** Writes one item. */
    interface DiskSaver<T> {
        void save(String id, T data);
    }
}
