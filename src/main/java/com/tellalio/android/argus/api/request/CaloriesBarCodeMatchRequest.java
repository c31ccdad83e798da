/*
 * Looks up a food by barcode: a GET to v2/food with the barcode as the only parameter, which the
 * API sends as the query string for GET.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.FoodSearchData;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Looks up the food with a scanned barcode (v2/food?barcode=...).
 */
public class CaloriesBarCodeMatchRequest extends AbstractAPIRequest<FoodSearchData> {

    private final String mBarcode;

    public CaloriesBarCodeMatchRequest(String barcode) {
        super("GET");
        mBarcode = barcode;
    }

    @Override
    public String getEncodedPath() {
        return "v2/food";
    }

    @Override
    public Map<String, String> getHttpParameters() {
        return Collections.singletonMap("barcode", mBarcode);
    }

    @Override
    public FoodSearchData parseResponse(InputStream responseStream) throws APIException {
        // The reply is read through the single-object parser, and the first element of the list it
        // produces is returned as the food.
        return ResponseParser.ofSingleObject(FoodSearchData.class).parse(responseStream, null).get(0);
    }
}
