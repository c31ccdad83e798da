/*
 * Registers a push token by POSTing a JSON body of the form {"token": ...}. The whole response
 * object is mapped to PushRegisterResponse once the shared error check passes. Parse failures
 * surface as APIException.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.PushRegisterResponse;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.RequestBody;

public class RegisterForPushRequest extends AbstractAPIRequest<PushRegisterResponse> {

    private final String pushToken;

    public RegisterForPushRequest(String pushToken) {
        this(null, pushToken);
    }

    public RegisterForPushRequest(Session session, String pushToken) {
        super("POST", session);
        this.pushToken = pushToken;
    }

    @Override
    public RequestBody getRequestBody() {
        final JsonNodeFactory factory = JsonNodeFactory.instance;
        final ObjectNode checkin = new ObjectNode(factory);
        // A token "abc" gives the body {"token":"abc"}. A null token is written as {"token":null},
        // because ObjectNode.put stores null strings as JSON null.
        checkin.put("token", pushToken);

        return RequestBody.create(JSON_MEDIA_TYPE, checkin.toString());
    }

    @Override
    public String getEncodedPath() {
        return "v1/registerforpush";
    }

    @Override
    public PushRegisterResponse parseResponse(InputStream stream) throws APIException {
        try {
            ObjectMapper mapper = getSharedObjectMapper();
            JsonNode node = mapper.readTree(stream);
            ensureNotErrorOrThrowException(node);
            // The whole root node is mapped, not a nested field, so PushRegisterResponse must
            // match the top-level response shape.
            return mapper.treeToValue(node, PushRegisterResponse.class);
        } catch (IOException ex) {
            throw new APIException(ex);
        }
    }
}
