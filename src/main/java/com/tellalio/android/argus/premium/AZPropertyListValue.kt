/*
 * Turns loosely typed values into Kotlin types: strings, numbers, booleans, and lists read through
 * their first element. The reified helpers fromPropertyListValue and toType choose a convertTo
 * function by the requested class. Each convertTo function returns null when the input's type is
 * not handled or a string does not parse. convertToMap and convertToList only cast the container
 * and do not check element types.
 */
package com.tellalio.android.argus.premium

import android.provider.ContactsContract

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns the singleton when T is an object declaration; otherwise it calls T's no-argument
 * constructor, which throws if T has none.
 */
inline fun <reified T : AZPropertyListValueConvertable> Any.toConvertible(): T =
    T::class.objectInstance ?: T::class.java.getDeclaredConstructor().newInstance()

inline fun <reified T> fromPropertyListValue(propertyListValue: Any?): T? {
    return when (T::class) {
        Int::class -> propertyListValue.convertToInt() as? T
        UInt::class -> propertyListValue.convertToUInt() as? T
        Double::class -> propertyListValue.convertToDouble() as? T
        Float::class -> propertyListValue.convertToFloat() as? T
        String::class -> propertyListValue?.toString() as? T
        Boolean::class -> propertyListValue.convertToBool() as? T
        java.util.Date::class -> propertyListValue.convertToDate() as? T
        ContactsContract.Data::class -> propertyListValue as? T
        else -> null
    }
}

fun Any?.convertToInt(): Int? = when (this) {
    is String -> toIntOrNull()
    is Number -> toInt()
    is Boolean -> if (this) 1 else 0
    is List<*> -> firstOrNull()?.convertToInt()
    else -> null
}

/**
 * Strings parse as ULong and keep only the low 32 bits, so "4294967296" gives 0u and "-1" gives
 * null. Negative Ints wrap: -1 gives 4294967295u.
 */
fun Any?.convertToUInt(): UInt? = when (this) {
    is String -> toULongOrNull()?.toUInt()
    is Int -> toUInt()
    is Long -> toUInt()
    is Short -> toUInt()
    is Byte -> toUInt()
    is Double -> toUInt()
    is Float -> toUInt()
    is Boolean -> if (this) 1u else 0u
    is List<*> -> firstOrNull()?.convertToUInt()
    else -> null
}

fun Any?.convertToDouble(): Double? = when (this) {
    is String -> toDoubleOrNull()
    is Number -> toDouble()
    is Boolean -> if (this) 1.0 else 0.0
    is List<*> -> firstOrNull()?.convertToDouble()
    else -> null
}

fun Any?.convertToFloat(): Float? = convertToDouble()?.toFloat()

/**
 * Any string other than 1, yes or true, ignoring case, gives false, not null. Numbers are
 * truncated to Int first, so 0.5 gives false.
 */
fun Any?.convertToBool(): Boolean? = when (this) {
    is String -> equals("1", ignoreCase = true) || equals("yes", ignoreCase = true) || equals("true", ignoreCase = true)
    is Boolean -> this
    is Number -> toInt() != 0
    is List<*> -> firstOrNull()?.convertToBool()
    else -> null
}

fun Any?.convertToDate(): Date? {
    // A string that does not match the pattern makes parse throw ParseException instead of
    // producing null. Numbers are taken as epoch milliseconds.
    val time = when (this) {
        is String -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(
            this
        )?.time
        is Number -> toLong()
        is Boolean -> if (this) 1L else 0L
        is List<*> -> firstOrNull()?.convertToDate()?.time
        else -> null
    }
    return time?.let { Date(it) }
}

inline fun <reified T> Any?.toType(): T? = when (T::class) {
    Int::class -> convertToInt() as? T
    UInt::class -> convertToUInt() as? T
    Double::class -> convertToDouble() as? T
    Float::class -> convertToFloat() as? T
    Boolean::class -> convertToBool() as? T
    // A null receiver becomes the string "null" here, while fromPropertyListValue keeps it null.
    String::class -> toString() as? T
    java.util.Date::class -> convertToDate() as? T
    else -> null
}

fun <K, V> Any?.convertToMap(): Map<K, V>? = when (this) {
    is Map<*, *> -> this as? Map<K, V>
    else -> null
}

fun <T> Any?.convertToList(): List<T>? = when (this) {
    is List<*> -> this as? List<T>
    else -> null
}
