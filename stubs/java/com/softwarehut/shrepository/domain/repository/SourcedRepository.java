// Stand-in for SoftwareHut shrepository (com.softwarehut.shrepository), a small local replacement: the library is not served.
package com.softwarehut.shrepository.domain.repository;

import com.softwarehut.shrepository.domain.storage.ReactiveStorage;
import com.softwarehut.shrepository.domain.storage.WebReactiveStorage;

import io.reactivex.Observable;

/** Data from local storage, refreshed from the web source (web results are saved locally). */
public class SourcedRepository<T> {
    private final ReactiveStorage<T> diskStorage;
    private final WebReactiveStorage<T> webStorage;

    public SourcedRepository(ReactiveStorage<T> diskStorage, WebReactiveStorage<T> webStorage) {
        this.diskStorage = diskStorage;
        this.webStorage = webStorage;
    }

    /** The stored item(s). */
    public Observable<T> fromDisk(String id, Class<T> type) {
        return diskStorage.readStream(id, type);
    }

    /** Item(s) from the web, each saved to disk before it is emitted. */
    public Observable<T> refresh(String id) {
        return webStorage.readStream(id).doOnNext(data -> diskStorage.diskSaver().save(id, data));
    }

    /** The stored item(s) first, then the refreshed ones from the web. */
    public Observable<T> restore(String id, Class<T> type) {
        return Observable.concat(fromDisk(id, type), refresh(id));
    }
}
