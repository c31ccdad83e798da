/*
 * Lets a Jackson tree travel inside a Parcel: writeToParcel encodes it with the shared Smile
 * mapper, and CREATOR calls the Parcel constructor, which decodes it. Both sides go through
 * ParcelHelper's nullable byte-array pair, so the presence flag and the bytes are read in the
 * order they were written.
 */
package com.tellalio.android.argus.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/**
 * Carries a JSON tree across process boundaries. The tree is parcelled as Smile bytes; a null
 * tree, or bytes that cannot be read back, arrive as null.
 */
public class JsonNodeParcelableObjectWrapper implements Parcelable {
    private final JsonNode wrappedNode;

    public JsonNodeParcelableObjectWrapper(JsonNode wrappedNode) {
        this.wrappedNode = wrappedNode;
    }

    protected JsonNodeParcelableObjectWrapper(Parcel in) {
        JsonNode node = null;
        // A 0 flag leaves node null and reads nothing more, so later fields of an enclosing parcel
        // stay aligned.
        byte[] bytes = ParcelHelper.readNullableByteArray(in);
        if (bytes != null) {
            try {
                node = ObjectMapperProvider.getSharedSmileInstance().readTree(bytes);
            } catch (IOException e) {
                Log.e("JsonNodeParcelable", "Could not read the parcelled JSON", e);
            }
        }
        wrappedNode = node;
    }

    public JsonNode getWrappedNode() {
        return wrappedNode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] bytes = null;
        if (wrappedNode != null) {
            try {
                bytes = ObjectMapperProvider.getSharedSmileInstance().writeValueAsBytes(wrappedNode);
            } catch (IOException e) {
                Log.e("JsonNodeParcelable", "Could not parcel the JSON", e);
            }
        }
        // If encoding failed, bytes is still null and only a 0 flag is written, so the reader
        // consumes exactly what was written.
        ParcelHelper.writeNullable(dest, bytes);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<JsonNodeParcelableObjectWrapper> CREATOR = new Creator<JsonNodeParcelableObjectWrapper>() {
        @Override
        public JsonNodeParcelableObjectWrapper createFromParcel(Parcel in) {
            return new JsonNodeParcelableObjectWrapper(in);
        }

        @Override
        public JsonNodeParcelableObjectWrapper[] newArray(int size) {
            return new JsonNodeParcelableObjectWrapper[size];
        }
    };
}
