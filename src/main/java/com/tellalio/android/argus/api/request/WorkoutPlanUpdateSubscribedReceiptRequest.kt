/*
 * Posts a caller-built JSON string unchanged to the fixed path "v2/assets" and maps the reply to
 * WorkoutPlanUpdateSubscribedReceiptModel.
 */
package com.tellalio.android.argus.api.request

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.WorkoutPlanUpdateSubscribedReceiptModel
import java.io.IOException
import java.io.InputStream

class WorkoutPlanUpdateSubscribedReceiptRequest  (private val json: String): AbstractAPIRequest<WorkoutPlanUpdateSubscribedReceiptModel?>("POST") {
    override fun getEncodedPath(): String {
        return  "v2/assets"
    }

    override fun getHttpParameters(): Map<String?, String?>? {
        val map: MutableMap<String?, String?> = HashMap()
        // The string is neither parsed nor validated here, so it must already be the JSON body the
        // server expects.
        map["json"] = json
        return map
    }

    @Throws(APIException::class)
    override fun parseResponse(response: InputStream): WorkoutPlanUpdateSubscribedReceiptModel {
        try {
            val objectMapper = getSharedObjectMapper();
            val jsonNode = objectMapper.readTree(response)
            // An error payload throws here, before binding. Read and binding failures are both
            // IOExceptions and are wrapped in APIException.
            ensureNotErrorOrThrowException(jsonNode);
            return  objectMapper.treeToValue(jsonNode, WorkoutPlanUpdateSubscribedReceiptModel::class.java);
        } catch (e: IOException) {
            throw APIException(e);
        }
    }



}
