/*
 * Pairs each write method with a read method that consumes the same values in the same order.
 * Nullable writers go through writePresence, which writes a 1 or 0 int and reports whether the
 * payload follows; readers call readPresence and skip the payload on 0. Lists add a size int after
 * the flag, then one parcelable for each item.
 */
package com.tellalio.android.argus.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes and reads values that may be null. Each nullable value is preceded by a presence flag,
 * so a value must be read with the method matching the one that wrote it.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void write(Parcel dest, boolean value) {
        // A boolean is stored as an int, 1 or 0; readBoolean treats any non-zero int as true.
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() != 0;
    }

    private static boolean writePresence(Parcel dest, Object value) {
        dest.writeInt(value != null ? 1 : 0);
        return value != null;
    }

    private static boolean readPresence(Parcel in) {
        return in.readInt() != 0;
    }

    public static void writeNullable(Parcel dest, String value) {
        if (writePresence(dest, value)) dest.writeString(value);
    }

    public static String readNullableString(Parcel in) {
        return readPresence(in) ? in.readString() : null;
    }

    public static void writeNullable(Parcel dest, Integer value) {
        // The value is unboxed only after the flag, so a null Integer never reaches writeInt.
        if (writePresence(dest, value)) dest.writeInt(value);
    }

    public static Integer readNullableInteger(Parcel in) {
        return readPresence(in) ? in.readInt() : null;
    }

    public static void writeNullable(Parcel dest, Long value) {
        if (writePresence(dest, value)) dest.writeLong(value);
    }

    public static Long readNullableLong(Parcel in) {
        return readPresence(in) ? in.readLong() : null;
    }

    public static void writeNullable(Parcel dest, byte[] value) {
        if (writePresence(dest, value)) dest.writeByteArray(value);
    }

    public static byte[] readNullableByteArray(Parcel in) {
        // createByteArray reads the length-prefixed array that writeByteArray wrote.
        return readPresence(in) ? in.createByteArray() : null;
    }

    public static void writeNullable(Parcel dest, Serializable value) {
        if (writePresence(dest, value)) dest.writeSerializable(value);
    }

    public static Serializable readNullableSerializable(Parcel in) {
        return readPresence(in) ? in.readSerializable() : null;
    }

    public static void writeNullable(Parcel dest, Parcelable value, int flags) {
        // writeParcelable records the class name, so the reader needs a class loader that can find
        // that class.
        if (writePresence(dest, value)) dest.writeParcelable(value, flags);
    }

    public static Parcelable readNullableParcelable(Parcel in, ClassLoader classLoader) {
        return readPresence(in) ? in.readParcelable(classLoader) : null;
    }

    public static void writeParcelableList(Parcel dest, List<? extends Parcelable> list, int flags) {
        if (!writePresence(dest, list)) return;
        dest.writeInt(list.size());
        for (Parcelable item : list) {
            // Each item goes through writeParcelable, so a null item is written as null and read
            // back as null, keeping the count.
            dest.writeParcelable(item, flags);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> List<T> readParcelableList(Parcel in, ClassLoader classLoader) {
        if (!readPresence(in)) return null;
        int size = in.readInt();
        // The size comes from the parcel; a list written empty reads back as an empty list,
        // distinct from a null one.
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // The cast is unchecked: an item of another class fails only where the caller uses it
            // as T.
            list.add((T) in.readParcelable(classLoader));
        }
        return list;
    }
}
