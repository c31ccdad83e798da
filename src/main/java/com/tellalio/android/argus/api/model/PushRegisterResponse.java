package com.tellalio.android.argus.api.model;

/**
 * Reply to the push token registration; callers only need the call to succeed.
 */
public class PushRegisterResponse {
}
