package com.tellalio.android.argus.api.model.serializers;

import android.net.Uri;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * Writes a Uri as its string form, the counterpart of {@link UriDeserializer}.
 */
public final class UriSerializer extends JsonSerializer<Uri> {

    @Override
    public void serialize(Uri value, JsonGenerator generator, SerializerProvider provider) throws IOException {
        generator.writeString(value.toString());
    }
}
