/*
 * Sends questionnaire answers as a JSON body to the questionnaire endpoint, using the HTTP method
 * the caller chose. When an id is given, it is URL-encoded and added to the path. The JSON reply
 * is read into a plain map.
 */
package com.tellalio.android.argus.client_questionnaire

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.GetClientQuestionnaireRequest
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.fasterxml.jackson.core.type.TypeReference
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.io.InputStream

/**
 * Saves questionnaire answers as JSON: POST creates the record, PUT with its id updates it. The
 * reply is handed over as it is.
 */
class UpdateClientQuestionnaireRequest(
    httpMethod: String,
    private val responseData: Map<String, Any>,
    private val id: String? = null
) : AbstractAPIRequest<HashMap<String, Any>>(httpMethod) {

    /**
     * Without an id the request goes to the base path; with one, the encoded id follows a slash.
     */
    override fun getEncodedPath(): String =
        if (id == null) GetClientQuestionnaireRequest.ENCODED_PATH
        else "${GetClientQuestionnaireRequest.ENCODED_PATH}/${formatURLEncoded("%s", id)}"

    /**
     * The shared ObjectMapper turns the answer map into the JSON body.
     */
    override fun getRequestBody(): RequestBody =
        getSharedObjectMapper().writeValueAsString(responseData).toRequestBody(APIRequest.JSON_MEDIA_TYPE)

    @Throws(APIException::class)
    override fun parseResponse(responseStream: InputStream): HashMap<String, Any> {
        try {
            // The anonymous TypeReference passes the generic map type to Jackson; read failures
            // are turned into an APIException.
            return getSharedObjectMapper().readValue(responseStream, object : TypeReference<HashMap<String, Any>>() {})
        } catch (e: IOException) {
            throw APIException(e)
        }
    }
}
