/*
 * Sends a username to v2/users/me in a POST. The username is packed as a JSON string inside a
 * single HTTP parameter called "json". The reply is bound to UserProfile after the two-argument
 * error check, called with skipIdCheck set to true. No session is passed to the base class.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ValidUserNameRequest extends AbstractAPIRequest<UserProfile> {
    private static final String TAG = "ValidUserNameRequest";

    private static final String ENCODED_PATH_FORMAT_FOR_USER =
            "v2/users/me";

    private String username;

    public ValidUserNameRequest(String username) {
        super("POST", null);
        this.username = username;
    }

    @Override
    public String getEncodedPath() {
        return ENCODED_PATH_FORMAT_FOR_USER;
    }


    @Override
    public Map<String, String> getHttpParameters() {
        Map<String, String> map = new HashMap<>();
        // For example, username " bob " produces the single parameter json={"username":"bob"}.
        map.put("json", initializeRequest());
        return map;
    }

    private String initializeRequest() {
        HashMap<String, String> data = new HashMap<>();
        // trim() is what makes a null username fail with a NullPointerException, and that failure
        // happens when the parameters are built rather than in the constructor.
        data.put("username", username.trim());

        String json;
        try {
            // A new ObjectMapper is created for this call; the shared mapper is used only for
            // parsing.
            json = new ObjectMapper().writeValueAsString(data);
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Exception in POST REQUEST", e);
            json = null;
        }
        // If serialization fails, the value falls back to "{}", so the "json" parameter is never
        // null.
        if (null == json) {
            json = "{}";
        }
        return json;
    }

    @Override
    public UserProfile parseResponse(InputStream inputStream) throws APIException {
        try {
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode resultObjectNode = objectMapper.readTree(inputStream);
            // The other requests here call the single-argument check, while this one passes true
            // to the two-argument overload.
            boolean skipIdCheck = true;
            ensureNotErrorOrThrowException(resultObjectNode,skipIdCheck);
            return objectMapper.treeToValue(resultObjectNode, UserProfile.class);
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
