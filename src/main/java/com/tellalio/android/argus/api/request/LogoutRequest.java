/*
 * Ends a session with DELETE on v2/token; the reply is checked only for its shape, not its
 * content.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;

/**
 * Custom class {@link LogoutRequest}.
 * 
 */
public class LogoutRequest extends AbstractAPIRequest<Boolean>
{
    public LogoutRequest() {
        this(null);
    }

    /**
     * The session may be null, as the no-argument constructor and a Builder without a session pass
     * it.
     */
    public LogoutRequest(final Session session) {
        super("DELETE", session);
    }

    @Override
    public String getEncodedPath() {
        return "v2/token";
    }

    @Override
    public Boolean parseResponse(InputStream inputStream) throws APIException
    {
        try {
            JsonNode jsonNode = getSharedObjectMapper().readTree(inputStream);

            // Parse error first
            ensureNotErrorOrThrowException(jsonNode);

            // Any JSON object, even an empty one, counts as success, while an array or scalar
            // reply is treated as malformed, so the method either returns true or throws and never
            // returns false.
            if (jsonNode.isObject())
            {
                return true;
            }
            else
            {
                throw new JsonParseException("Could not parse response!", null);
            }
        } catch (IOException e) {
            throw new APIException(e);
        }
    }

    public static class Builder
            implements AbstractAPIRequest.Builder<Boolean>
    {
        private Session mSession;

        public Builder()
        {
        }

        /**
         * Optional; if it is never called, build passes a null session.
         */
        public Builder setSession(final Session session)
        {
            this.mSession = session;
            return this;
        }

        @Override
        public LogoutRequest build()
        {
            return new LogoutRequest(mSession);
        }
    }
}
