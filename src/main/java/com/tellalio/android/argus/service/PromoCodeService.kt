package com.tellalio.android.argus.service

import android.content.Context
import io.reactivex.Single

/**
 * Keeps a promo code entered before sign-in and checks codes with the server.
 */
interface PromoCodeService {
    fun cachePromoCode(promoCode: String, context: Context)

    /** The cached code, or null when none is stored. */
    fun getCachedPromoCode(context: Context): String?

    fun validatePromoCode(promoCode: String, lat: Double, lon: Double, override: Boolean): Single<PromoCodeServiceResponse>
}
