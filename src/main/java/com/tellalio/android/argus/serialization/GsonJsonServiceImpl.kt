/*
 * Converts objects to and from JSON with Gson. Each method builds its own default Gson instance,
 * so no configuration or state is shared between calls.
 */
package com.tellalio.android.argus.serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

public class GsonJsonServiceImpl : JsonService {

    override fun <T> fromJson(json: String, type: Class<T>): T {
        val gson: Gson = GsonBuilder().create()
        return gson.fromJson(json, type)
    }

    override fun toJson(obj: Any): String {
        val gson: Gson = GsonBuilder().create()
        return gson.toJson(obj)
    }

    fun toJsonObject(obj: Any): JsonObject {
        val gson: Gson = GsonBuilder().create()
        // asJsonObject throws if the object serializes to something other than a JSON object, such
        // as a list or a primitive.
        return gson.toJsonTree(obj).asJsonObject
    }

    /**
     * The TypeToken carries the full List<T> type, so Gson can build elements of T and not its
     * default map types.
     */
    fun <T> listFromJson(json: String, type: TypeToken<List<T>>): List<T> {
        return Gson().fromJson(json, type.type)
    }


}
