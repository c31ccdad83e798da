package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.TaggablePlace;
import com.tellalio.android.argus.utils.Asserts;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches for places near the given coordinates.
 */
public class PlacesRequest extends AbstractAPIRequest<List<TaggablePlace>> {


    private static final String COORDINATES_PARAMETER = "ll";
    private static final String QUERY_PARAMETER = "query";
    private static final String NODE = "places";

    private final double lattitude;
    private final double longitude;
    private final String query;

    /**
     * Constructor for creating places requests for the
     * default logged in user.
     *
     * @param lattitude The lattitude of the search location.
     * @param longitude The longitude of the search location.
     * @param query     The search parameter, a string for example: coffee, to get some place that has that in its title.
     */
    public PlacesRequest(double lattitude,
                         double longitude,
                         String query) {
        this(null, lattitude, longitude, query);
    }

    /**
     * A constructor for creating places requests with an extra param
     * session for user auth.
     *
     * @param session   The session for the request user.
     * @param lattitude The lattitude of the search location.
     * @param longitude The longitude of the search location.
     * @param query     The search parameter, a string for example: coffee, to get some place that has that in its title.
     */
    public PlacesRequest(Session session,
                         double lattitude,
                         double longitude,
                         String query) {
        super("GET", session);

        // The query must not be null. Latitude and longitude are not range-checked.
        Asserts.assertNotNull(QUERY_PARAMETER, query);

        this.lattitude = lattitude;
        this.longitude = longitude;
        this.query = query;
    }

    @Override
    public String getEncodedPath() {
        return "v2/places";
    }

    @Override
    public List<TaggablePlace> parseResponse(InputStream stream) throws APIException {
        // The places array is read from the "places" field of the response.
        return ResponseParser
                .ofArray(TaggablePlace[].class)
                .parse(stream, NODE);
    }


    @Override
    public Map<String, String> getHttpParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(COORDINATES_PARAMETER, getCoordinatesParameter());
        params.put(QUERY_PARAMETER, query);

        return params;
    }

    /**
     * %s formats each Double with Double.toString, so the separator is always a dot whatever the
     * locale. For example, 37.77 and -122.42 give "37.77,-122.42". Very small values come out in
     * exponent form: 0.0001 gives "1.0E-4".
     */
    private String getCoordinatesParameter() {
        return String.format("%s,%s",
                Double.valueOf(lattitude),
                Double.valueOf(longitude));
    }

    @Override
    public String toString() {
        return String.format("PlacesRequest{coordinates=%s, query='%s'}",
                getCoordinatesParameter(),
                query);
    }
}
