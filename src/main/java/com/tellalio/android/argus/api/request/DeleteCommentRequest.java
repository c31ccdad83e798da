/*
 * Sends an HTTP DELETE for one comment under a news feed item or check-in, and turns an error-free
 * reply into true.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;

import java.io.InputStream;

/**
 * Deletes one of the current user's comments on a news feed item or check-in.
 */
public class DeleteCommentRequest extends AbstractAPIRequest<Boolean> {

    private final EndPointType mEndPointType;
    private final String mParentId;
    private final String mCommentId;

    public DeleteCommentRequest(EndPointType endPointType, String parentId, String commentId) {
        super("DELETE");
        mEndPointType = endPointType;
        mParentId = parentId;
        mCommentId = commentId;
    }

    @Override
    public String getEncodedPath() {
        // The ids fill the two %s slots in order, parent first: NEWS_FEED with "p1" and "c9" gives
        // v2/newsfeed/p1/comments/c9.
        return formatURLEncoded(mEndPointType.getEndPointPath() + "/%s/comments/%s", mParentId, mCommentId);
    }

    @Override
    public Boolean parseResponse(InputStream responseStream) throws APIException {
        return SimpleResponses.parseSuccess(responseStream);
    }
}
