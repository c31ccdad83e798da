package com.tellalio.android.argus.coaching

import android.net.Uri

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.ApiProvider
import com.tellalio.android.argus.api.apis.CoachingChatApi
import com.tellalio.android.argus.api.model.CoachingDetail
import com.tellalio.android.argus.api.model.CoachingDetails
import com.tellalio.android.argus.api.model.UpdateCoachingStatusRequest
import com.tellalio.android.argus.api.model.User
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.UserRequest
import com.tellalio.android.argus.apiAssets.ApiAssetsService
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireService
import com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireServiceImpl
import com.tellalio.android.argus.service.LocationService
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Log

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3

import org.reactivestreams.Publisher

import java.net.URLDecoder

interface CoachingService {

    /**
     * Determines if given customer has access to premium coaching plan
     * @return `true` if given customer has premium coaching plan, `false` otherwise
     */
    fun determineHasCoachingPremium(): Single<Boolean>

    /**
     * Determines if Questionnaire step of coaching flow has been completed by the given user
     * @return `true` if Questionnaire step of coaching flow has been completed
     */
    fun determineIsQuestionnaireCompleted(): Single<Boolean>

    /**
     * Determines if Chat Button is visible or not
     * @return `true` if Chat Button is visible
     */
    fun determineIsChatButtonVisible(): Single<Boolean>

    /**
     * Get details of current user coaching status
     * @return [CoachingDetail] object holding info about user current coaching status. Wrapped in [Single]
     */
    fun getCoachingDetail(): Single<CoachingDetail>

    /**
     * Get list of [CoachingDetail] objects with info about coaching status of users
     * @return list of [CoachingDetail] objects. Wrapped in [Single]
     */
    fun getCoachingDetails(): Single<CoachingDetails>

    /**
     * Get details of given user coaching status
     * @param userId - ID of the user to get coaching details for
     * @return [CoachingDetail] object holding info about user current coaching status. Wrapped in [Single]
     */
    fun getCoachingDetail(userId: String): Single<CoachingDetail>

    /**
     * Get info about coach assigned to the current user
     */
    fun getCoach(): Single<User>
    /**
     * Update current state of coaching details for the given user
     * @param userId - ID of the user to update details for
     * @param request - [UpdateCoachingStatusRequest] instance holding the new status
     * @return [Completable] that will complete when the status is successfully updated
     */

    fun updateCoachingDetail(userId: String, request: UpdateCoachingStatusRequest): Completable

    /**
     * Builds a checkout URI from existingUri, adding the client, current user and plan parameters.
     */
    fun createCheckoutUrl(existingUri: Uri): Single<Uri>

    /**
     * Default implementation of [CoachingService] interface.
     * @constructor Creates [CoachingService] service
     * @param assetsService - Service for getting info about premium coaching plans
     * @param locationService - Service for getting the system country code
     */
    class Default
    /**
     * Defaults let callers construct the service without arguments; pass other implementations to
     * replace the assets or location lookups.
     */
    constructor(private val assetsService: ApiAssetsService = ApiAssetsService.Default(),
                private val locationService: LocationService = LocationService.Default()): CoachingService {

        companion object {
            private val LOG_TAG = "CoachingService"

            private val API_2: CoachingChatApi = ApiProvider.COACHING_CHAT_API

            private const val CLIENT_ID_PARAMETER_NAME = "clientid"
            private const val USER_ID_PARAMETER_NAME = "userid"
            private const val PLAN_ID_PARAMETER_NAME = "planid"
            private const val LINE_ITEM_NAME_PARAMETER_NAME = "lineitemname"
            private const val LINE_ITEM_PRICE_PARAMETER_NAME = "lineitemprice"

            private val EMPTY_PARAMETER_VALUE = ""
        }

        private val userRepository: UserProfileRepository = UserProfileRepositoryImpl()
        private val clientQuestionnaireService: ClientQuestionnaireService = ClientQuestionnaireServiceImpl()


        override fun determineHasCoachingPremium(): Single<Boolean> = assetsService.determineHasCoachingPremium()

        override fun determineIsQuestionnaireCompleted(): Single<Boolean> {
            return clientQuestionnaireService.getClientQuestionnaire()
                    .map {
                        it.isCompleted
                    }
        }

        override fun determineIsChatButtonVisible(): Single<Boolean> {
            // zip subscribes to all three sources, and an error from any one fails the whole
            // result.
            return Single.zip(determineIsAvailableInCountry(),
                    determineShouldShowChatBubble(),
                    determineHasCoachingPremium(),
                    Function3<Boolean, Boolean, Boolean, Boolean> { isAvailableInCountry, isFabVisible, hasPremium ->
                        return@Function3(isAvailableInCountry && isFabVisible || hasPremium)
                    })
        }

        private fun determineShouldShowChatBubble(): Single<Boolean> {
            val showChatBubble = AZB.getShowChatBubble()
            Log.d(LOG_TAG, "showChatBubble " + showChatBubble)
            return Single.just(showChatBubble)
        }

        private fun determineIsAvailableInCountry(): Single<Boolean> {
            // The system country code is read once, when this method is called, while the chat
            // country key is read again on every subscription.
            val systemCountryCode = locationService.getSystemCountryCode()

            // Single.fromPublisher needs exactly one onNext before onComplete; each branch emits
            // one value and then completes.
            return Single.fromPublisher(Publisher { s ->
                val keyChatCountryCode = AZB.getKeyChatCountryCode()
                // A null key gives null here, which never equals a non-null system country code,
                // so the result is false.
                if (keyChatCountryCode?.value == systemCountryCode) {
                    s.onNext(true)
                    s.onComplete()
                } else {
                    s.onNext(false)
                    s.onComplete()
                }
            })
        }

        override fun getCoachingDetail(): Single<CoachingDetail> = API_2.getCoachingDetail()

        override fun getCoachingDetails(): Single<CoachingDetails> = API_2.getCoachingDetails()

        override fun getCoachingDetail(userId: String): Single<CoachingDetail> = API_2.getCoachingDetail(userId)

        override fun getCoach(): Single<User> {
            return getCoachingDetail()
                .flatMap {
                    // Bridges the callback API into a Single. RxJava does not carry nulls, so a
                    // null response or exception reaches the subscriber as a NullPointerException.
                    Single.create<User> { emitter ->
                        API.getInstance().asyncCallRequest(UserRequest(it.getCoachId()), object : API.OnAPIAsyncResponse<User> {
                            override fun onAPIRequestSuccess(request: APIRequest<User>?, response: User) {
                                emitter.onSuccess(response)
                            }

                            override fun onAPIRequestFailure(request: APIRequest<User>?, exception: APIException) {
                                emitter.onError(exception)
                            }
                        })
                    }
                }
        }

        override fun updateCoachingDetail(userId: String, request: UpdateCoachingStatusRequest): Completable {
            return API_2.updateCoachingDetail(userId, request)
        }

        override fun createCheckoutUrl(existingUri: Uri): Single<Uri> {
            // The user is fetched on every subscription, so the URI always carries the current
            // user's id.
            return userRepository.getUser()
                    .map { user -> createCheckoutUrl(user, existingUri) }
        }

        // Appends the checkout parameters after any query already on existingUri.
        // appendQueryParameter encodes each value, and the two line item parameters go out with
        // empty values, as "lineitemname=&lineitemprice=".
        private fun createCheckoutUrl(user: UserProfile, existingUri: Uri): Uri {
            val planId = AZB.getPlanId()
            val uriBuilder = existingUri.buildUpon()
            uriBuilder.appendQueryParameter(CLIENT_ID_PARAMETER_NAME, "com.example.checkoutclient")
            uriBuilder.appendQueryParameter(USER_ID_PARAMETER_NAME, user.id)
            uriBuilder.appendQueryParameter(PLAN_ID_PARAMETER_NAME, planId)
            uriBuilder.appendQueryParameter(LINE_ITEM_NAME_PARAMETER_NAME, EMPTY_PARAMETER_VALUE)
            uriBuilder.appendQueryParameter(LINE_ITEM_PRICE_PARAMETER_NAME, EMPTY_PARAMETER_VALUE)
            val buildUri = uriBuilder.build()

            var uri = buildUri.toString()
            Log.d("DECODED_URI", "tostring $uri")
            // Each decode pass turns %XX escapes into characters and '+' into a space, so a value
            // encoded three times comes out plain; for example "%252520" becomes "%2520", then
            // "%20", then " ". A '%' not followed by two hex digits makes decode throw
            // IllegalArgumentException, which fails the returned Single.
            uri = URLDecoder.decode(uri, "UTF-8")
            Log.d("DECODED_URI", uri)
            uri = URLDecoder.decode(uri, "UTF-8")
            Log.d("DECODED_URI", uri)
            uri = URLDecoder.decode(uri, "UTF-8")
            Log.d("DECODED_URI", uri)

            return Uri.parse(uri)
        }
    }
}
