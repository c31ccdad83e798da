/*
 * Fetches the current user's friends with an HTTP GET on v2/friends, and reads them as one list
 * from the reply's "friends" array.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.UserPointer;

import java.io.InputStream;
import java.util.List;

/**
 * The current user's friends, as one flat list.
 */
public class FriendsFlatRequest extends AbstractAPIRequest<List<UserPointer>> {

    public FriendsFlatRequest() {
        super("GET");
    }

    @Override
    public String getEncodedPath() {
        return "v2/friends";
    }

    @Override
    public List<UserPointer> parseResponse(InputStream responseStream) throws APIException {
        // If the array maps to null, the result is an empty list; otherwise the list is
        // unmodifiable.
        return ResponseParser.ofArray(UserPointer[].class).parse(responseStream, "friends");
    }
}
