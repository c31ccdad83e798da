package com.tellalio.android.argus.api.apis;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;

/**
 * Premium status of the signed-in user.
 */
public interface PremiumApi {

    /** The status as JSON: premium, expirationDate, joiningDate, assets. */
    @GET("v2/premium")
    Single<ResponseBody> getPremiumStatus();
}
