/*
 * Reports one day's step count by POSTing a JSON body to v2/ping. The four values sit inside a
 * nested "steps" object. getHttpParameters returns null, so the data travels only in the body. The
 * reply is only checked for errors, and every reply that passes that check yields true.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * <p>
 *     This class sends the amount of steps walked in a day
 *     in an HTTP POST request to the backend.
 * </p>
 *
 */
public class StepsPingRequest extends AbstractAPIRequest<Boolean> {
    private static final String TAG = "StepsPingRequest";
    private int mSteps;
    private long mDayNumber;
    private long mTimestamp;
    private double mTimezoneOffset;

    public StepsPingRequest(int steps, long dayNumber, long timestamp,
                            double timezoneOffset) {
        // The session-less form delegates with a null session.
        this(null, steps, dayNumber, timestamp, timezoneOffset);
    }
    public StepsPingRequest(Session session, int steps, long dayNumber, long timestamp,
                            double timezoneOffset) {
        super("POST", session);
        mSteps = steps;
        mDayNumber = dayNumber;
        mTimestamp = timestamp;
        mTimezoneOffset = timezoneOffset;
    }

    @Override
    public String getEncodedPath() {
        return "v2/ping";
    }

    @Override
    public Map<String, String> getHttpParameters() {
        return null;
    }

    @Override
    public RequestBody getRequestBody() {
        try {
            // With steps 1200, dayNumber 42, timestamp 1000 and offset 2.0, the body becomes
            // {"steps":{"steps":1200,"daynumber":42,"timestamp":1000,"timezone":2.0}}; the outer
            // key repeats the inner field name.
            ObjectNode group = new ObjectNode(JsonNodeFactory.instance);
            ObjectNode rootNode = new ObjectNode(JsonNodeFactory.instance);
            group.put("steps", mSteps);
            group.put("daynumber", mDayNumber);
            group.put("timestamp", mTimestamp);
            group.put("timezone", mTimezoneOffset);
            rootNode.set("steps", group);

            String json = getSharedObjectMapper().writeValueAsString(rootNode);
            return RequestBody.create(JSON_MEDIA_TYPE, json);
        }catch(Throwable error) {
            Log.e(TAG, "Could not create request body!", error);
            return null;
        }
    }

    @Override
    public Boolean parseResponse(final InputStream inputStream) throws APIException {
        try {
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode resultObjectNode = objectMapper.readTree(inputStream);
            ensureNotErrorOrThrowException(resultObjectNode);
            // The reply's content is otherwise ignored, and only the error check can make this
            // fail.
            return true;
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
