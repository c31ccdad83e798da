/*
 * Posts a new check-in to v2/checkins and returns the check-in the server sends back. The
 * constructor sanitizes the given check-in and asserts the result is non-null. getRequestBody
 * serializes that stored value to JSON, and parseResponse binds the whole reply to a CheckIn. The
 * Builder collects the check-in and an optional session.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.sanitizers.CheckInSanitizers;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.RequestBody;

/**
 * Custom configured {@link NewCheckInRequest} class constructed using {@link NewCheckInRequest.Builder}.
 * 
 */
public class NewCheckInRequest extends AbstractAPIRequest<CheckIn>
{
    private static final String LOG_TAG = "NewCheckInRequest";

    private final ICheckIn mCheckIn;

    public NewCheckInRequest(final ICheckIn checkIn) {
        this(null, checkIn);
    }

    public NewCheckInRequest(final Session session, final ICheckIn checkIn) {
        super("POST", session);

        // The value returned by the sanitizer is what gets stored, so getCheckIn and the request
        // body both reflect it.
        mCheckIn = CheckInSanitizers.sanitizeCheckIn(checkIn);

        // The check runs on the stored result, after sanitizing.
        Asserts.assertNotNull("Check-in cannot be null at this point!", this.mCheckIn);
    }

    @Override
    public String getEncodedPath() {
        return "v2/checkins";
    }

    public ICheckIn getCheckIn()
    {
        return mCheckIn;
    }

    @Override
    public RequestBody getRequestBody() {
        RequestBody requestBody = null;
        try {
            // The check-in is first turned into a JSON tree by the shared mapper and then written
            // out as the text of the JSON body.
            JsonNode jsonTree = getSharedObjectMapper().valueToTree(mCheckIn);
            String jsonString = getSharedObjectMapper().writeValueAsString(jsonTree);
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonString);
        } catch (Throwable t) {
            // On any failure the error is only logged, and null is returned as the body.
            Log.e(LOG_TAG, "Could not create check in json representation!", t);
        }
        return requestBody;
    }

    @Override
    public CheckIn parseResponse(InputStream inputStream) throws APIException {
        CheckIn newCheckIn;
        try {
            ObjectMapper shareObjectMapper = getSharedObjectMapper();
            JsonNode jsonNode = shareObjectMapper.readTree(inputStream);

            // Parse error first
            ensureNotErrorOrThrowException(jsonNode);

            // After the error check the full reply is bound to CheckIn; binding failures are
            // IOExceptions and become APIExceptions.
            newCheckIn = shareObjectMapper.treeToValue(jsonNode, CheckIn.class);
        } catch (IOException e) {
            throw new APIException(e);
        }

        return newCheckIn;
    }

    public static class Builder
            implements AbstractAPIRequest.Builder<CheckIn>
    {
        private final ICheckIn mCheckIn;

        private Session mSession;

        public Builder(final ICheckIn checkIn)
        {
            this.mCheckIn = checkIn;
        }

        public Builder setSession(final Session session)
        {
            this.mSession = session;
            return this;
        }

        @Override
        public NewCheckInRequest build()
        {
            // The sanitize and assert steps live in the constructor, so they run at build time.
            return new NewCheckInRequest(mSession, mCheckIn);
        }
    }
}
