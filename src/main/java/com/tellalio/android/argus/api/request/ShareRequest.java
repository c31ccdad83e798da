/*
 * Shares a check-in by POSTing a URL-encoded form with one field, "json". That field holds
 * {"checkin":{"id":...}} serialized with the shared mapper. The response is mapped whole to
 * ShareResponse after the shared error check, and IOExceptions are wrapped in APIException.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.ShareResponse;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import okhttp3.RequestBody;

/**
 * Shares a check in identified by its id.
 */
public class ShareRequest extends AbstractAPIRequest<ShareResponse> {

    private static final String TAG = ShareRequest.class.getSimpleName();

    private String checkinId;

    public ShareRequest(String checkinId) {
        this(null, checkinId);
    }

    public ShareRequest(Session session, String checkinId) {
        super("POST", session);
        this.checkinId = checkinId;
    }

    @Override
    public RequestBody getRequestBody() {

        RequestBody requestBody = null;
        try {
            final JsonNodeFactory factory = JsonNodeFactory.instance;
            final ObjectNode checkin = new ObjectNode(factory);

            checkin.put("id", checkinId);

            final ObjectNode body = new ObjectNode(factory);
            body.set("checkin", checkin);

            // With id "42" the body is {"checkin":{"id":"42"}}, sent as
            // json=%7B%22checkin%22%3A%7B%22id%22%3A%2242%22%7D%7D after UTF-8 URL encoding.
            String data = "json=" + URLEncoder.encode(getSharedObjectMapper().writeValueAsString(body), "UTF-8");
            requestBody = RequestBody.create(URL_ENCODED_X_WWW_FORM_MEDIA_TYPE, data);

        } catch (Throwable exception) {
            // Any Throwable during body creation is logged, and the method then returns null
            // instead of a body.
            Log.e(TAG, "Could not create check in url encoded form representation!", exception);
        }

        return requestBody;
    }

    @Override
    public String getEncodedPath() {
        return "v2/share";
    }

    @Override
    public ShareResponse parseResponse(InputStream stream) throws APIException {
        try {
            ObjectMapper mapper = getSharedObjectMapper();
            JsonNode node = mapper.readTree(stream);
            ensureNotErrorOrThrowException(node);
            // The top-level response object is mapped directly, so ShareResponse must match the
            // whole body.
            return mapper.treeToValue(node, ShareResponse.class);
        } catch (IOException ex) {
            throw new APIException(ex);
        }
    }
}
