package com.tellalio.android.argus.utils;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;

/**
 * Serializes values for storage in a single database column.
 */
public final class SerializationUtils {
    private SerializationUtils() {
    }

    /** The map as JSON text. */
    public static String serialize(HashMap<String, Object> values) throws JsonProcessingException {
        return ObjectMapperProvider.getSharedJsonInstance().writeValueAsString(values);
    }
}
