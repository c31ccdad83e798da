/*
 * Exchanges a login access token for a Session by POSTing it as the "code" parameter to the token
 * endpoint. The constructor rejects a null or blank token, so every constructed request carries
 * one, and the nested Builder defers that check until build. parseResponse requires both user_id
 * and access_token in the reply and turns them into the Session; any other reply fails as an
 * APIException.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Tellalio Signup request.
 */
public class TellalioSignRequest
        extends AbstractAPIRequest<Session> {

    /**
     * Logging tag.
     */
    private static final String LOG_TAG = "GooglePlusSignRequest";

    /**
     * Google login access token.
     */
    private String mLoginAccessToken;

    /**
     * Creates new request with specified login access token.
     *
     * @param googleAccessToken Google login access token
     */
    public TellalioSignRequest(final String googleAccessToken) {
        super("POST", null);

        // Ensure access token is not null nor empty
        if (googleAccessToken == null || googleAccessToken.trim().length() <= 0) {
            // Tokens made only of whitespace are rejected too, because the check trims before
            // measuring; a NullPointerException is thrown even in the blank case.
            throw new NullPointerException("Google Plus access token cannot be null nor empty!");
        }

        mLoginAccessToken = googleAccessToken;

    }



    @Override
    public String getEncodedPath() {
        return "v2/token";
    }

    public String getLoginAccessToken() {
       return  mLoginAccessToken;
    }


    @Override
    public Map<String, String> getHttpParameters() {
        final Map<String, String> parameters = new HashMap<String, String>();
        try {
            // The token is sent under the key "code"; it is not null here because the constructor
            // refuses null.
            parameters.put("code",getLoginAccessToken());

        } catch (Throwable t) {
            Log.e(LOG_TAG, "Could not include login token!", t);
        }


        return parameters;
    }


    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("\n{");
        builder.append("\n  mLoginAccessToken = ").append("'").append(mLoginAccessToken).append("'");
        builder.append("\n}");
        return builder.toString();
    }

    @Override
    public Session getSession(final Session session) {
        return null;
    }

    @Override
    public Session parseResponse(final InputStream responseStream)
            throws APIException {
        try {
            // Parse response
            final ObjectMapper objectMapper = getSharedObjectMapper();
            JsonNode node = objectMapper.readTree(responseStream);

            // Verify no error has occurred on server
            ensureNotErrorOrThrowException(node);

            // Parse session
            if (node.has("user_id") && node.has("access_token")) {
                // A JSON null in either field becomes an empty string through asText("").
                return new Session(node.get("user_id").asText(""), node.get("access_token").asText(""));
            } else {
                // A reply missing either key is treated as malformed: JsonParseException is an
                // IOException, so the catch below rethrows it as APIException.
                throw new JsonParseException("Could not parse response!", null);
            }
        } catch (IOException e) {
            throw new APIException(e);
        }
    }

    /**
     * Builder for sign requests.
     */
    public static class Builder
            implements AbstractAPIRequest.Builder<Session> {

        private final String mGoogleAccessToken;

        public Builder(final String googleLoginAccessToken) {
            mGoogleAccessToken = googleLoginAccessToken;
        }

        @Override
        public TellalioSignRequest build() {
            // The builder stores the token unchecked; validation happens here through the
            // constructor, so build throws NullPointerException for a null or blank token.
            return new TellalioSignRequest(mGoogleAccessToken);
        }
    }
}
