/*
 * Builds a POST request under the default session, whose response is mapped to a
 * UserCurriculumModel. It overrides three hooks of MappedResponseRequest: the form parameters, the
 * encoded path and the response class. The start date goes out as a single "json" parameter.
 */
package com.tellalio.android.argus.diabetesCalendar.api

import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.diabetesCalendar.model.UserCurriculumModel
import com.tellalio.android.argus.utils.Log
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.Date

class CreateUserCurriculumRequest(userId: String, startdate: Date, type: String) :
    MappedResponseRequest<UserCurriculumModel>(
        "POST",
        SessionController.getDefaultSession()
    ) {
    var userId: String
    var startdate: Date
    var type: String


    init {
        this.userId = userId
        this.startdate = startdate
        this.type = type
    }

    override fun getHttpParameters(): Map<String?, String?> {
        val params: MutableMap<String?, String?> = HashMap()
        val data: MutableMap<String?, Any?> = HashMap()
        // Date.time is milliseconds since the epoch. For example, a Date one second after the
        // epoch gives 1000, so the parameter reads {"start_timestamp":1000}.
        data["start_timestamp"] = startdate.time
        val mapper = ObjectMapper()
        try {
            val json = mapper.writeValueAsString(data)
            params["json"] = json
        } catch (e: JsonProcessingException) {
            Log.e("EditExerciseRequest", "Failed to prepare json", e)
        }
        return params
    }

    override fun getEncodedPath(): String? {
        val builder = java.lang.String.format("appsupport/bundle/1.0.0/activities2.json", type, userId)
        // The path is passed through formatURLEncoded before the request uses it.
        return AbstractAPIRequest.formatURLEncoded(builder)
    }

    override fun getResponseType(): Class<UserCurriculumModel> {
        return UserCurriculumModel::class.java
    }
}
