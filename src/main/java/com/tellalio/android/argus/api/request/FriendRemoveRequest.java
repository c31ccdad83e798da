/*
 * Removes a friend with an HTTP DELETE on v2/friends/{userId}. Any reply without an error yields
 * true, and an error throws, so the result is never false.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;

import java.io.InputStream;

/**
 * Removes a user from the current user's friends.
 */
public class FriendRemoveRequest extends AbstractAPIRequest<Boolean> {

    private final String mUserId;

    public FriendRemoveRequest(String userId) {
        super("DELETE");
        mUserId = userId;
    }

    @Override
    public String getEncodedPath() {
        // The user id is the only path argument, so "u7" gives v2/friends/u7.
        return formatURLEncoded("v2/friends/%s", mUserId);
    }

    @Override
    public Boolean parseResponse(InputStream responseStream) throws APIException {
        return SimpleResponses.parseSuccess(responseStream);
    }
}
