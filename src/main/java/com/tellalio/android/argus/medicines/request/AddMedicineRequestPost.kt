/*
 * Builds a POST that sends one Medicine to the server as a JSON string in the form parameter
 * "json", and reads the server's reply back into a Medicine. The base request class calls
 * getEncodedPath, getHttpParameters and parseResponse. When parsing, the reply tree is checked for
 * an error before it is mapped, and an IOException becomes an APIException.
 */
package com.tellalio.android.argus.medicines.request

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.utils.Log
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream

class AddMedicineRequestPost(var mMedicine: Medicine) : AbstractAPIRequest<Medicine>("POST") {

    override fun getEncodedPath(): String {
        return "your_path"
    }

    override fun getHttpParameters(): Map<String, String> {
        val params = HashMap<String, String>()
        var gson: String?
        try {
            // A new ObjectMapper is used here rather than the shared one, so any settings on the
            // shared mapper do not shape this JSON.
            gson = ObjectMapper().writeValueAsString(mMedicine)
        } catch (e: JsonProcessingException) {
            Log.e("LOG_TAG", "Exception in POST REQUEST", e)
            throw IllegalStateException("Could not serialize medicine", e)
        }

        // If serialization fails, the error is logged and thrown, so the request does not go out.
        params["json"] = gson ?: "{}"
        return params
    }

    @Throws(APIException::class)
    override fun parseResponse(response: InputStream): Medicine {
        try {
            val mapper = AbstractAPIRequest.getSharedObjectMapper()
            val root = mapper.readTree(response)
            AbstractAPIRequest.ensureNotErrorOrThrowException(root)
            return mapper.treeToValue(root, Medicine::class.java)!!
        } catch (e: IOException) {
            throw APIException(e)
        }

    }
}
