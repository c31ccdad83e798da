/*
 * Asks for weather at a location with a GET to v2/myweather. Longitude and latitude go out as the
 * "long" and "lat" parameters. The reply is only checked for errors and then yields true. A
 * Builder collects the coordinates and an optional session.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class WeatherRequest extends AbstractAPIRequest<Boolean> {
    private static final String LOG_TAG = "WeatherRequest";
    private double mLongitude;
    private double mLatitude;

    /**
     * Arguments come in longitude-then-latitude order, so swapping them silently queries a
     * different place.
     */
    public WeatherRequest(double longitude, double latitude) {
        this(null, longitude, latitude);
    }

    public WeatherRequest(Session session, double longitude, double latitude) {
        super("GET", session);
        mLongitude = longitude;
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    @Override
    public String getEncodedPath() {
        return "v2/myweather";
    }

    @Override
    public Map<String, String> getHttpParameters() {
        Map<String, String> parameters = new HashMap<String, String>();
        // String.valueOf(double) sends 13.4 as "13.4", but switches to scientific notation below
        // 0.001, so 0.0001 is sent as "1.0E-4".
        parameters.put("long", String.valueOf(mLongitude));
        parameters.put("lat", String.valueOf(mLatitude));
        return parameters;
    }

    @Override
    public Boolean parseResponse(InputStream inputStream) throws APIException {
        try {
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode resultObjectNode = objectMapper.readTree(inputStream);
            ensureNotErrorOrThrowException(resultObjectNode);
            // The response body is otherwise discarded.
            return true;
        } catch (IOException e) {
            throw new APIException(e);
        }
    }

    /**
     * The coordinates are fixed at construction, while the session remains null unless addSession
     * is called.
     */
    public static class Builder implements AbstractAPIRequest.Builder<Boolean> {

        private final double mLongitude;
        private final double mLatitude;
        private Session mSession;

        public Builder(double longitude, double latitude) {
            mLongitude  = longitude;
            mLatitude   = latitude;
        }

        public WeatherRequest.Builder addSession(Session session) {
            mSession  = session;
            return this;
        }

        @Override
        public WeatherRequest build() {
            return new WeatherRequest(mSession, mLongitude, mLatitude);
        }
    }
}
