/*
 * Builds the sign-in call that exchanges a single access token for a Session at v2/token. The
 * constructor checks the token. getHttpParameters wraps it as {"token":...} under the "google"
 * parameter, next to grant_type=client_credentials, and parseResponse turns the reply's user_id
 * and access_token into the Session. The Builder only forwards the token to the constructor.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Custom configured {@link GooglePlusSignRequest} constructed using {@link GooglePlusSignRequest.Builder}.
 * 
 */
public class GooglePlusSignRequest extends AbstractAPIRequest<Session>
{
    private static final String LOG_TAG = "GooglePlusSignRequest";

    private String mGooglePlusAccessToken;

    /**
     * Null, empty and whitespace-only tokens are refused here, so later methods can read the field
     * without checks.
     */
    public GooglePlusSignRequest(final String googlePlusAccessToken) {
        super("POST", null);

        if (googlePlusAccessToken == null || googlePlusAccessToken.trim().length() <= 0) {
            throw new NullPointerException("Google Plus access token cannot be null nor empty!");
        }

        this.mGooglePlusAccessToken = googlePlusAccessToken;
    }

    @Override
    public Session getSession(Session session)
    {
        return null;
    }

    @Override
    public String getEncodedPath() {
        return "v2/token";
    }

    public String getGooglePlusAccessToken()
    {
        return mGooglePlusAccessToken;
    }

    @Override
    public Map<String, String> getHttpParameters()
    {
        // Example: token "abc" gives the parameter google={"token":"abc"}.
        ObjectNode objectNode = new ObjectNode(JsonNodeFactory.instance);
        objectNode.put("token", getGooglePlusAccessToken());

        Map<String, String> parameters = new HashMap<String, String>(4);
        parameters.put("grant_type", "client_credentials");
        try {
            // If serialization fails, the error is logged and only grant_type is returned.
            parameters.put("google", getSharedObjectMapper().writeValueAsString(objectNode));
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Could not include Google Plus token!", t);
        }
        return parameters;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("\n{\n  mGooglePlusAccessToken = '");
        sb.append(mGooglePlusAccessToken).append("'\n}");
        return sb.toString();
    }

    @Override
    public Session parseResponse(InputStream inputStream) throws APIException
    {
        try {
            JsonNode jsonNode = getSharedObjectMapper().readTree(inputStream);

            // Parse error first
            ensureNotErrorOrThrowException(jsonNode);

            // Both keys are required; a JSON-null value turns into "" through asText("").
            if (jsonNode.has("user_id")
                    && jsonNode.has("access_token")) {
                String userIdSecure   = jsonNode.get("user_id").asText("");
                String accessTokenSecure = jsonNode.get("access_token").asText("");

                return new Session(userIdSecure, accessTokenSecure);
            } else {
                // As an IOException subclass, this is caught below and surfaces as an
                // APIException.
                throw new JsonParseException("Could not parse response!", null);
            }
        } catch (IOException e) {
            throw new APIException(e);
        }
    }

    public static class Builder
            implements AbstractAPIRequest.Builder<Session>
    {
        private final String mGoogleAccessToken;

        public Builder(final String googleAccessToken)
        {
            this.mGoogleAccessToken = googleAccessToken;
        }

        @Override
        public GooglePlusSignRequest build()
        {
            // The token is not checked in the Builder; an invalid one fails in the constructor
            // when build is called.
            return new GooglePlusSignRequest(mGoogleAccessToken);
        }
    }
}
