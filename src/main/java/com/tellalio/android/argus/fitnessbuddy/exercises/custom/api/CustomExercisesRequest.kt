/*
 * Sends a GET to the custom exercises path with the given session and maps the reply onto
 * CustomExercises, the type getResponseType names.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.api

import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.exercises.BuildConfig
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercises

/** Lists the session user's custom exercises. */
class CustomExercisesRequest(session: Session?) : MappedResponseRequest<CustomExercises>("GET", session) {

    override fun getEncodedPath(): String = BuildConfig.API_CUSTOM_EXERCISES

    override fun getResponseType(): Class<CustomExercises> = CustomExercises::class.java
}
