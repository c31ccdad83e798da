/*
 * Posts a calories search log to the food search-term endpoint as a JSON string under the "json"
 * parameter. The response is only checked for a server-reported error and its content is otherwise
 * discarded, so a successful call yields an empty string.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.CaloriesSearchLog;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Calories Search Log request.
 */
public class CaloriesSearchLogRequest
        extends AbstractAPIRequest<String> {

    /**
     * Logging tag.
     */
    private static final String LOG_TAG = CaloriesSearchLogRequest.class.getSimpleName();
    /**
     * The search log is serialized into the request parameters each time getHttpParameters runs;
     * it is set once in the constructor.
     */
    private CaloriesSearchLog mSearchLog;

    /**
     * Creates new request with specified search log.
     *
     * @param searchLog Calories Search log as body content
     */
    public CaloriesSearchLogRequest(final CaloriesSearchLog searchLog) {
        super("POST");
        this.mSearchLog = searchLog;
    }

    @Override
    public String getEncodedPath() {
        return "v2/food/searchterm";
    }


    @Override
        public Map<String, String> getHttpParameters() {
        String json;
        final Map<String, String> parameters = new HashMap<String, String>();

        ObjectMapper mapper = new ObjectMapper();
        try {
            json = mapper.writeValueAsString(mSearchLog);
        } catch (JsonProcessingException e) {
            json = null;
            Log.e(LOG_TAG, "Exception in POST REQUEST", e);
        }
        // The json parameter is always present: when serialization fails, it falls back to the
        // empty JSON object "{}" after the error is logged.
        if (json != null) {
            parameters.put("json", json);
        } else {
            parameters.put("json", "{}");
        }

        return parameters;
    }


    @Override
    public String parseResponse(final InputStream responseStream)
            throws APIException {
        try {
            // Parse response
            final ObjectMapper objectMapper = getSharedObjectMapper();
            JsonNode node = objectMapper.readTree(responseStream);

            // Verify no error has occurred on server
            ensureNotErrorOrThrowException(node);

            // Success carries no data, so an empty string is returned once
            // ensureNotErrorOrThrowException has passed; any read or parse failure becomes an
            // APIException.
            return "";

        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
