package com.tellalio.android.argus.api.model.serializers;

import android.net.Uri;

import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Class for customized deserialization of Uri instances.
 */
public final class UriDeserializer
        extends JsonDeserializer<Uri> {

    /**
     * Logging tag.
     */
    private static final String LOG_TAG = UriDeserializer.class.getSimpleName();

    @Override
    public Uri deserialize(final JsonParser jParser, final DeserializationContext context)
            throws IOException {
        // Try to parse string value as uri
        Uri value = null;
        // Any token other than a string yields null, and its whole value is skipped.
        if (jParser.getCurrentToken() == JsonToken.VALUE_STRING) {
            final String stringValue = jParser.getText();
            try {
                // A protocol-relative value such as "//host/a" gets a fixed scheme prefix, so it
                // parses with "host" as its authority.
                if (stringValue.startsWith("//")) {
                    value = Uri.parse("com.skyhealth.fitnessbuddyandroidfree:" + stringValue);
                } else if (stringValue.startsWith("/")) {
                    // An absolute path also gets a second slash. "/images/a.png" becomes scheme +
                    // "://images/a.png", so "images" is parsed as the authority.
                    value = Uri.parse("com.skyhealth.fitnessbuddyandroidfree:/" + stringValue);
                } else {
                    value = Uri.parse(stringValue);
                }
            } catch (Throwable t) {
                // Parse failures are logged and yield null instead of failing the whole
                // deserialization.
                Log.e(LOG_TAG, "Could not deserialize value as uri \"" + stringValue + "\"!", t);
            }
        } else {
            // Skip the whole value, leaving the parser on its last token
            jParser.skipChildren();
        }

        return value;
    }
}
