/*
 * Makes the current user follow another user by POSTing {"followUserId": id} as a JSON body to
 * v2/following. After the base class's error check, it binds the reply to StartFollowResponse. No
 * explicit session is handed to the base class.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.StartFollowResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.RequestBody;

public class StartFollowRequest extends AbstractAPIRequest<StartFollowResponse> {
    private String userId;
    public StartFollowRequest(String userId) {
        super("POST", null);
        this.userId = userId;
    }
    @Override
    public String getEncodedPath() {
        return "v2/following";
    }

    @Override
    public RequestBody getRequestBody() {
        ObjectNode node = new ObjectNode(JsonNodeFactory.instance);
        // If userId is null, Jackson writes it as a JSON null instead of failing.
        node.put("followUserId", userId);
        return RequestBody.create(JSON_MEDIA_TYPE, node.toString());
    }

    @Override
    public StartFollowResponse parseResponse(InputStream inputStream) throws APIException {
        try {
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode resultObjectNode = objectMapper.readTree(inputStream);
            ensureNotErrorOrThrowException(resultObjectNode);
            // treeToValue binds the tree that was already read, so the stream is consumed only
            // once.
            return objectMapper.treeToValue(resultObjectNode, StartFollowResponse.class);
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
