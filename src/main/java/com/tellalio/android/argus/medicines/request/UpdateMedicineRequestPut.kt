/*
 * Sends an updated Medicine with a PUT whose body is the medicine as JSON, and returns the
 * Medicine the server sends back. Both the body and the reply go through the shared ObjectMapper,
 * so they use the same mapping settings.
 */
package com.tellalio.android.argus.medicines.request

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.medicines.model.Medicine
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import java.io.InputStream
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UpdateMedicineRequestPut(internal var medicine: Medicine) : AbstractAPIRequest<Medicine>("PUT") {

    override fun getEncodedPath(): String {
        return "your_path"
    }

    override fun getRequestBody(): RequestBody {
        // The medicine is turned into a tree first and then written out as a string, which is sent
        // with the JSON media type.
        val json = getSharedObjectMapper().valueToTree<JsonNode>(medicine)
        val requestObject = getSharedObjectMapper().writeValueAsString(json)
        return requestObject!!.toRequestBody(APIRequest.JSON_MEDIA_TYPE)
    }

    @Throws(APIException::class)
    override fun parseResponse(response: InputStream): Medicine {
        try {
            val mapper = getSharedObjectMapper()
            val root = mapper.readTree(response)
            ensureNotErrorOrThrowException(root)
            return mapper.treeToValue(root, Medicine::class.java)
        } catch (e: IOException) {
            throw APIException(e)
        }

    }
}
