/*
 * Sends recipe data to the server, serialized to JSON in a single "json" parameter, and reads the
 * server's reply back as a FoodSearchData. The path is the one passed in, or the recipes
 * collection path when that is null or empty, and the HTTP method is whatever the caller supplies.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Request for saving a recipe.
 */
public class CaloriesRecipeSaveRequest
        extends AbstractAPIRequest<FoodSearchData> {

    private static final String LOG_TAG = CaloriesRecipeSaveRequest.class.getSimpleName();

    private String path;
    private FoodSearchData mapData;
    private String ENCODED_PATH_FORMAT_FOR_USER = "v2/data/recipes/";

    public CaloriesRecipeSaveRequest(String path, String httpMethod, FoodSearchData recipeDetails) {
        super(httpMethod);
        this.path = path;
        this.mapData = recipeDetails;
    }

    @Override
    public String getEncodedPath() {
        // Uses the path the request was built with, or the collection path when none was given.
        if (path == null || path.isEmpty())
            return ENCODED_PATH_FORMAT_FOR_USER;
        return path;
    }


    /**
     * Returns the request parameters. Parameters are added unencoded.
     *
     * @return request parameters
     */
    @Override
    public Map<String, String> getHttpParameters() {
        String json;

        // Without recipe data the request carries no parameters at all: null is returned rather
        // than an empty map.
        if (mapData == null)
            return null;

        final Map<String, String> parameters = new HashMap<String, String>();

        // The request body is written with a fresh ObjectMapper, while parseResponse uses the
        // shared one, so configuration on the shared mapper is not applied to the outgoing recipe.
        ObjectMapper mapper = new ObjectMapper();
        try {
            json = mapper.writeValueAsString(mapData);
            parameters.put("json", json);
        } catch (JsonProcessingException e) {
            // If serialization fails, the error is logged and an empty map is returned, with no
            // json entry.
            Log.e(LOG_TAG, "JsonProcessingException while getHttpParameters " + e, e);
        }

        return parameters;
    }

    @Override
    public FoodSearchData parseResponse(final InputStream responseStream)
            throws APIException {
        try {
            // Parse response
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode node = objectMapper.readTree(responseStream);

            // Verify no error has occurred on server
            ensureNotErrorOrThrowException(node);

            // After the error check, the whole root node, not a child of it, is bound to
            // FoodSearchData; read and binding failures are IOExceptions and are wrapped in
            // APIException.
            return objectMapper.treeToValue(node, FoodSearchData.class);
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
