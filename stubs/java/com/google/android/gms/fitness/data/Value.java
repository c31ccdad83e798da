// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.data;

/** The value of one field of a data point: a number, or text for string fields and activities. */
public final class Value {
    private Object value;

    Value() {
    }

    void set(Object value) {
        this.value = value;
    }

    public int asInt() {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public float asFloat() {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
