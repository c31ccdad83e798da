/*
 * Fetches social notifications with a GET and maps the "social" array of the response to an
 * unmodifiable list of Notification. Error bodies are rejected by the shared check before any
 * mapping, and IOExceptions are wrapped in APIException.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Notification;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NotificationsRequest extends AbstractAPIRequest<List<Notification>> {

    public NotificationsRequest() {
        this(null);
    }

    public NotificationsRequest(Session session) {
        super("GET", session);
    }

    @Override
    public String getEncodedPath() {
        return "v2/notifications/social";
    }

    @Override
    public List<Notification> parseResponse(InputStream stream) throws APIException {
        // Returned as-is when "social" is absent, is JSON null or is an empty array. A missing key
        // is not treated as an error here.
        List<Notification> notifications = Collections.emptyList();

        try {
            ObjectMapper mapper = getSharedObjectMapper();
            JsonNode rootNode = mapper.readTree(stream);
            ensureNotErrorOrThrowException(rootNode);

            if (rootNode.has("social")) {

                // We are expecting an array payload
                Notification[] notificationsAtt = mapper.treeToValue(rootNode.get("social"), Notification[].class);
                if (notificationsAtt != null && notificationsAtt.length > 0) {
                    // Arrays.asList wraps the parsed array without copying it, and the
                    // unmodifiable view keeps callers from changing it.
                    notifications = Collections.unmodifiableList(Arrays.asList(notificationsAtt));
                }
            }

            return notifications;
        } catch (IOException ex) {
            throw new APIException(ex);
        }

    }
}
