package com.tellalio.android.argus.api.request;

/**
 * Redeems a promo code saved before sign-in for the now signed-in user, without a location
 * (POST v2/assets/promocode/{code}); answers the server's status text.
 */
public class PromoCodePostRequest extends PromoCodeRequest {

    public PromoCodePostRequest(String promoCode) {
        super(promoCode, 0.0, 0.0);
    }
}
