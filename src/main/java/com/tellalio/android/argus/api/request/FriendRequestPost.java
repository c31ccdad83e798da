/*
 * Sends a friend request to one user by POSTing to v2/friendrequests and maps the whole reply
 * object to a FriendRequestResponse. The user id given to the constructor is only read when the
 * body is built.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.FriendRequestResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.RequestBody;

public class FriendRequestPost extends AbstractAPIRequest<FriendRequestResponse>  {

    private String userId;

    public FriendRequestPost(final String pUserId) {
        super("POST");
        userId = pUserId;
    }

    @Override
    public String getEncodedPath() {
        return "v2/friendrequests";
    }

    @Override
    public RequestBody getRequestBody() {
        RequestBody requestBody = null;

        // With a null user id no body is built, and null is returned.
        if(userId != null) {
            ObjectNode toNode = new ObjectNode(JsonNodeFactory.instance);
            final ArrayNode pTo = toNode.putArray("to");
            // The id is prefixed with "id:", so user id "17" yields the body {"to":["id:17"]}.
            pTo.add("id:" + userId);
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, toNode.toString());
        }

        return requestBody;
    }

    @Override
    public FriendRequestResponse parseResponse(InputStream inputStream) throws APIException {
        FriendRequestResponse postResponse = null;
        try {
            ObjectMapper shareObjectMapper = getSharedObjectMapper();
            JsonNode jsonNode = shareObjectMapper.readTree(inputStream);

            // Parse error first
            ensureNotErrorOrThrowException(jsonNode);
            // No key is checked here; whatever fields the reply object carries are bound directly
            // onto FriendRequestResponse, and a binding failure surfaces as an APIException.
            postResponse = shareObjectMapper.treeToValue(jsonNode, FriendRequestResponse.class);
        } catch ( IOException pErr ) {
            throw new APIException(pErr);
        }
        return postResponse;
    }
}
