package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads a reply (or one of its top-level entries) as a list: an array of items, or one object as
 * a one-item list.
 */
public final class ResponseParser<T> {

    private final Class<T[]> mArrayType;
    private final Class<T> mObjectType;

    private ResponseParser(Class<T[]> arrayType, Class<T> objectType) {
        mArrayType = arrayType;
        mObjectType = objectType;
    }

    public static <T> ResponseParser<T> ofArray(Class<T[]> arrayType) {
        return new ResponseParser<>(arrayType, null);
    }

    public static <T> ResponseParser<T> ofSingleObject(Class<T> objectType) {
        return new ResponseParser<>(null, objectType);
    }

    /**
     * @param nodeName top-level entry holding the data, or null for the whole reply; a missing
     *                 entry is a parse error
     */
    public List<T> parse(InputStream stream, String nodeName) throws APIException {
        try {
            ObjectMapper mapper = AbstractAPIRequest.getSharedObjectMapper();
            JsonNode root = mapper.readTree(stream);
            AbstractAPIRequest.ensureNotErrorOrThrowException(root);
            JsonNode data = nodeName == null ? root : (root == null ? null : root.get(nodeName));
            if (data == null) {
                throw new JsonParseException(null, "Could not parse response, no \"" + nodeName + "\"!");
            }
            if (mArrayType != null) {
                T[] items = mapper.treeToValue(data, mArrayType);
                return items == null ? Collections.<T>emptyList() : Collections.unmodifiableList(Arrays.asList(items));
            }
            return Collections.singletonList(mapper.treeToValue(data, mObjectType));
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
