package com.tellalio.android.argus.utils.converters;

import android.content.ContentValues;

/**
 * Puts a value into ContentValues as the column type it is stored as. Numbers are converted to
 * the column's number type, other values to text; null stores NULL.
 */
public final class ValueConverter<T> {
    private final Class<?> type;

    private ValueConverter(Class<?> type) {
        this.type = type;
    }

    /**
     * The converter for a column type: String, Boolean, Byte, Short, Integer, Long, Float, Double
     * or byte[].
     */
    public static <T> ValueConverter<T> valueConverterForType(Class<?> type) {
        if (type != String.class && type != Boolean.class && type != Byte.class && type != Short.class
                && type != Integer.class && type != Long.class && type != Float.class
                && type != Double.class && type != byte[].class) {
            throw new IllegalArgumentException("No value converter for " + type);
        }
        return new ValueConverter<>(type);
    }

    public void setIntoContentValues(ContentValues values, String key, T value) {
        if (value == null) {
            values.putNull(key);
        } else if (type == String.class) {
            values.put(key, value.toString());
        } else if (type == Boolean.class) {
            values.put(key, value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString()));
        } else if (type == byte[].class) {
            values.put(key, (byte[]) value);
        } else {
            putNumber(values, key, value instanceof Number ? (Number) value : Double.valueOf(value.toString()));
        }
    }

    private void putNumber(ContentValues values, String key, Number number) {
        if (type == Byte.class) {
            values.put(key, number.byteValue());
        } else if (type == Short.class) {
            values.put(key, number.shortValue());
        } else if (type == Integer.class) {
            values.put(key, number.intValue());
        } else if (type == Long.class) {
            values.put(key, number.longValue());
        } else if (type == Float.class) {
            values.put(key, number.floatValue());
        } else {
            values.put(key, number.doubleValue());
        }
    }
}
