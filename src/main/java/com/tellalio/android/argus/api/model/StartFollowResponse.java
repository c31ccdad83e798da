package com.tellalio.android.argus.api.model;

/**
 * Reply to following a user; callers only need the call to succeed.
 */
public class StartFollowResponse {
}
