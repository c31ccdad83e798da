package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.BlogPage;
import com.tellalio.android.argus.api.model.Session;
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

/**
 * Request for retrieving list of blog pages.
 */
public class BlogPagesRequest
        extends AbstractAPIRequest<List<BlogPage>> {

    /**
     * Limit of results.
     */
    private final int mLimit;

    /**
     * Creates new request with specified page limit.
     *
     * @param limit limit of results
     */
    public BlogPagesRequest(final int limit) {
        super("GET", null);
        mLimit = limit;
    }

    @Override
    public Session getSession(final Session session) {
        return null;
    }

    @Override
    public String getEncodedPath() {
        return "v2/page";
    }

    @Override
    public Map<String, String> getHttpParameters() {
        // Add in query parameters
        final Map<String, String> parameters = new HashMap<String, String>();
        // The limit is sent exactly as given, with no lower or upper bound applied; zero and
        // negatives pass through unchanged.
        parameters.put("limit", String.valueOf(mLimit));
        return parameters;
    }

    @Override
    public List<BlogPage> parseResponse(final InputStream responseStream)
            throws APIException {
        // Default to empty list
        List<BlogPage> pages = Collections.emptyList();

        try {
            // Parse response
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode node = objectMapper.readTree(responseStream);

            // Verify no error has occurred on server
            ensureNotErrorOrThrowException(node);

            // A missing "pages" key is an error. A present key holding null or an empty array
            // yields the empty list instead.
            if (node.has("pages")) {
                // Parse pages
                BlogPage[] responsePages = objectMapper.treeToValue(node.get("pages"),
                                                                    BlogPage[].class);

                // Check if some pages were returned
                if (responsePages != null && responsePages.length > 0) {
                    pages = Arrays.asList(responsePages);
                }
            } else {
                // JsonParseException is an IOException, so the catch below turns it into
                // APIException.
                throw new JsonParseException("Could not parse response!", null);
            }
        } catch (IOException e) {
            throw new APIException(e);
        }
        return pages;
    }
}
