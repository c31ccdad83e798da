/*
 * Retrofit interface with one GET of v2/client_questionnaire; its Single emits the parsed
 * questionnaire once, or fails.
 */
package com.tellalio.android.argus.api.apis;

import com.tellalio.android.argus.api.model.ClientQuestionnaireModel;

import io.reactivex.Single;
import retrofit2.http.GET;

/**
 * The client (health) questionnaire.
 */
public interface ClientQuestionnaireApi {

    @GET("v2/client_questionnaire")
    Single<ClientQuestionnaireModel> getClientQuestionnaire();
}
