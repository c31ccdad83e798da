package com.tellalio.android.argus.client_questionnaire;

import com.tellalio.android.argus.api.model.ClientQuestionnaireModel;
import com.tellalio.android.argus.api.model.HealthRecordsClientQuestionnaire;
import com.tellalio.android.argus.api.model.UserProfile;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/** The coaching questionnaire and the user's saved answers (health records). */
public interface ClientQuestionnaireService {

    /** Saves the answers: a new record for a user without one, else an update of it. */
    Single<ClientQuestionnaireServiceResponse> postPutClientQuestionnaire(UserProfile userprofile, Map<String, Object> responseData);

    Single<List<HealthRecordsClientQuestionnaire>> getHealthRecordsClientQuestionnaires();

    /** The questionnaire to answer. */
    Single<ClientQuestionnaireModel> getClientQuestionnaire();
}
