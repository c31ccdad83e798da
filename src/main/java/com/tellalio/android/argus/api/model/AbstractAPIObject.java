package com.tellalio.android.argus.api.model;

import android.os.Parcelable;

import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.annotation.JsonAnySetter;

/**
 * Base of the API data objects that travel in Intents and Bundles; subclasses write their own
 * parcel and creator. JSON properties a subclass does not know are passed to
 * {@link #handleUnknownJsonKeyValuePair(String, Object)}.
 */
public abstract class AbstractAPIObject implements Parcelable {

    public AbstractAPIObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Logs the unknown property; subclasses may keep or drop it instead. */
    @JsonAnySetter
    protected void handleUnknownJsonKeyValuePair(final String key, final Object value) {
        Log.d(getClass().getSimpleName(), "Unknown JSON property \"" + key + "\"");
    }
}
