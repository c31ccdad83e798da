/*
 * Signs a user in, or creates an account, by POSTing credentials to v2/token and turning the JSON
 * reply into a Session. Both constructors replace a null mode with IN. getHttpParameters always
 * sends grant_type "password", the email, the password and a createAccount flag taken from the
 * mode, and adds smsToken only when one was given. parseResponse runs the base class's error check
 * first, then requires both user_id and access_token before it builds the Session.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 *     This class is responsible for creating HTTP requests
 *     for signing in and up to the backend via the web API.
 * </p>
 *
 */
public final class SignRequest extends AbstractAPIRequest<Session> {

    /**
     * The mode only decides the createAccount parameter: UP sends "true" and IN sends "false".
     */
    public static enum Mode {
        IN, UP;
    }

    private final String mEmail;

    private final String mPassword;

    private final String mSmsToken;

    private final Mode mMode;

    public SignRequest(String email, String password, String smsToken, Mode mode) {
        // No session goes to the base class, because a Session is what this request produces.
        super("POST", null);
        mEmail = email;
        mPassword = password;
        mSmsToken = smsToken;
        // A null mode falls back to IN, so createAccount becomes "false".
        mMode = (mode == null ? Mode.IN : mode);
    }

    public SignRequest(String email, String password, Mode mode) {
        super("POST", null);
        mEmail = email;
        mPassword = password;
        mSmsToken = null;
        // The SMS token is null here, so getHttpParameters leaves out the smsToken entry.
        mMode = (mode == null ? Mode.IN : mode);
    }

    @Override
    public String getEncodedPath() {
        return "v2/token";
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getSMSToken() {
        return mSmsToken;
    }

    @Override
    public Map<String, String> getHttpParameters() {
        Map<String, String> parameters = new HashMap<String, String>(4);
        final String GRANT_TYPE_PASSWORD = "password";

        parameters.put("grant_type", GRANT_TYPE_PASSWORD);
        parameters.put("email", mEmail);
        parameters.put("password", mPassword);
        // The smsToken key is present only for a non-null token, so an empty string would still be
        // sent.
        if (mSmsToken != null) {
            parameters.put("smsToken", mSmsToken);
        }
        // For example, new SignRequest(e, p, Mode.UP) sends createAccount=true, while Mode.IN or a
        // null mode sends createAccount=false.
        parameters.put("createAccount", mMode == Mode.UP ? "true" : "false");
        return parameters;
    }

    @Override
    public Session getSession(Session session) {
        return null;
    }

    /**
     * @param inputStream   an InputStream that is expected to deliver valid JSON
     * @return a Session built from the "user_id" and "access_token" fields of the response
     * @throws APIException if the response cannot be read, reports an error or lacks session data
     */
    @Override
    public Session parseResponse(InputStream inputStream) throws APIException {
        try {
            JsonNode response = getSharedObjectMapper().readTree(inputStream);
            // The error check runs first, so an error reply is handled by the base class before
            // the missing-field check can report it as unparseable.
            ensureNotErrorOrThrowException(response);
            final boolean hasSessionData =
                    response.has("user_id") && response.has("access_token");
            if (!hasSessionData) {
                String msg = "Could not parse response!";
                // JsonParseException is an IOException, so the catch below wraps it in an
                // APIException.
                throw new JsonParseException(msg, null);
            }
            // asText("") returns the field's text, and a field that is present but JSON null
            // becomes an empty string.
            return new Session(
                    response.get("user_id").asText(""),
                    response.get("access_token").asText(""));
        } catch (IOException e) {
            throw new APIException(e);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("\n{\n  mEmail = '").append(mEmail).append("',\n");
        sb.append("  mPassword = '").append(mPassword).append("',\n");
        sb.append("  mSignMode = ").append(mMode).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * The builder has no way to set an SMS token, and it leaves the mode null unless setMode is
     * called, so build() yields a sign-in request by default.
     */
    public static class Builder implements AbstractAPIRequest.Builder<Session> {

        private final String mEmail;

        private final String mPassword;

        private Mode mMode;

        public Builder(String email, String password) {
            mEmail = email;
            mPassword = password;
        }

        public void setMode(Mode mode) {
            mMode = mode;
        }

        @Override
        public SignRequest build() {
            return new SignRequest(mEmail, mPassword, mMode);
        }
    }
}
