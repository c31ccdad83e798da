package com.tellalio.android.argus.utils;

/**
 * Receives a single value, which may be null.
 */
public interface Consumer<T> {
    /** Ignores the value. */
    @SuppressWarnings("rawtypes")
    Consumer NULL = value -> { };

    void consume(T value);

    default void accept(T value) {
        consume(value);
    }
}
