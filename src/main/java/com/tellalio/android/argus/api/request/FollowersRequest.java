/*
 * Fetches the users who follow the current user with an HTTP GET on v2/followers, and reads them
 * from the reply's "followers" array.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.UserPointer;

import java.io.InputStream;
import java.util.List;

/**
 * The users following the current user.
 */
public class FollowersRequest extends AbstractAPIRequest<List<UserPointer>> {

    public FollowersRequest() {
        super("GET");
    }

    @Override
    public String getEncodedPath() {
        return "v2/followers";
    }

    @Override
    public List<UserPointer> parseResponse(InputStream responseStream) throws APIException {
        // If the reply has no "followers" entry, the parser raises a parse error, and
        // ResponseParser passes it on wrapped in an APIException.
        return ResponseParser.ofArray(UserPointer[].class).parse(responseStream, "followers");
    }
}
