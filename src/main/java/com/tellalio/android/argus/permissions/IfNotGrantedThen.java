package com.tellalio.android.argus.permissions;

/**
 * What to do when a requested permission is refused.
 */
public interface IfNotGrantedThen {
    IfNotGrantedThen DO_NOTHING = () -> {
    };

    void run();
}
