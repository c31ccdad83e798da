/*
 * Fetches custom exercises from the remote API for the current session and exposes the single
 * response as an Observable. Nothing is sent until the Observable is subscribed; the request then
 * runs asynchronously. A listener turns the API's success into one emission followed by
 * completion, and its failure into the stream's error.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.authentication.SessionProvider
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.api.CustomExercisesRequest
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercises
import com.softwarehut.shrepository.domain.storage.WebReactiveStorage
import io.reactivex.Observable

class CustomExercisesNetworkStorage(
    private val api: API = API.getInstance(),
    private val sessionProvider: SessionProvider = SessionProvider()
) : WebReactiveStorage<CustomExercises> {

    companion object {
        const val INFITINTE_ITEMS = -1
    }

    override fun readStream(id: String): Observable<CustomExercises>
            = Observable.fromPublisher { emitter ->
                val requestListener =
                    object : API.OnAPIAsyncResponse<CustomExercises> {

                        override fun onAPIRequestFailure(
                            request: APIRequest<CustomExercises>?,
                            exception: APIException?
                        ) {
                            // The API's exception is forwarded as the stream error, so no item is
                            // emitted on failure.
                            emitter.onError(exception!!)
                        }

                        override fun onAPIRequestSuccess(
                            request: APIRequest<CustomExercises>?,
                            response: CustomExercises?
                        ) {

                            // A null response is replaced with an empty CustomExercises, so a
                            // successful call always emits exactly one item.
                            emitter.onNext(response ?: CustomExercises())
                            emitter.onComplete()
                        }
                    }

                // The session is provided anew on each subscription because this call sits inside
                // the publisher lambda.
                api.asyncCallRequest(
                    CustomExercisesRequest(sessionProvider.provide()),
                    requestListener
                )
            }

}
