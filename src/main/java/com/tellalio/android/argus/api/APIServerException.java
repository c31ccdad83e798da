package com.tellalio.android.argus.api;

/**
 * The server answered with an error: either a status code outside 200–206, or a JSON reply that
 * carries an "error" entry. The error code (e.g. INVALID_CODE, PURCHASE_NEEDED) is part of
 * toString(), which callers search.
 */
public class APIServerException extends APIException {

    private final int mStatusCode;
    private final String mErrorCode;
    private final String mDetailMessage;
    private final String mProductId;

    public APIServerException(int statusCode, String message) {
        this(statusCode, null, message, null);
    }

    public APIServerException(int statusCode, String errorCode, String detailMessage, String productId) {
        super("Server error " + statusCode + (errorCode != null ? " " + errorCode : "")
                + (detailMessage != null ? ": " + detailMessage : ""));
        mStatusCode = statusCode;
        mErrorCode = errorCode;
        mDetailMessage = detailMessage;
        mProductId = productId;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getDetailMessage() {
        return mDetailMessage;
    }

    /** Product that must be bought first, sent with a PURCHASE_NEEDED error. */
    public String getProductId() {
        return mProductId;
    }
}
