/*
 * Builds the sign-in call that trades an access token for a Session at v2/token. The constructors
 * check the token and store it with an optional sms token and name. getHttpParameters packs those
 * into one JSON string under the "facebook" parameter, next to grant_type, and parseResponse turns
 * the reply's user_id and access_token into a Session. The Builder only carries the token, so
 * requests it builds send neither smsToken nor name.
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
 * Custom configured {@link FacebookSignRequest} constructed using {@link FacebookSignRequest.Builder}.
 * 
 */
public class FacebookSignRequest extends AbstractAPIRequest<Session>
{
    private static final String LOG_TAG = "FacebookSignRequest";

    private String mFacebookAccessToken;
    private String mSmsToken;
    private String mName;

    /**
     * Rejects a null, empty or whitespace-only token up front, so getHttpParameters never has to
     * emit a missing token; the sms token and name stay null and are left out of the JSON.
     */
    public FacebookSignRequest(final String facebookAccessToken)
    {
        super("POST", null);

        if (facebookAccessToken == null || facebookAccessToken.trim().length() <= 0) {
            throw new NullPointerException("Facebook access token cannot be null nor empty!");
        }

        this.mFacebookAccessToken = facebookAccessToken;
        this.mSmsToken = null;
        this.mName = null;
    }

    /**
     * Runs the same token check as the one-argument constructor; smsToken and name are not
     * checked, and when either is null its key is omitted from the JSON.
     */
    public FacebookSignRequest(final String facebookAccessToken, final String smsToken, final String name) {
        super("POST", null);

        if (facebookAccessToken == null || facebookAccessToken.trim().length() <= 0) {
            throw new NullPointerException("Facebook access token cannot be null nor empty!");
        }

        this.mFacebookAccessToken = facebookAccessToken;
        this.mSmsToken = smsToken;
        this.mName = name;
    }

    @Override
    public Session getSession(Session session)
    {
        return null;
    }

    @Override
    public String getEncodedPath()
    {
        return "v2/token";
    }

    public String getFacebookAccessToken()
    {
        return mFacebookAccessToken;
    }

    @Override
    public Map<String, String> getHttpParameters()
    {
        // Example: token "abc", no sms token and name "x" give {"token":"abc","name":"x"}, which
        // is sent as the value of the "facebook" parameter.
        ObjectNode objectNode = new ObjectNode(JsonNodeFactory.instance);
        objectNode.put("token", getFacebookAccessToken());
        if (this.mSmsToken != null){
            objectNode.put("smsToken", this.mSmsToken);
        }
        if (this.mName != null){
            objectNode.put("name", this.mName);
        }

        Map<String, String> parameters = new HashMap<>(4);
        parameters.put("grant_type", "client_credentials");
        // If serialization throws, the error is logged and the map goes out holding only
        // grant_type.
        try {
            parameters.put("facebook", getSharedObjectMapper().writeValueAsString(objectNode));
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Could not include facebook token!", t);
        }
        return parameters;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("\n{\n  mFacebookToken = '");
        sb.append(mFacebookAccessToken).append("'\n}");
        return sb.toString();
    }

    @Override
    public Session parseResponse(InputStream inputStream) throws APIException
    {
        try {
            JsonNode jsonNode = getSharedObjectMapper().readTree(inputStream);

            // Parse error first
            ensureNotErrorOrThrowException(jsonNode);
            // Both keys must be present; a key that is present with a JSON-null value becomes ""
            // through asText(""), not null.
            if (jsonNode.has("user_id")
                    && jsonNode.has("access_token")) {
                String userIdSecure   = jsonNode.get("user_id").asText("");
                String accessTokenSecure = jsonNode.get("access_token").asText("");

                return new Session(userIdSecure, accessTokenSecure);
            } else {
                // JsonParseException is an IOException, so this is caught just below and reaches
                // the caller as an APIException.
                throw new JsonParseException("Could not parse response!", null);
            }
        } catch (IOException e) {
            throw new APIException(e);
        }
    }

    public static class Builder
            implements AbstractAPIRequest.Builder<Session>
    {
        private final String mFacebookAccessToken;

        public Builder(final String facebookAccessToken)
        {
            this.mFacebookAccessToken = facebookAccessToken;
        }

        @Override
        public FacebookSignRequest build()
        {
            return new FacebookSignRequest(mFacebookAccessToken);
        }
    }
}
