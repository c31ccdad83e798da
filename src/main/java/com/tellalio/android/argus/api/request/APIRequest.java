package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;

import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One call of the REST API, run by {@link com.tellalio.android.argus.api.API}: the API appends
 * {@link #getEncodedPath()} to its server address, sends {@link #getRequestBody()} (or the
 * parameters, as a form for POST/PUT/DELETE and as the query otherwise) and hands a 2xx reply to
 * {@link #parseResponse(InputStream)}.
 */
public interface APIRequest<T> {

    MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    MediaType URL_ENCODED_X_WWW_FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    /** Path below the server address, already URL-encoded. */
    String getEncodedPath();

    String getHttpMethod();

    /** Parameters, not encoded; null for none. */
    Map<String, String> getHttpParameters();

    /** Explicit body, or null to send the parameters. */
    RequestBody getRequestBody();

    /** Session the request is made with; {@code defaultSession} unless the request has its own. */
    Session getSession(Session defaultSession);

    T parseResponse(InputStream responseStream) throws APIException;
}
