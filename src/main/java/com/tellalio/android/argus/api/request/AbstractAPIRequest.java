package com.tellalio.android.argus.api.request;

import android.net.Uri;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.APIServerException;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Base of the API requests: holds the HTTP method and an optional own session, and gives the
 * subclasses the shared JSON mapper and the server error check.
 */
public abstract class AbstractAPIRequest<T> implements APIRequest<T> {

    /**
     * Unknown properties are skipped and nulls are not written, so a model names only the fields
     * it uses and a partial object (e.g. a profile difference) sends only what is set.
     */
    private static final ObjectMapper sSharedObjectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    private final String mHttpMethod;
    private final Session mSession;

    public AbstractAPIRequest(String httpMethod) {
        this(httpMethod, null);
    }

    public AbstractAPIRequest(String httpMethod, Session session) {
        if (httpMethod == null) {
            throw new NullPointerException("HTTP method cannot be null!");
        }
        mHttpMethod = httpMethod.toUpperCase(Locale.US);
        mSession = session;
    }

    public static ObjectMapper getSharedObjectMapper() {
        return sSharedObjectMapper;
    }

    /**
     * Throws the error a reply carries: {"error": "CODE"} or
     * {"error": {"code": "CODE", "message": "...", "productId": "..."}}. A null node (empty reply)
     * is no error.
     */
    public static void ensureNotErrorOrThrowException(JsonNode node) throws APIException {
        ensureNotErrorOrThrowException(node, false);
    }

    /**
     * As {@link #ensureNotErrorOrThrowException(JsonNode)}. {@code skipIdCheck} is taken for the
     * callers that pass it; an error is recognised by the "error" entry alone either way.
     */
    public static void ensureNotErrorOrThrowException(JsonNode node, boolean skipIdCheck) throws APIException {
        if (node == null || !node.hasNonNull("error")) {
            return;
        }
        JsonNode error = node.get("error");
        if (error.isObject()) {
            throw new APIServerException(error.path("status").asInt(200), textOrNull(error, "code"),
                    textOrNull(error, "message"), textOrNull(error, "productId"));
        }
        throw new APIServerException(200, error.asText(), textOrNull(node, "message"), null);
    }

    private static String textOrNull(JsonNode node, String field) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    /**
     * Formats the path with every argument URL-encoded, e.g. ("v2/users/%s", "a b") gives
     * "v2/users/a%20b".
     */
    public static String formatURLEncoded(String format, Object... args) {
        Object[] encoded = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            encoded[i] = args[i] == null ? null : Uri.encode(String.valueOf(args[i]));
        }
        return String.format(Locale.US, format, encoded);
    }

    @Override
    public String getHttpMethod() {
        return mHttpMethod;
    }

    @Override
    public Session getSession(Session defaultSession) {
        return mSession != null ? mSession : defaultSession;
    }

    @Override
    public Map<String, String> getHttpParameters() {
        return null;
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }

    /** Builds a request, for callers that collect its settings first. */
    public interface Builder<T> {
        APIRequest<T> build();
    }
}
