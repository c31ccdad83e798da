/*
 * Exchanges an SMS token, plus name, optional email and an account-creation flag, for a Session.
 * It sends no session of its own. The form parameters carry a client_credentials grant, a JSON
 * string of token and name, the token again as "code", and createAccount as "true" or "false".
 * parseResponse builds the Session from "user_id" and "access_token" and rejects any response that
 * lacks either field.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SMSSignInRequest extends AbstractAPIRequest<Session> {

    private final static String LOG_TAG = SMSSignInRequest.class.getName();
    private final String mToken;
    private final String mName;
    private final String mEmail;
    private final String mCreateAccount;


    public SMSSignInRequest(final String token,
                            final String name,
                            final String email,
                            final Boolean createAccount) {
        super("POST", null);
        this.mToken = token;
        this.mName = name;
        this.mEmail = email;
        // createAccount is unboxed here, so passing null throws NullPointerException. The flag is
        // kept as text because it is sent as a string parameter.
        this.mCreateAccount = createAccount ? "true" : "false";
    }

    @Override
    public String getEncodedPath() {
        return "v2/token";
    }

    public String getToken() {
        return mToken;
    }

    public String getName() {
        return mName;
    }

    public String getEmail() {
        return mEmail;
    }

    @Override
    public Session parseResponse(InputStream stream) throws APIException {
        try {
            final ObjectMapper mapper = getSharedObjectMapper();
            final JsonNode node = mapper.readTree(stream);
            ensureNotErrorOrThrowException(node);
            // Both keys must be present, or the JsonParseException below becomes an APIException.
            // A JSON null value still yields "", because asText returns the given default for null
            // nodes.
            if (node.has("user_id") && node.has("access_token")) {

                Session session = new Session(
                        node.get("user_id").asText(""),
                        node.get("access_token").asText("")
                );

                return session;

            } else {
                final JsonParseException exception =
                        new JsonParseException("Could not parse response!", null);
                throw exception;
            }
        } catch (IOException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * Returns null whatever default is passed, so no session is supplied for this request.
     */
    @Override
    public Session getSession(Session defaultSession) {
        // No session is attached to this request.
        return null;
    }

    @Override
    public Map<String, String> getHttpParameters() {
        final Map<String, String> smsParamMap = new HashMap<String, String>();
        smsParamMap.put("token", mToken);
        smsParamMap.put("name", mName);

        String smsJson;
        try {
            // A token "123" and name "x" give a string such as {"name":"x","token":"123"}. The key
            // order follows the HashMap and is not fixed.
            smsJson = (new ObjectMapper()).writeValueAsString(smsParamMap);
        } catch (JsonProcessingException e) {
            Log.e(LOG_TAG, e);
            // If serialization fails, the error is logged and an empty JSON object is sent, so the
            // request is still built.
            smsJson = "{}";
        }

        final Map<String, String> params = new HashMap<>(4);
        // Creds.
        params.put("grant_type", "client_credentials");

        // SMS credentials.
        params.put("sms", smsJson);
        // The token is sent twice, inside the "sms" JSON and on its own as "code".
        params.put("code", mToken);
        // The email key is left out entirely when there is no email, rather than sent empty.
        if (mEmail != null) {
            params.put("email", mEmail);
        }
        params.put("createAccount", mCreateAccount);

        return params;
    }

    @Override
    public String toString() {
        // The output lists token, name and the createAccount flag, and leaves out the email.
        final StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("\n{\n");
        builder.append("  mToken = '").append(mToken).append("',\n");
        builder.append("  mName = '").append(mName).append("',\n");
        builder.append("  mCreateAccount = ").append(mCreateAccount).append('\n');
        builder.append('}');
        return builder.toString();
    }


}
