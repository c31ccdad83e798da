package com.tellalio.android.argus.api.model;

/**
 * A friend request between two users and its status ("pending", "accepted", "revoked", ...).
 */
public class FriendRequestResponse {

    private String id;
    private UserPointer from;
    private String status;

    public String getId() {
        return id;
    }

    public UserPointer getFrom() {
        return from;
    }

    public String getStatus() {
        return status;
    }
}
