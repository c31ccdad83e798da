/*
 * Builds a DELETE for one medicine, identified by the id placed in the request path. The JSON
 * reply is checked for an error and then mapped to a Medicine, and read failures surface as
 * APIException.
 */
package com.tellalio.android.argus.medicines.request

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.medicines.model.Medicine
import java.io.IOException
import java.io.InputStream

class DeleteMedicineRequestPost(private val medicineId: String) : AbstractAPIRequest<Medicine>("DELETE") {

    override fun getEncodedPath(): String {
        // The id fills the %s of ENCODED_PATH_FORMAT_FOR_USER, so id "42" gives "your_path/42".
        return formatURLEncoded(ENCODED_PATH_FORMAT_FOR_USER, medicineId)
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

    companion object {
        private const val ENCODED_PATH_FORMAT_FOR_USER = "your_path/%s"
    }
}
