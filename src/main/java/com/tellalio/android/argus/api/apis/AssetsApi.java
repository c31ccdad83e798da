package com.tellalio.android.argus.api.apis;

import com.tellalio.android.argus.api.model.ApiAssetListModel;

import io.reactivex.Single;
import retrofit2.http.GET;

/**
 * The user's purchased assets.
 */
public interface AssetsApi {

    /** The assets that may include the coaching premium subscription. */
    @GET("v2/assets?type=coaching")
    Single<ApiAssetListModel> getCoachingPremiumAsset();
}
