package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.RequestBody;

/**
 * Redeems a promo code at the asset service.
 */
public class PromoCodeRequest extends AbstractAPIRequest<String> {

    private static final String PATH = "v2/assets/promocode/%s";
    private static final String TAG = PromoCodeRequest.class.getSimpleName();


    private String promoCode;
    /**
     * 0.0 stands for "no location"; see getRequestBody.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    private boolean override = false;

    /**
     * Constructor for creating promo code requests for the
     * default logged in user.
     *
     * @param promoCode The promo code to redeem.
     * @param latitude  The latitude of rough location of where the request was performed.
     * @param longitude The longitude of rough location of where the request was performed.
     */
    public PromoCodeRequest(String promoCode,
                            Double latitude,
                            Double longitude) {
        // Latitude and longitude must not be null, because they are unboxed when the body is
        // built.
        super("POST");
        this.promoCode = promoCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Constructor for creating promo code requests for the
     * default logged in user.
     *
     * @param promoCode The promo code to redeem.
     * @param latitude  The latitude of rough location of where the request was performed.
     * @param longitude The longitude of rough location of where the request was performed.
     * @param override  Whether the "override" flag is sent with the request.
     */
    public PromoCodeRequest(String promoCode,
                            Double latitude,
                            Double longitude,
                            boolean override) {
        super("POST");
        this.promoCode = promoCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.override = override;
    }

    @Override
    public String getEncodedPath() {
        // The promo code fills the %s slot of PATH, giving v2/assets/promocode/<code>.
        return formatURLEncoded(PATH, promoCode);
    }

    @Override
    public RequestBody getRequestBody() {

        final JsonNodeFactory factory = JsonNodeFactory.instance;
        final ObjectNode checkin = new ObjectNode(factory);

        // Coordinates are sent only when both are non-zero. A point exactly on the equator or the
        // prime meridian is therefore sent without any location.
        if (longitude != 0 && latitude != 0) {
            checkin.put("latitude", latitude);
            checkin.put("longitude", longitude);
        }

        // The flag is sent only when true. With no location and no override, the body is just {}.
        if (override) {
            checkin.put("override", override);
        }


        return RequestBody.create(JSON_MEDIA_TYPE, checkin.toString());
    }

    @Override
    public String parseResponse(InputStream stream) throws APIException {
        try {
            ObjectMapper mapper = getSharedObjectMapper();
            JsonNode node = mapper.readTree(stream);
            ensureNotErrorOrThrowException(node);
            String status = "";
            // If both "status" and "success" are present, "success" wins. If neither is present,
            // the result is an empty string.
            if (node.has("status")) {
                status = node.get("status").asText();
            }

            if (node.has("success")) {
                status = node.get("success").asText();
            }

            return status;
        } catch (IOException ex) {
            throw new APIException(ex);
        }
    }


}
