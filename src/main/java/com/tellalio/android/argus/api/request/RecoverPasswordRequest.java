package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A request that sends a request to the recover password API.
 */
public class RecoverPasswordRequest extends AbstractAPIRequest<Boolean> {

    /**
     * Always trimmed and non-empty.
     */
    private final String mEmailAddress;

    /**
     * Request constructor.
     *
     * @param emailAddress The email address of the user.
     * @throws NullPointerException if {@code emailAddress} is {@code null},
     *                              or an empty {@link String} object.
     */
    public RecoverPasswordRequest(String emailAddress) {
        super("GET", null);

        // Make sure the argument is not indeed null nor empty!
        final boolean isNull = emailAddress == null;
        // Whitespace-only input counts as empty. Both cases throw NullPointerException, not
        // IllegalArgumentException.
        if (isNull || emailAddress.trim().length() <= 0) {
            // If it is null or empty, throw exception.
            throw new NullPointerException("Email address cannot be null nor empty!");
        }

        mEmailAddress = emailAddress.trim();
    }

    /**
     * Returns the email address this request was created with.
     *
     * @return The trimmed email address this request was created with.
     */
    public String getEmailAddress() {
        return mEmailAddress;
    }

    @Override
    public String getEncodedPath() {
        return "v2/utils";
    }

    @Override
    public Map<String, String> getHttpParameters() {

        final Map<String, String> params = new HashMap<String, String>();
        // The trimmed address is sent as the "recoverPassword" query parameter.
        params.put("recoverPassword", getEmailAddress());

        return params;
    }

    @Override
    public Boolean parseResponse(InputStream stream) throws APIException {
        try {
            final ObjectMapper mapper = getSharedObjectMapper();
            final JsonNode node = mapper.readTree(stream);
            // Any response that passes the error check yields true, and the body is otherwise
            // ignored. Failures surface as APIException, never as false.
            ensureNotErrorOrThrowException(node);
        } catch (IOException ex) {
            throw new APIException(ex);
        }

        return true;
    }

    /**
     * A builder class for building {@code RecoverPasswordRequest} instances.
     *
     * @see RecoverPasswordRequest
     */
    public static class Builder implements AbstractAPIRequest.Builder<Boolean> {
        private final String mEmailAddress;

        /**
         * Constructor for this builder.
         *
         * @param emailAddress The email address of the user.
         */
        public Builder(String emailAddress) {
            // Nothing is checked here. A null or blank address only fails when build() creates the
            // request.
            mEmailAddress = emailAddress;
        }

        @Override
        public RecoverPasswordRequest build() {
            return new RecoverPasswordRequest(mEmailAddress);
        }
    }


}
