/*
 * Posts a comment on a news feed item or check-in with an HTTP POST on
 * {collection}/{parentId}/comments. The JSON body carries the text under "comment" and, when there
 * are any, the mention tags under "tags". The whole reply is mapped onto the new Comment.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Comment;
import com.tellalio.android.argus.api.model.Tag;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Posts a comment, with its mentions, on a news feed item or check-in; answers the new comment.
 */
public class NewCommentRequest extends AbstractAPIRequest<Comment> {

    private static final String LOG_TAG = "NewCommentRequest";

    private final EndPointType mEndPointType;
    private final String mParentId;
    private final String mComment;
    private final List<Tag> mTags;

    public NewCommentRequest(EndPointType endPointType, String parentId, String comment, List<Tag> tags) {
        super("POST");
        mEndPointType = endPointType;
        mParentId = parentId;
        mComment = comment;
        mTags = tags;
    }

    public String getComment() {
        return mComment;
    }

    @Override
    public String getEncodedPath() {
        return formatURLEncoded(mEndPointType.getEndPointPath() + "/%s/comments", mParentId);
    }

    @Override
    public RequestBody getRequestBody() {
        ObjectNode body = getSharedObjectMapper().createObjectNode();
        body.put("comment", mComment);
        // A null or empty tag list leaves "tags" out of the body instead of sending an empty
        // array.
        if (mTags != null && !mTags.isEmpty()) {
            body.set("tags", getSharedObjectMapper().valueToTree(mTags));
        }
        try {
            return RequestBody.create(JSON_MEDIA_TYPE, getSharedObjectMapper().writeValueAsString(body));
        } catch (Exception e) {
            Log.e(LOG_TAG, "Could not create comment body!", e);
            return null;
        }
    }

    @Override
    public Comment parseResponse(InputStream responseStream) throws APIException {
        // The reply is read as a single object from its root, and the one-item list that
        // ofSingleObject returns makes get(0) the created comment.
        return ResponseParser.ofSingleObject(Comment.class).parse(responseStream, null).get(0);
    }
}
