/*
 * Fetches a list of news items with a GET whose path comes from a pluggable origin: the caller's
 * own feed, the caller's public feed, discover, or another user's feed. Optional tag,
 * modified-before, modified-after and limit values become HTTP parameters only when set.
 * parseResponse returns the reply's "news" array as a read-only list. The Builder's static
 * factories pick the origin, its setters fill the optional values, and build passes everything to
 * the full constructor.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.NewsFeed;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom configured {@link NewsFeedsRequest} constructed using {@link NewsFeedsRequest.Builder}.
 * 
 */
public class NewsFeedsRequest extends AbstractAPIRequest<List<NewsFeed>>
{
    /**
     * getEncodedPath dereferences this, so it must be non-null by the time the path is asked for;
     * the constructor does not check it.
     */
    private final NewsFeedSourceOrigin mOrigin;

    private String mTag;
    private Long mModifiedBefore;
    private Long mModifiedAfter;
    private Integer mLimit;

    public NewsFeedsRequest(final NewsFeedSourceOrigin origin) {
        this(null, origin, null, null, null, null);
    }

    /**
     * Every value except origin may be null, and a null one is simply left out of
     * getHttpParameters.
     */
    public NewsFeedsRequest(final Session session, final NewsFeedSourceOrigin origin, final String tag,
                            final Long modifiedBefore, final Long modifiedAfter, final Integer limit) {
        super("GET", session);

        this.mOrigin = origin;

        this.mTag            = tag;
        this.mModifiedBefore = modifiedBefore;
        this.mModifiedAfter  = modifiedAfter;
        this.mLimit          = limit;
    }

    public NewsFeedSourceOrigin getOrigin()
    {
        return mOrigin;
    }

    @Override
    public String getEncodedPath() {
        return getOrigin().getEncodedPath();
    }

    public String getTag()
    {
        return mTag;
    }

    public Long getModifiedAfter()
    {
        return mModifiedAfter;
    }

    public Long getModifiedBefore()
    {
        return mModifiedBefore;
    }

    public Integer getLimit()
    {
        return mLimit;
    }

    @Override
    public Map<String, String> getHttpParameters()
    {
        // Only non-null values are added. Example: limit 20 and modifiedAfter 1000 with the rest
        // unset give {"limit":"20","modifiedAfter":"1000"}, and nothing set gives an empty map.
        Map<String, String> parameters = new HashMap<String, String>(4);
        if (this.mModifiedBefore != null) {
            // Timestamps are sent as plain decimal strings of the long value.
            parameters.put("modifiedBefore", String.valueOf(this.mModifiedBefore.longValue()));
        }

        if (this.mModifiedAfter != null) {
            parameters.put("modifiedAfter", String.valueOf(this.mModifiedAfter.longValue()));
        }

        if (this.mLimit != null) {
            parameters.put("limit", String.valueOf(this.mLimit));
        }

        if (this.mTag != null) {
            parameters.put("tag", this.mTag);
        }
        return parameters;
    }

    @Override
    public List<NewsFeed> parseResponse(InputStream inputStream) throws APIException
    {
        List<NewsFeed> newsFeeds = Collections.emptyList();
        try {
            ObjectMapper shareObjectMapper = getSharedObjectMapper();
            JsonNode jsonNode = shareObjectMapper.readTree(inputStream);

            // Parse error first
            ensureNotErrorOrThrowException(jsonNode);

            // A reply without "news" is malformed; the JsonParseException below is an IOException
            // and becomes an APIException.
            if (jsonNode.has("news"))
            {
                NewsFeed[] newsFeedsSecure =
                        shareObjectMapper.treeToValue(jsonNode.get("news"), NewsFeed[].class);
                // A null or empty array keeps the immutable empty list.
                if(newsFeedsSecure != null && newsFeedsSecure.length > 0)
                    newsFeeds = Collections.unmodifiableList(Arrays.asList(newsFeedsSecure));
            }
            else
            {
                throw new JsonParseException("Could not parse response!", null);
            }
        } catch (IOException e) {
            throw new APIException(e);
        }

        return newsFeeds;
    }

    // All possible different types of origin news feed sources
    public static abstract class NewsFeedSourceOrigin
    {
         /**
          * The constructor is package-private, so new origin kinds can only be declared within
          * this package.
          */
         NewsFeedSourceOrigin()
         {
         }
         /**
          * Supplies the path that the request's getEncodedPath returns unchanged.
          */
         public abstract String getEncodedPath();
    }

    public static class MyNewsFeedSourceOrigin
       extends NewsFeedSourceOrigin
    {
        @Override
        public String getEncodedPath()
        {
            return "v2/newsfeed";
        }
    }

    public static class MyPublicVisibleNewsFeedSourceOrigin
       extends NewsFeedSourceOrigin
    {
        @Override
        public String getEncodedPath()
        {
            return "v2/newsfeed/public";
        }
    }

    public static class DiscoverSourceOrigin
       extends NewsFeedSourceOrigin
    {
        @Override
        public String getEncodedPath()
        {
            return "v2/discover";
        }
    }

    public static class OtherUserNewsFeedSourceOrigin
       extends NewsFeedSourceOrigin
    {
        private final String mUserId;

         /**
          * The user id is not checked here; it is put into the path each time getEncodedPath is
          * called.
          */
         public OtherUserNewsFeedSourceOrigin(final String userId)
         {
             this.mUserId = userId;
         }

         public String getUserId()
        {
            return mUserId;
        }

        @Override
        public String getEncodedPath()
        {
            // User id "7" gives v2/users/7/newsfeed, with the id passed through formatURLEncoded.
            return formatURLEncoded("v2/users/%s/newsfeed", mUserId);
        }
    }

    public static class Builder
            implements AbstractAPIRequest.Builder<List<NewsFeed>>
    {
        /**
         * Stays null unless setSession is called.
         */
        protected Session mSession;

        private final NewsFeedSourceOrigin mOrigin;

        private String mTag;
        private Long mModifiedAfter;
        private Long mModifiedBefore;
        private Integer mLimit;

        /**
         * Each factory fixes one origin, and the optional values stay null until their setters are
         * called.
         */
        public static final Builder newNewsFeedBuilder()
        {
            return new Builder(new MyNewsFeedSourceOrigin());
        }

        public static final Builder newPublicNewsFeedBuilder()
        {
            return new Builder(new MyPublicVisibleNewsFeedSourceOrigin());
        }

        /**
         * The user id goes straight into an OtherUserNewsFeedSourceOrigin without a check.
         */
        public static final Builder newUserPublicNewsFeedBuilder(final String userId)
        {
            return new Builder(new OtherUserNewsFeedSourceOrigin(userId));
        }

        public static final Builder newDiscoverBuilder()
        {
            return new Builder(new DiscoverSourceOrigin());
        }

        /**
         * The origin is stored as given; a null one only fails once the built request's path is
         * requested.
         */
        public Builder(final NewsFeedSourceOrigin origin)
        {
            mOrigin = origin;
        }

        public Builder setSession(final Session session)
        {
            this.mSession = session;
            return this;
        }

        public Builder setTag(final String tag)
        {
            mTag = tag;
            return this;
        }

        public Builder setModifiedAfter(final Long modifiedAfter)
        {
            mModifiedAfter = modifiedAfter;
            return this;
        }

        public Builder setModifiedBefore(final Long modifiedBefore)
        {
            mModifiedBefore = modifiedBefore;
            return this;
        }

        public Builder setLimit(final Integer limit)
        {
            mLimit = limit;
            return this;
        }


        @Override
        public NewsFeedsRequest build()
        {
            // Passes modifiedBefore ahead of modifiedAfter to match the constructor's parameter
            // order.
            return new NewsFeedsRequest(mSession, mOrigin, mTag, mModifiedBefore, mModifiedAfter, mLimit);
        }
    }
}
