package com.tellalio.android.argus.utils;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class MapUriGenerator {
    private static final String LOG_TAG = "MapUriGenerator";
    private static final String BASE_URL = "http://maps.googleapis.com/maps/api/staticmap?";
    /**
     * Assigned once in the static block. It is the percent-encoded "|" separating sub-values
     * within one URL parameter.
     */
    private static final String OR_URL_ENCODED;
    @SuppressWarnings("SpellCheckingInspection")
    private static final String MARKER_ICON_URL_START = "http://bit.ly/1";
    private static final String START_LOCATION_MARKER_URL = MARKER_ICON_URL_START + "yKxghS";
    private static final String END_LOCATION_MARKER_URL = MARKER_ICON_URL_START + "woOrSW";
    /**
     * createMapUriWithPath keeps thinning the path until it holds no more than this many points.
     */
    private static final int MAPS_API_LOCATION_POINTS_LIMIT = 250;

    static {
        String orUrlEncoded = null;
        try {
            orUrlEncoded = URLEncoder.encode("|", "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            Log.e(LOG_TAG, "Could not find UTF-8 encoding!", e);
        }
        OR_URL_ENCODED = orUrlEncoded;
    }

    // Create a google map url that contains the path.
    private static String generateURL(int viewWidth, int viewHeight, int argbColor, int scaleFactor, String geoEncodedPolyLine, String locations, boolean includeStyle)
    {
        // Initial capacity only; the builder grows if the encoded path is longer.
        StringBuilder urlBuilder = new StringBuilder(2500);
        urlBuilder.append(BASE_URL);

        // The requested size is divided by the scale factor.
        // Notice we need to round up, otherwise we have some pretty big white space.
        urlBuilder.append("size=").append((int) Math.ceil(viewWidth / (double)scaleFactor)).append("x").append((int) Math.ceil(viewHeight / (double)scaleFactor)).append("&");
        // The size above was divided by this scale and rounded up. A 301-pixel view at scale 2
        // asks for 151, and 151 × 2 still covers the whole view.
        urlBuilder.append("scale=" + scaleFactor);

        if (geoEncodedPolyLine != null) {
            if (!geoEncodedPolyLine.isEmpty()) {
                // Path line
                urlBuilder.append("&path=color:");
                // A zero alpha byte would make the line invisible, so a fixed opaque default is
                // used instead. Otherwise alpha moves from the top byte to the bottom, e.g.
                // 0x80FF0000 becomes 0xFF000080. The & 0xff is needed because >> copies the sign
                // bit.
                if ((argbColor & 0xFF000000) == 0) {
                    // fully transparent color: use a default rgba color
                    argbColor = 0xDDDDDDFF;
                } else {
                    // toggle argb into rgba
                    argbColor = ((argbColor << 8) & 0xFFFFFF00) | ((argbColor >> 24) & 0xff);
                }

                // Written as eight uppercase hex digits with a 0x prefix.
                urlBuilder.append(String.format("0x%08X", argbColor)).append(OR_URL_ENCODED).append("weight:5").append(OR_URL_ENCODED).append("enc:");
                try
                {
                    urlBuilder.append(URLEncoder.encode(geoEncodedPolyLine, "UTF-8"));
                } catch (UnsupportedEncodingException e)
                {
                    Log.e(LOG_TAG, "Could not find UTF-8 encoding!", e);
                }
            }
        }

        if (locations != null) {
            if (!locations.isEmpty()) {
                urlBuilder.append("&").append(locations);
            }
        }

        // Key for the static Maps API.
        urlBuilder.append("&key=YOUR_API_KEY");
        if (includeStyle)
        {
            urlBuilder.append("&style=lightness:-30").append(OR_URL_ENCODED).append("saturation:-70");
        }

        return urlBuilder.toString();
    }

    public static String createMapUriWithPath(int strokeColor, int width, int height, float density, ArrayNode fixes) {
        // Here 2 only sets the first thinning threshold. The image scale is picked from density
        // further down.
        int scale = 2;

        ArrayNode filteredFixes = removeUnnecessaryPoints(fixes, width, height, scale);

        if (filteredFixes.size() > MAPS_API_LOCATION_POINTS_LIMIT) {
            // Each pass raises the threshold factor by 2 (4, 6, 8, ...) and thins the
            // already-thinned list, until at most 250 points remain.
            for (int threshold = 4; filteredFixes.size() > MAPS_API_LOCATION_POINTS_LIMIT; threshold += 2) {
                filteredFixes = removeUnnecessaryPoints(filteredFixes, width, height, threshold);
            }
        }
        // A density below 2 gives scale 1, below 4 gives 2, and anything else gives 4.
        if (density < 2.0f)
        {
            // Dealing with a lower density screen.
            scale = 1;
        }
        else if (density < 4.0f)
        {
            scale = 2;
        }
        else
        {
            scale = 4;
        }

        String geoEncodedPolyLine     = flattenPathToGoogleMapsFormat(filteredFixes);
        @SuppressWarnings("UnnecessaryLocalVariable")
        String geoEncodedMarkerPoints = generateMarkers(filteredFixes, scale);

        String mapUrl = generateURL(width, height, strokeColor, scale, geoEncodedPolyLine, geoEncodedMarkerPoints, false);

        return mapUrl;
    }

    //Removes all the useless points, which brings it close to google maps API limit,
    @SuppressWarnings("JavaDoc")
    /**
     * @param fixes - list containing all the points.
     * @param width - width in pixels of the image that is generated.
     * @param height - height in pixels of image that is generated.
     * @param scale - how much is the threshold raised so fewer points are included.
     * Returns a reduced list of points from the original list so that we don't overflow the google maps URL limit.
     * */
    private static ArrayNode removeUnnecessaryPoints(ArrayNode fixes, int width, int height, int scale) {
        // Lists under 50 points are returned as they are, as the same instance.
        if (fixes != null && fixes.size() < 50) {
            return fixes;
        }

        ArrayNode filteredFixes = new ArrayNode(JsonNodeFactory.instance);

        double leftMostX = 0D;
        double bottomMostY = 0D;
        double rightMostX = 0D;
        double topMostY = 0D;

        // Start the bounding box with the first element's point.
        if (fixes != null && fixes.size() > 1) {
            ArrayNode fix = (ArrayNode) fixes.get(0);
            leftMostX = fix.get(1).asDouble();
            bottomMostY = fix.get(2).asDouble();

            topMostY = bottomMostY;
            rightMostX = leftMostX;
        }

        // search for the bounding box of all points.
        for (int i = 0; i < fixes.size(); i++) {
            ArrayNode fix = (ArrayNode)fixes.get(i);
            double x = fix.get(1).asDouble();
            double y = fix.get(2).asDouble();

            if (leftMostX > x)
                leftMostX = x;
            else if (rightMostX < x)
                rightMostX = x;

            if (bottomMostY > y) {
                bottomMostY = y;
            } else if (topMostY < y) {
                topMostY = y;
            }
        }

        // Squared distance threshold derived from the bounding box and the image size.
        double normalizedX = (rightMostX - leftMostX)/(double)width * (double)scale;
        double normalizedY = (topMostY - bottomMostY)/(double)height * (double)scale;
        // Squared, so it compares against the squared distance below without a square root.
        // Example: a box 0.02 wide over 400 px at scale 2 gives 0.0001 per axis, 2e-8 when both
        // axes match.
        double normalizedThreshold = normalizedX * normalizedX + normalizedY * normalizedY;
        //return the reduced fixes
        filteredFixes.add(fixes.get(0));
        double currentX = fixes.get(0).get(1).asDouble();
        double currentY = fixes.get(0).get(2).asDouble();

        for (int i = 1; i < fixes.size(); i++) {
            double xCheck = fixes.get(i).get(1).asDouble();
            double yCheck = fixes.get(i).get(2).asDouble();

            // A point is kept once it lies farther than the threshold from the last kept point.
            // The final point is always kept, so start and end survive for the markers.
            if (Math.pow(yCheck - currentY, 2) + Math.pow(xCheck - currentX, 2) > normalizedThreshold || i + 1 == fixes.size()) {
                filteredFixes.add(fixes.get(i));
                currentX = xCheck;
                currentY = yCheck;
            }
        }

        return filteredFixes;
    }

    // Start & end positions are encoded to build the URL.
    private static String generateMarkers(ArrayNode fixes, int scale) {
        String result = "";
        // Needs at least two points, and the first point must have an element at index 2, since
        // coordinates are read from indices 1 and 2.
        if (fixes == null || fixes.size() <= 1 || fixes.get(0).size() <= 2)
        {
            return result;
        }

        double startPositionLatitude = fixes.get(0).get(1).asDouble();
        double startPositionLongitude = fixes.get(0).get(2).asDouble();

        double endPositionLatitude = fixes.get(fixes.size() - 1).get(1).asDouble();
        double endPositionLongitude = fixes.get(fixes.size() - 1).get(2).asDouble();

        result += generateShortLocationMarker(startPositionLatitude, startPositionLongitude, START_LOCATION_MARKER_URL, scale);
        result += "&";
        result += generateShortLocationMarker(endPositionLatitude, endPositionLongitude, END_LOCATION_MARKER_URL, scale);

        return result;
    }

    private static String generateShortLocationMarker(double latitude, double longitude, String markerIcon, int scale) {
        String locationMarker = "markers=";

        if(null != markerIcon) {
            locationMarker = "markers=scale:" + scale + OR_URL_ENCODED + "icon:" + markerIcon + OR_URL_ENCODED;
        }

        locationMarker += String.format(Locale.US, "%.6f", latitude) + "," + String.format(Locale.US, "%.6f", longitude);

        return locationMarker;
    }

    /**
     * Encodes the points with Google's encoded polyline algorithm: each coordinate is
     * stored as the delta to the previous point's coordinate.
     *
     * @param fixes list containing the points.
     * @return the encoded polyline.
     */
    private static String flattenPathToGoogleMapsFormat(ArrayNode fixes) {
        StringBuffer result = new StringBuffer();
        int prevEncodedLatitude = 0;
        int prevEncodedLongitude = 0;
        int encodedLatitude = 0;
        int encodedLongitude = 0;
        double latitude, longitude;

        for (int i = 0; i < fixes.size(); ++i) {
            // Latitude.
            latitude = fixes.get(i).get(1).asDouble();
            // Five decimal places, rounded down: 38.5 becomes 3850000.
            encodedLatitude = floor1e5(latitude);
            // Each point is stored as a delta from the previous one. The first is encoded against
            // 0, so it carries its absolute value.
            result.append(encodeSignedNumber(encodedLatitude - prevEncodedLatitude));
            prevEncodedLatitude = encodedLatitude;

            // Longitude.
            longitude = fixes.get(i).get(2).asDouble();
            encodedLongitude = floor1e5(longitude);
            result.append(encodeSignedNumber(encodedLongitude - prevEncodedLongitude));
            prevEncodedLongitude = encodedLongitude;
        }

        return result.toString();
    }

    private static int floor1e5(double coordinate) {
        return (int) Math.floor(coordinate * 100000);
    }

    private static String encodeSignedNumber(int num) {
        // The sign goes into the lowest bit: 3 gives 6, and -3 gives -6, then ~(-6) = 5. This
        // keeps the value non-negative for encodeNumber.
        int sgn_num = num << 1;
        if (num < 0) {
            sgn_num = ~(sgn_num);
        }
        return encodeNumber(sgn_num);
    }

    private static String encodeNumber(int num) {
        StringBuffer encodeString = new StringBuffer();

        // Emits 5-bit groups, lowest first. 0x20 marks that another group follows, and + 63 shifts
        // each group into printable ASCII. Example: 5 becomes 68, 'D'.
        while (num >= 0x20) {
            int nextValue = (0x20 | (num & 0x1f)) + 63;
            encodeString.append((char) (nextValue));
            num >>= 5;
        }

        num += 63;
        encodeString.append((char) (num));

        return encodeString.toString();
    }
}
