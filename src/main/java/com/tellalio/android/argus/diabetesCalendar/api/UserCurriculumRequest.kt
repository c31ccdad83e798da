/*
 * Builds a GET request that fetches a UserCurriculumModel. It uses the same encoded path as the
 * POST request that creates it. The session is passed to the base class and may be null.
 */
package com.tellalio.android.argus.diabetesCalendar.api

import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.diabetesCalendar.model.UserCurriculumModel

class UserCurriculumRequest(session: Session?, type: String, userId: String) :
    MappedResponseRequest<UserCurriculumModel>("GET", session) {
    /**
     * This field keeps its own reference to the constructor's session, alongside the one handed to
     * MappedResponseRequest.
     */
    var session: Session? = null
    var type: String
    var userId: String

    init {
        this.session = session
        this.type = type
        this.userId = userId
    }

    override fun getEncodedPath(): String? {
        val builder = String.format("appsupport/bundle/1.0.0/activities2.json", type, userId)
        return AbstractAPIRequest.formatURLEncoded(builder)
    }

    override fun getResponseType(): Class<UserCurriculumModel> {
        return UserCurriculumModel::class.java
    }
}
