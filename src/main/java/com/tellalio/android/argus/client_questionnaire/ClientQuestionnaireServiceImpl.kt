/*
 * Implements the client questionnaire service with RxJava Singles that wrap callback-based API
 * requests. postPutClientQuestionnaire creates the record with POST when the user profile holds no
 * questionnaire id, and otherwise updates it with PUT. In both cases it stores the id the server
 * returns into the profile and the cached profile repository before emitting a
 * ClientQuestionnaireServiceResponse. getHealthRecordsClientQuestionnaires fetches the list and
 * maps each data entry to a HealthRecordsClientQuestionnaire. getClientQuestionnaire delegates to
 * the ClientQuestionnaireApi held in the companion. Failures are logged under the sign-in log tag
 * and passed to the emitter.
 */
package com.tellalio.android.argus.client_questionnaire

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.ApiProvider
import com.tellalio.android.argus.api.apis.ClientQuestionnaireApi
import com.tellalio.android.argus.api.model.ClientQuestionnaireModel
import com.tellalio.android.argus.api.model.GetClientQuestionnaireRequest
import com.tellalio.android.argus.api.model.HealthRecordsClientQuestionnaire
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.authentication.SignInHandler
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.utils.Log
import io.reactivex.Single

class ClientQuestionnaireServiceImpl : ClientQuestionnaireService{
    override fun postPutClientQuestionnaire(userprofile: UserProfile, responseData: MutableMap<String, Any>): Single<ClientQuestionnaireServiceResponse> {
        return Single.create { emitter ->
            if (userprofile.chatCoachQuestionnaireId == null) {
                com.tellalio.android.argus.api.API.getInstance().asyncCallRequest(UpdateClientQuestionnaireRequest("POST", responseData), object: API.OnAPIAsyncResponse<HashMap<String, Any>>{
                    override fun onAPIRequestSuccess(request: APIRequest<HashMap<String, Any>>, response: HashMap<String, Any>) {
                        //save id to the cached profile
                        try {
                            // Keeping the server-assigned id means the next submission from this
                            // profile takes the PUT branch.
                            userprofile.chatCoachQuestionnaireId = response["id"].toString()
                            TestProfileRepositoryImpl.updateUser(userprofile)
                            emitter.onSuccess(ClientQuestionnaireServiceResponse(true, "Data Saved"))
                        } catch (e:Exception) {
                            Log.e(SignInHandler.LOG_TAG, "Exception while updating success response of Client Questionnaire ", e)
                        }
                    }

                    override fun onAPIRequestFailure(request: APIRequest<HashMap<String, Any>>, exception: APIException) {
                        Log.e(SignInHandler.LOG_TAG, "Exception in failure response while updating data of Client Questionnaire ", exception)
                        emitter.onError(exception)
                    }

                })
            } else {
                com.tellalio.android.argus.api.API.getInstance().asyncCallRequest(UpdateClientQuestionnaireRequest("PUT", responseData, userprofile.chatCoachQuestionnaireId), object : API.OnAPIAsyncResponse<HashMap<String, Any>> {
                    override fun onAPIRequestSuccess(request: APIRequest<HashMap<String, Any>>, response: HashMap<String, Any>) {
                        try {
                            // A request that reached the success callback can still carry an
                            // "error" key; it is reported as a result with success false rather
                            // than as a Rx error.
                            if (response.containsKey("error")) {
                                emitter.onSuccess(ClientQuestionnaireServiceResponse(false, "Error"))
                            } else {
                                // The PUT response wraps its records in a "data" list, and only
                                // the first record's id is kept; an empty list throws, which the
                                // catch below emits as an error.
                                val arrayResponse: ArrayList<HashMap<String, Any>> = response["data"] as ArrayList<HashMap<String, Any>>
                                userprofile.chatCoachQuestionnaireId = arrayResponse[0]["id"].toString()
                                TestProfileRepositoryImpl.updateUser(userprofile)
                                emitter.onSuccess(ClientQuestionnaireServiceResponse(true, "Data Updated"))
                            }
                        } catch (e: Exception) {
                            Log.e(SignInHandler.LOG_TAG, "Exception while making put request to Client Questionnaire ", e)
                            emitter.onError(e)
                        }
                    }

                    override fun onAPIRequestFailure(request: APIRequest<HashMap<String, Any>>, exception: APIException) {
                        Log.e(SignInHandler.LOG_TAG, "Exception in failure response while making put request to Client Questionnaire ", exception)
                        emitter.onError(exception)
                    }

                })
            }
        }
    }

    override fun getHealthRecordsClientQuestionnaires(): Single<List<HealthRecordsClientQuestionnaire>> {
        return Single.create { emitter ->
            com.tellalio.android.argus.api.API.getInstance().asyncCallRequest(GetClientQuestionnaireRequest("GET"), object : API.OnAPIAsyncResponse<HashMap<String, Any>>{
                override fun onAPIRequestSuccess(request: APIRequest<HashMap<String, Any>>, response: HashMap<String, Any>) {
                    try {
                        // Here an "error" key fails the Single, using the error value's text as
                        // the exception message.
                        if (!response.containsKey("error")) {
                            val dataArray = response["data"] as ArrayList<HashMap<String,Any>>
                            // Entries are mapped in server order; an empty data list yields an
                            // empty list rather than an error.
                            emitter.onSuccess(dataArray.map {
                                HealthRecordsClientQuestionnaire(it)
                            })
                        } else {
                            emitter.onError(Exception(response["error"].toString()))
                        }
                    } catch (e: Exception) {
                        Log.e(SignInHandler.LOG_TAG, "Exception while fetching success response of Client Questionnaire ", e)
                        emitter.onError(e)
                    }
                }

                override fun onAPIRequestFailure(request: APIRequest<HashMap<String, Any>>, exception: APIException) {
                    Log.e(SignInHandler.LOG_TAG, "Exception in failure response of Client Questionnaire ", exception)
                    emitter.onError(exception)
                }

            })
        }
    }

    /**
     * Inside this class, API resolves to the companion's ClientQuestionnaireApi, not the imported
     * API class, which is why the calls above spell out the full package to reach getInstance.
     */
    override fun getClientQuestionnaire(): Single<ClientQuestionnaireModel> = API.clientQuestionnaire


    companion object {
        val API: ClientQuestionnaireApi = ApiProvider.CLIENT_QUESTIONNAIRE_API
    }
}
