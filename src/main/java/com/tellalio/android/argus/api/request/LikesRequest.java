/*
 * Reads the likes attached to one item with a GET. The path is the end-point type's path followed
 * by /<parentId>/likes. parseResponse returns the "likes" array as a read-only list, an empty list
 * for a reply that carries only "count", and an APIException for anything else. The Builder
 * collects the end point, the parent id and an optional session and hands them to the full
 * constructor.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Like;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Custom configured {@link LikesRequest} constructed using {@link LikesRequest.Builder}.
 * 
 */
public class LikesRequest extends AbstractAPIRequest<List<Like>>
{
    /**
     * The single %s receives the parent id in getEncodedPath.
     */
    private static final String ENCODED_PATH_FORMAT_FOR_LIKES = "/%s/likes";

    private final String mParentId;
    private final EndPointType mEndPointType;

    public LikesRequest(final EndPointType endPointType, final String parentId) {
        this(null, endPointType, parentId);
    }

    /**
     * Both the end-point type and the parent id are required, and the null checks throw before the
     * object can be used; the session may be null, as the two-argument constructor passes it.
     */
    public LikesRequest(final Session session, final EndPointType endPointType, final String parentId) {
        super("GET", session);

        this.mEndPointType = endPointType;
        if (endPointType == null) {
            throw new NullPointerException("End point type cannot be null!");
        }

        this.mParentId = parentId;
        if (parentId == null) {
            throw new NullPointerException("Comments parent id cannot be null!");
        }
    }

    public String getParentId()
    {
        return mParentId;
    }

    public EndPointType getEndPointType()
    {
        return mEndPointType;
    }

    @Override
    public String getEncodedPath() {
        // For an end-point path P and parent id "42", this formats P + "/%s/likes" into
        // P/42/likes.
        return formatURLEncoded(getEndPointType().getEndPointPath() + ENCODED_PATH_FORMAT_FOR_LIKES, getParentId());
    }

    @Override
    public List<Like> parseResponse(InputStream inputStream) throws APIException
    {
        List<Like> likeList = Collections.emptyList();
        try {
            ObjectMapper shareObjectMapper = getSharedObjectMapper();
            JsonNode jsonNode = shareObjectMapper.readTree(inputStream);

            // Parse error first
            ensureNotErrorOrThrowException(jsonNode);

            if (jsonNode.has("likes"))
            {
                Like[] likesSecure =
                        shareObjectMapper.treeToValue(jsonNode.get("likes"), Like[].class);
                // A null or empty array keeps the immutable empty list set above.
                if(likesSecure != null && likesSecure.length > 0)
                    likeList = Collections.unmodifiableList(Arrays.asList(likesSecure));
            }
            else if(jsonNode.has("count"))
            {
                // A reply with "count" but no "likes" counts as valid and yields no likes.
                likeList = Collections.emptyList();
            }
            else
            {
                // With neither key present the reply is malformed; this IOException is wrapped as
                // an APIException below.
                throw new JsonParseException("Could not parse response!", null);
            }
        } catch (IOException e) {
            throw new APIException(e);
        }

        return likeList;
    }

    public static class Builder
            implements AbstractAPIRequest.Builder<List<Like>>
    {
        private final EndPointType mEndPointType;
        private final String mParentId;

        private Session mSession;

        public Builder(final EndPointType endPointType, final String parentId)
        {
            this.mEndPointType = endPointType;
            this.mParentId     = parentId;
        }

        public Builder addSession(final Session session)
        {
            this.mSession = session;
            return this;
        }

        @Override
        public LikesRequest build()
        {
            return new LikesRequest(mSession, mEndPointType, mParentId);
        }
    }
}
