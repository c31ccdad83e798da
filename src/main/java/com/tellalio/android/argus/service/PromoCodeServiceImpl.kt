/*
 * Stores a promo code in private shared preferences and checks codes against the server.
 * validatePromoCode wraps the callback-based API call in an RxJava Single. A server reply becomes
 * a successful response that carries the reply text, and a request failure becomes the Single's
 * error.
 */
package com.tellalio.android.argus.service

import android.content.Context

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.PromoCodeRequest
import com.tellalio.android.argus.utils.Log

import io.reactivex.Single
import io.reactivex.SingleEmitter

class PromoCodeServiceImpl : PromoCodeService {


    companion object {
        const val RESPONSE_ALREADY_USED = "ALREADY_USED"
        const val RESPONSE_OUT_OF_USES = "OUT_OF_USES"
        const val RESPONSE_EXPIRED = "EXPIRED"
        const val RESPONSE_INVALID = "INVALID_CODE"
        /**
         * PREF names the preferences file and PROMO_CODE names the key, and both the cache writer
         * and the reader use these names.
         */
        const val PREF = "GB_Preferences"
        const val PROMO_CODE = "PROMO_CODE"
    }

    /**
     * apply() commits the change in memory at once and writes it to disk in the background.
     */
    override fun cachePromoCode(promoCode: String, context: Context) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
                .edit().putString(PROMO_CODE, promoCode).apply()
    }

    override fun getCachedPromoCode(context: Context): String? {
        val prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        // An empty stored string counts as absent, so caching "" makes the reader return null.
        if (prefs.contains(PROMO_CODE) && prefs.getString(PROMO_CODE, "")!!.length > 0) {
            return prefs.getString(PROMO_CODE, "")
        } else {
            return null
        }
    }

    override fun validatePromoCode(promoCode: String, lat: Double, lon: Double, override: Boolean): Single<PromoCodeServiceResponse> {

        // Single.create defers the work, so the request runs only on subscription, and each
        // subscription sends a new request.
        return Single.create { emitter: SingleEmitter<PromoCodeServiceResponse> ->
            val apiInstance: API = API.getInstance()
            apiInstance.asyncCallRequest(PromoCodeRequest(promoCode, lat, lon, override),
                    object : API.OnAPIAsyncResponse<String> {
                        override fun onAPIRequestSuccess(request: APIRequest<String>?, response: String?) {
                            try {
                                // success is always true on this path, and reason holds the raw
                                // server reply.
                                emitter.onSuccess(PromoCodeServiceResponse(true, response))
                            } catch (e: Exception) {
                                Log.e("LOG_TAG", "Exception while getting resposne ", e)
                                emitter.onError(e)
                            }
                        }

                        override fun onAPIRequestFailure(request: APIRequest<String>?, e: APIException?) {
                            Log.i("LOG_TAG", "Exception while onAPIRequestFailure ", e)
                            emitter.onError(e!!)
                        }

                    })
        }
    }
}
