/*
 * Fetches the likes and the comments of one parent item in a single GET and returns them as a
 * pair: the likes first, the comments second. The endpoint type supplies the path prefix, and the
 * parent id fills the next segment.
 */
package com.tellalio.android.argus.api.request;

import android.util.Pair;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Comment;
import com.tellalio.android.argus.api.model.Like;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Loads the likes and the comments of a news feed item or check-in:
 * {"likes": [...], "comments": [...]}, a missing list counting as empty.
 */
public class CommentsAndLikesRequest extends AbstractAPIRequest<Pair<List<Like>, List<Comment>>> {

    private final EndPointType mEndPointType;
    private final String mParentId;

    public CommentsAndLikesRequest(EndPointType endPointType, String parentId) {
        super("GET");
        mEndPointType = endPointType;
        mParentId = parentId;
    }

    public String getParentId() {
        return mParentId;
    }

    @Override
    public String getEncodedPath() {
        // Only the parent id is URL-encoded; for example, a parent id of "a b" gives "<endpoint
        // path>/a%20b/comments".
        return formatURLEncoded(mEndPointType.getEndPointPath() + "/%s/comments", mParentId);
    }

    @Override
    public Pair<List<Like>, List<Comment>> parseResponse(InputStream responseStream) throws APIException {
        try {
            ObjectMapper mapper = getSharedObjectMapper();
            JsonNode node = mapper.readTree(responseStream);
            // An error reply throws here, before either list is read.
            ensureNotErrorOrThrowException(node);
            // A missing "likes" key leaves null, which the pair turns into an empty list.
            Like[] likes = node.has("likes") ? mapper.treeToValue(node.get("likes"), Like[].class) : null;
            Comment[] comments = node.has("comments") ? mapper.treeToValue(node.get("comments"), Comment[].class) : null;
            // Both lists come from Arrays.asList, so they are fixed-size views of the parsed
            // arrays.
            return new Pair<>(
                    likes != null ? Arrays.asList(likes) : Collections.<Like>emptyList(),
                    comments != null ? Arrays.asList(comments) : Collections.<Comment>emptyList());
        } catch (IOException e) {
            // Read failures and mapping failures both arrive as IOException and are wrapped, so
            // callers handle APIException alone.
            throw new APIException(e);
        }
    }
}
