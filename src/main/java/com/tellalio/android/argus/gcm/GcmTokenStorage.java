package com.tellalio.android.argus.gcm;

/**
 * Storage for the push registration token. The token is sent to the server as soon as it is
 * fetched, so nothing is kept here.
 */
public class GcmTokenStorage {
}
