/*
 * Converts objects to and from JSON with Jackson. Each method creates a new default ObjectMapper,
 * so every call uses default settings and shares no state.
 */
package com.tellalio.android.argus.serialization

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import com.fasterxml.jackson.databind.node.ArrayNode

import java.io.IOException

class JacksonJsonServiceImpl : JsonService {
    override fun <T> fromJson(json: String, type: Class<T>): T {
        return ObjectMapper().readValue(json, type)
    }

    override fun toJson(obj: Any): String {
        return ObjectMapper().writeValueAsString(obj)
    }

    fun fromJsonToDoubleList(arrayNode: ArrayNode): List<Double> {
        // The anonymous TypeReference subclass keeps the List<Double> element type at runtime, so
        // each array element is read as a Double.
        val doubleListReader: ObjectReader = ObjectMapper().reader(object : TypeReference<List<Double>>() {})
        var list: List<Double> = emptyList()

        try {
            list = doubleListReader.readValue(arrayNode)
        } catch (e: IOException) {
            // A read failure becomes an unchecked IllegalArgumentException, with the original
            // IOException kept as its cause.
            throw IllegalArgumentException("Array node cannot be read as a list of doubles", e)
        }
        return list

    }

    @Throws(IOException::class)
    fun <T> listFromJson(json: String, type: TypeReference<List<T>>): List<T> {
        return ObjectMapper().readValue(json, type)
    }

}
