/*
 * Parcels a model as one JSON string made with the shared API mapper. write serializes the object,
 * and the creator reads the string back into a new object of the given class, so reads must follow
 * the order of writes.
 */
package com.tellalio.android.argus.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellalio.android.argus.api.request.AbstractAPIRequest;

import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Parcels a JSON model as its JSON text, written and read with the shared API mapper.
 */
final class JsonParcels {

    private JsonParcels() {
    }

    static void write(Parcel dest, Object model) {
        try {
            dest.writeString(AbstractAPIRequest.getSharedObjectMapper().writeValueAsString(model));
        } catch (IOException e) {
            throw new IllegalStateException("Could not parcel " + model.getClass().getSimpleName(), e);
        }
    }

    static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                try {
                    // Mapping failures in either direction become IllegalStateException, since the
                    // Parcelable methods cannot throw IOException.
                    return AbstractAPIRequest.getSharedObjectMapper().readValue(source.readString(), type);
                } catch (IOException e) {
                    throw new IllegalStateException("Could not unparcel " + type.getSimpleName(), e);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                // Reflection builds an array whose element type is the given class, so the
                // unchecked cast matches the real type.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
