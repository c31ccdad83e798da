package com.tellalio.android.argus.permissions;

/**
 * What to do once the requested permissions are granted.
 */
public interface IfGrantedThen {
    void run();
}
