package com.tellalio.android.movementmonitor.utils;

/** Thrown when a manager is used before it finished initializing. */
public class NotInitializedException extends IllegalStateException {
    public NotInitializedException(Class<?> type) {
        super(type.getSimpleName() + " is not initialized");
    }
}
