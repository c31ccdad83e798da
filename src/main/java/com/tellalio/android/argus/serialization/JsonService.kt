package com.tellalio.android.argus.serialization

/**
 * Converts objects to and from JSON text.
 */
interface JsonService {

    fun <T> fromJson(json: String, type: Class<T>): T

    fun toJson(obj: Any): String
}
