/*
 * Likes a news feed item or check-in with an HTTP POST on {collection}/{parentId}/likes, and maps
 * the whole reply onto the new Like.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Like;

import java.io.InputStream;
import java.util.List;

/**
 * Likes a news feed item or check-in as the current user; answers the new like.
 */
public class LikeRequest extends AbstractAPIRequest<Like> {

    private final EndPointType mEndPointType;
    private final String mParentId;

    public LikeRequest(EndPointType endPointType, String parentId) {
        super("POST");
        mEndPointType = endPointType;
        mParentId = parentId;
    }

    @Override
    public String getEncodedPath() {
        // CHECK_IN with parent "42" gives v2/checkins/42/likes, the same path UnlikeRequest sends
        // its DELETE to.
        return formatURLEncoded(mEndPointType.getEndPointPath() + "/%s/likes", mParentId);
    }

    @Override
    public Like parseResponse(InputStream responseStream) throws APIException {
        List<Like> likes = ResponseParser.ofSingleObject(Like.class).parse(responseStream, null);
        return likes.get(0);
    }
}
