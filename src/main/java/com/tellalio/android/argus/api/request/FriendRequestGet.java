/*
 * Fetches the pending friend requests with a GET on v2/friendrequests and maps the reply's "data"
 * array to a list of FriendRequestResponse.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.FriendRequestResponse;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FriendRequestGet extends AbstractAPIRequest<List<FriendRequestResponse>> {

    public FriendRequestGet() {
        super("GET");
    }

    @Override
    public String getEncodedPath() {
        return "v2/friendrequests";
    }

    @Override
    public List<FriendRequestResponse> parseResponse(InputStream inputStream) throws APIException {

        // Starts as the immutable empty list, so a reply with an empty array still yields a
        // non-null list.
        List<FriendRequestResponse> friendRequestResponses = Collections.emptyList();

        try {
            ObjectMapper shareObjectMapper =  getSharedObjectMapper();
            JsonNode jsonNode = shareObjectMapper.readTree(inputStream);

            // Parse error first
            ensureNotErrorOrThrowException(jsonNode);

            // A reply without "data" is treated as malformed; the thrown JsonParseException is an
            // IOException and is rewrapped below as an APIException.
            if (jsonNode.has("data")) {
                FriendRequestResponse[] requestsSecure =
                        shareObjectMapper.treeToValue(jsonNode.get("data"), FriendRequestResponse[].class);
                // A null or empty array keeps the empty list; otherwise the parsed array is
                // wrapped in a read-only list backed by that array.
                if(requestsSecure != null && requestsSecure.length > 0)
                    friendRequestResponses = Collections.unmodifiableList(Arrays.asList(requestsSecure));
            } else {
                throw new JsonParseException("Could not parse response!", null);
            }
        } catch (IOException e) {
            throw new APIException(e);
        }

        return friendRequestResponses;
    }
}
