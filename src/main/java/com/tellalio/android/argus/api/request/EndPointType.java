package com.tellalio.android.argus.api.request;

/**
 * Kind of item that likes and comments belong to, with the API path of its collection.
 */
public enum EndPointType {
    NEWS_FEED("v2/newsfeed"),
    CHECK_IN("v2/checkins");

    private final String mEndPointPath;

    EndPointType(String endPointPath) {
        mEndPointPath = endPointPath;
    }

    public String getEndPointPath() {
        return mEndPointPath;
    }
}
