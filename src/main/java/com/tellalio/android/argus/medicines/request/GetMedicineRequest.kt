/*
 * Fetches the medicine list with a GET and maps the reply to a MedicineListModel once the check on
 * the parsed tree has passed.
 */
package com.tellalio.android.argus.medicines.request

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.medicines.model.MedicineListModel
import java.io.IOException
import java.io.InputStream

class GetMedicineRequest : AbstractAPIRequest<MedicineListModel>("GET") {

    override fun getEncodedPath(): String {
        return "your_path"
    }

    @Throws(APIException::class)
    override fun parseResponse(response: InputStream): MedicineListModel {
        try {
            val mapper = AbstractAPIRequest.getSharedObjectMapper()
            val root = mapper.readTree(response)
            // The reply tree is checked here before treeToValue runs, and an IOException from
            // reading or mapping becomes an APIException.
            AbstractAPIRequest.ensureNotErrorOrThrowException(root)
            return mapper.treeToValue(root, MedicineListModel::class.java)!!
        } catch (e: IOException) {
            throw APIException(e)
        }

    }
}
