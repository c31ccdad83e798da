/*
 * Stops following a user with an HTTP DELETE on v2/following/{userId}. A reply without an error
 * yields true, and an error reply throws instead of returning false.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;

import java.io.InputStream;

/**
 * Stops the current user following a user.
 */
public class StopFollowRequest extends AbstractAPIRequest<Boolean> {

    private final String mUserId;

    public StopFollowRequest(String userId) {
        super("DELETE");
        mUserId = userId;
    }

    @Override
    public String getEncodedPath() {
        // For example, "u7" gives v2/following/u7.
        return formatURLEncoded("v2/following/%s", mUserId);
    }

    @Override
    public Boolean parseResponse(InputStream responseStream) throws APIException {
        return SimpleResponses.parseSuccess(responseStream);
    }
}
