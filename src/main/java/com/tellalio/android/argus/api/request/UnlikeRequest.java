/*
 * Takes back the current user's like with an HTTP DELETE on the same {collection}/{parentId}/likes
 * path that LikeRequest posts to, and yields true when the reply carries no error.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;

import java.io.InputStream;

/**
 * Takes back the current user's like of a news feed item or check-in.
 */
public class UnlikeRequest extends AbstractAPIRequest<Boolean> {

    private final EndPointType mEndPointType;
    private final String mParentId;

    public UnlikeRequest(EndPointType endPointType, String parentId) {
        super("DELETE");
        mEndPointType = endPointType;
        mParentId = parentId;
    }

    @Override
    public String getEncodedPath() {
        // No like id is needed, so NEWS_FEED with parent "p1" gives v2/newsfeed/p1/likes.
        return formatURLEncoded(mEndPointType.getEndPointPath() + "/%s/likes", mParentId);
    }

    @Override
    public Boolean parseResponse(InputStream responseStream) throws APIException {
        return SimpleResponses.parseSuccess(responseStream);
    }
}
