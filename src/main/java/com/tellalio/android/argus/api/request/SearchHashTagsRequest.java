/*
 * Searches hashtags with a GET that sends the search text under the "s" parameter. parseResponse
 * requires a "hashtags" array in the response and returns its strings as an unmodifiable list.
 * Responses without that key are treated as parse failures and surface as APIException.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHashTagsRequest extends AbstractAPIRequest<List<String>> {

    private String hashTag;

    /**
     * Instantiates this request that will be executed with the default logged in user.
     */
    public SearchHashTagsRequest(final String hashTag) {
        // Uses the superclass constructor that takes no session argument.
        super("GET");
        this.hashTag = hashTag;
    }

    @Override
    public Map<String, String> getHttpParameters() {
        final Map<String, String> params = new HashMap<>(1);
        params.put("s", hashTag);
        return params;
    }

    @Override
    public String getEncodedPath() {
        return "v2/hashtags";
    }

    @Override
    public List<String> parseResponse(InputStream inputStream) throws APIException {
        // Stays empty when "hashtags" is JSON null or an empty array.
        List<String> output = Collections.emptyList();

        try {
            final ObjectMapper mapper = getSharedObjectMapper();
            final JsonNode node = mapper.readTree(inputStream);
            ensureNotErrorOrThrowException(node);

            if (node.has("hashtags")) {
                // A response of {"hashtags":["#sun","#sea"]} maps to the two-item list
                // ["#sun","#sea"].
                String[] result = mapper.treeToValue(
                        node.get("hashtags"), String[].class);

                if (result != null && result.length > 0) {
                    output = Collections.unmodifiableList(Arrays.asList(result));
                }

                return output;

            } else {
                // Unlike a missing-but-optional field, an absent "hashtags" key is an error. It is
                // rethrown below as APIException.
                final JsonParseException exception =
                        new JsonParseException("Could not parse response!", null);
                throw exception;
            }
        } catch (IOException ex) {
            throw new APIException(ex);
        }
    }
}
