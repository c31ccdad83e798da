package com.tellalio.android.argus.utils;

/**
 * Notified by a {@link LooperAwareObservable} with each new value.
 */
public interface Observer<T> {
    void update(LooperAwareObservable<T> observable, T data);
}
