/*
 * Result of a promo code check: success flag and optional server text.
 */
package com.tellalio.android.argus.service

data class PromoCodeServiceResponse(val success: Boolean, val reason: String?)
