/*
 * Stores or updates a food the user entered: the caller picks the path and HTTP method, the food
 * goes out as JSON text in one "json" parameter, and the reply is read back as the stored food.
 * The parameters go as a form for POST, PUT or DELETE and as the query otherwise.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a food the user entered (as JSON in the "json" parameter) to the given path, e.g.
 * "v2/food/"; answers the stored food.
 */
public class CaloriesFoodDetailRequest extends AbstractAPIRequest<FoodSearchData> {

    private static final String LOG_TAG = "CaloriesFoodDetailRequest";

    private final String mPath;
    private final FoodSearchData mFood;

    public CaloriesFoodDetailRequest(String path, String httpMethod, FoodSearchData food) {
        super(httpMethod);
        mPath = path;
        mFood = food;
    }

    @Override
    public String getEncodedPath() {
        return mPath;
    }

    @Override
    public Map<String, String> getHttpParameters() {
        // The map is rebuilt on every call, so it always reflects the food object's state at send
        // time.
        Map<String, String> parameters = new HashMap<>();
        try {
            // The shared mapper leaves out null fields, so only the fields set on the food are
            // sent.
            parameters.put("json", getSharedObjectMapper().writeValueAsString(mFood));
        } catch (JsonProcessingException e) {
            // When writing fails, the error is logged and an empty map is returned, so the request
            // goes out without the "json" parameter.
            Log.e(LOG_TAG, "Could not write the food!", e);
        }
        return parameters;
    }

    @Override
    public FoodSearchData parseResponse(InputStream responseStream) throws APIException {
        return ResponseParser.ofSingleObject(FoodSearchData.class).parse(responseStream, null).get(0);
    }
}
