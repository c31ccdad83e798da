package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.CaloriesFoodSearchModel;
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
 * Request for recipe data.
 */
public class CaloriesRecipeRequest
        extends AbstractAPIRequest<CaloriesFoodSearchModel> {

    /**
     * Logging tag.
     */
    private static final String LOG_TAG = CaloriesRecipeRequest.class.getSimpleName();

    private String path;
    private FoodSearchData mapData;
    /**
     * This stays empty unless the four-argument constructor is used. The PUT path is therefore
     * reachable only through that constructor.
     */
    private String mMethod = "";
    private String ENCODED_PATH_FORMAT_FOR_USER = "v2/data/recipes/";
    private String ENCODED_PATH_FORMAT_FOR_USER_PUT = "v2/data/recipes/%s";

    /**
     * Id of recipe used in the path of PUT requests.
     */
    private String mRecipeId;

    /**
     * Creates new request.
     *
     * @param path          explicit path of the request, used when not empty
     * @param httpMethod    HTTP method
     * @param recipeDetails recipe data sent as json parameter
     * @param recipeId      id of recipe
     */

    public CaloriesRecipeRequest(String path, String httpMethod) {
        super(httpMethod);
        this.path = path;
    }

    public CaloriesRecipeRequest(String path, String httpMethod, FoodSearchData recipeDetails) {
        super(httpMethod);
        this.path = path;
        this.mapData = recipeDetails;
    }

    public CaloriesRecipeRequest(String path, String httpMethod, FoodSearchData recipeDetails, final String recipeId) {
        super(httpMethod);
        this.mMethod = httpMethod;
        this.path = path;
        this.mapData = recipeDetails;
        this.mRecipeId = recipeId;

    }

    @Override
    public String getEncodedPath() {
        // Path must not be null for any constructor. A non-empty path always wins, whatever the
        // method.
        if (path.length() > 0)
            return path;
        else if(mMethod.length() > 0 && mMethod.equalsIgnoreCase("PUT"))
            return formatURLEncoded(ENCODED_PATH_FORMAT_FOR_USER_PUT, mRecipeId);
        else
            return ENCODED_PATH_FORMAT_FOR_USER;
    }


    /**
     * Returns the request parameters. Parameters are added unencoded.
     *
     * @return request parameters
     */
    @Override
    public Map<String, String> getHttpParameters() {
        String json;

        // Without recipe data, null is returned rather than an empty map.
        if (mapData == null)
            return null;

        final Map<String, String> parameters = new HashMap<String, String>();

        // This uses a default-configured mapper, not getSharedObjectMapper(), so any configuration
        // on the shared mapper does not apply to the request body.
        ObjectMapper mapper = new ObjectMapper();
        try {
            json = mapper.writeValueAsString(mapData);
            parameters.put("json", json);
        } catch (JsonProcessingException e) {
            // On a serialization failure, the empty map is returned, and the request goes out
            // without a "json" parameter.
            Log.e(LOG_TAG, "JsonProcessingException while getHttpParameters ", e);
        }

        return parameters;
    }

    @Override
    public CaloriesFoodSearchModel parseResponse(final InputStream responseStream)
            throws APIException {
        try {
            // Parse response
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode node = objectMapper.readTree(responseStream);

            // Verify no error has occurred on server
            ensureNotErrorOrThrowException(node);

            // The whole response body is mapped to the model, not a nested field.
            return objectMapper.treeToValue(node, CaloriesFoodSearchModel.class);
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
