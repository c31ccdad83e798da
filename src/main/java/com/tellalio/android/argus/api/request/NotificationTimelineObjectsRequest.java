/*
 * Fetches the notification tile feed and turns it into an unmodifiable list of
 * DeepLinkTimelineObject. parseResponse reads the body into a JSON tree and runs the shared error
 * check. It then requires a top-level "tile" array, and maps the nested "tile" object of each
 * element. Any IOException, including the parse error raised here, reaches the caller as an
 * APIException.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.DeepLinkTimelineObject;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationTimelineObjectsRequest extends AbstractAPIRequest<List<DeepLinkTimelineObject>> {

    public NotificationTimelineObjectsRequest() {
        this(null);
    }

    public NotificationTimelineObjectsRequest(Session session) {
        super("GET", session);
    }


    @Override
    public String getEncodedPath() {
        return "v2/notifications/tile";
    }

    @Override
    public List<DeepLinkTimelineObject> parseResponse(InputStream stream) throws APIException {
        // Stays the shared empty list when "tile" is an empty array, so callers get an immutable
        // empty list and never null.
        List<DeepLinkTimelineObject> timelineObjects = Collections.emptyList();

        try {
            ObjectMapper mapper = getSharedObjectMapper();
            JsonNode rootNode = mapper.readTree(stream);
            ensureNotErrorOrThrowException(rootNode);

            if (rootNode.has("tile")) {
                // The top-level "tile" must be an array node. Any other node type fails this cast
                // with ClassCastException, which the IOException handler below does not wrap.
                ArrayNode timelineArray = (ArrayNode) rootNode.get("tile");

                int arrLength = timelineArray.size();
                if (arrLength > 0) {

                    List<DeepLinkTimelineObject> timelineObjectsList = new ArrayList<>(arrLength);
                    JsonNode timelineChildNode;
                    for (int i = 0; i < arrLength; ++i) {
                        timelineChildNode = timelineArray.get(i);

                        // entries without a nested "tile" are skipped
                        if (timelineChildNode.has("tile")) {
                            // For {"tile":[{"tile":{...}},{"id":1}]} only the first element is
                            // mapped, giving a one-item list. If every element is skipped, the
                            // result is an empty unmodifiable list.
                            DeepLinkTimelineObject deepLinkTimelineObject =
                                    mapper.treeToValue(timelineChildNode.get("tile"), DeepLinkTimelineObject.class);
                            timelineObjectsList.add(deepLinkTimelineObject);
                        }

                    }

                    // avoid side effects
                    timelineObjects = Collections.unmodifiableList(timelineObjectsList);
                }
            } else {
                // JsonParseException is an IOException, so the catch below wraps it and the caller
                // sees an APIException.
                JsonParseException jex = new JsonParseException("Could not parse response!", null);
                throw jex;

            }

            return timelineObjects;
        } catch (IOException ex) {
            throw new APIException(ex);
        }
    }
}
