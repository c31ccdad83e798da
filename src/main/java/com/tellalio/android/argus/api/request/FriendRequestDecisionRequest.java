/*
 * Updates one friend request with an HTTP PUT on v2/friendrequests/{id}. The JSON body holds only
 * a "status" field, and the whole reply is mapped onto a FriendRequestResponse.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.FriendRequestResponse;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;

import okhttp3.RequestBody;

/**
 * Sets the status of a friend request ("accepted" by the receiver, "revoked" by the sender);
 * answers the updated request.
 */
public class FriendRequestDecisionRequest extends AbstractAPIRequest<FriendRequestResponse> {

    private final String mRequestId;
    private final String mStatus;

    public FriendRequestDecisionRequest(String requestId, String status) {
        super("PUT");
        mRequestId = requestId;
        mStatus = status;
    }

    @Override
    public String getEncodedPath() {
        return formatURLEncoded("v2/friendrequests/%s", mRequestId);
    }

    @Override
    public RequestBody getRequestBody() {
        // The status string is sent as given, with no check on its value, so a null status is
        // written as "status": null.
        ObjectNode body = getSharedObjectMapper().createObjectNode();
        body.put("status", mStatus);
        return RequestBody.create(JSON_MEDIA_TYPE, body.toString());
    }

    @Override
    public FriendRequestResponse parseResponse(InputStream responseStream) throws APIException {
        // A null node name means the whole reply is the object, and ofSingleObject gives a
        // one-item list, so get(0) reads the parsed request.
        return ResponseParser.ofSingleObject(FriendRequestResponse.class).parse(responseStream, null).get(0);
    }
}
