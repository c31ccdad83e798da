package com.tellalio.android.argus.api.model;

/**
 * Reply to sharing a check-in; callers only need the call to succeed.
 */
public class ShareResponse {
}
