package com.tellalio.android.argus.api.model

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.fasterxml.jackson.core.type.TypeReference
import java.io.IOException
import java.io.InputStream

/**
 * Loads the user's saved client questionnaires. The reply is handed over as it is, so the caller
 * sees an "error" entry itself; "data" holds the questionnaires.
 */
class GetClientQuestionnaireRequest(httpMethod: String) : AbstractAPIRequest<HashMap<String, Any>>(httpMethod) {

    override fun getEncodedPath(): String = ENCODED_PATH

    @Throws(APIException::class)
    override fun parseResponse(responseStream: InputStream): HashMap<String, Any> {
        try {
            return getSharedObjectMapper().readValue(responseStream, object : TypeReference<HashMap<String, Any>>() {})
        } catch (e: IOException) {
            throw APIException(e)
        }
    }

    companion object {
        const val ENCODED_PATH = "v2/data/client_questionnaire"
    }
}
