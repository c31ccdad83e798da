package com.tellalio.android.argus.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;

/**
 * Shared Jackson mappers: one for JSON text and one for Smile, Jackson's binary JSON, used for
 * local caches and parcels. Unknown properties are ignored when reading.
 */
public final class ObjectMapperProvider {
    private static final ObjectMapper JSON_MAPPER = configure(new ObjectMapper());
    private static final ObjectMapper SMILE_MAPPER = configure(new ObjectMapper(new SmileFactory()));

    private ObjectMapperProvider() {
    }

    public static ObjectMapper getSharedJsonInstance() {
        return JSON_MAPPER;
    }

    public static ObjectMapper getSharedSmileInstance() {
        return SMILE_MAPPER;
    }

    private static ObjectMapper configure(ObjectMapper mapper) {
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }
}
