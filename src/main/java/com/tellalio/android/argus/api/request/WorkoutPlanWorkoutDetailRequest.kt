/*
 * Fetches workout detail with GET from a caller-supplied path, used as the encoded path as given,
 * and maps the JSON reply to WorkoutPlanDownloadNextWorkoutDetailModel.
 */
package com.tellalio.android.argus.api.request

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.WorkoutPlanDownloadNextWorkoutDetailModel
import java.io.IOException
import java.io.InputStream

class WorkoutPlanWorkoutDetailRequest(private val path: String) : AbstractAPIRequest<WorkoutPlanDownloadNextWorkoutDetailModel?>("GET") {
    override fun getEncodedPath(): String? {
        return path
    }

    @Throws(APIException::class)
    override fun parseResponse(response: InputStream): WorkoutPlanDownloadNextWorkoutDetailModel {
        return try {
            val sharedObjectMapper = getSharedObjectMapper()
            val model: WorkoutPlanDownloadNextWorkoutDetailModel
            val jsonNode = sharedObjectMapper.readTree(response)
            // Error responses are rejected before binding, so treeToValue only sees non-error
            // payloads. An IOException from reading or binding is wrapped in APIException.
            ensureNotErrorOrThrowException(jsonNode)
            model = sharedObjectMapper.treeToValue(jsonNode, WorkoutPlanDownloadNextWorkoutDetailModel::class.java)
            model
        } catch (e: IOException) {
            throw APIException(e)
        }
    }
}
