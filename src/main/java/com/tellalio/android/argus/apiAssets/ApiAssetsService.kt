/*
 * Provides a reactive service that fetches the asset list and reports whether coaching premium is
 * present. Its Default implementation reads assets through one AssetsApi held in its companion
 * object, so every instance shares that API reference.
 */
package com.tellalio.android.argus.apiAssets

import com.tellalio.android.argus.api.ApiProvider
import com.tellalio.android.argus.api.apis.AssetsApi
import com.tellalio.android.argus.api.model.ApiAssetListModel
import com.tellalio.android.argus.api.model.isLoggedIn
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.logOnError

import io.reactivex.Single

interface ApiAssetsService {
    fun requestAssets(): Single<ApiAssetListModel>
    fun determineHasCoachingPremium(): Single<Boolean>

    /**
     * The repository defaults to a new UserProfileRepositoryImpl when the caller passes none.
     */
    class Default(private val userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()) : ApiAssetsService {
        // Each call returns the API's coachingPremiumAsset Single as it is, with no caching or
        // mapping.
        override fun requestAssets(): Single<ApiAssetListModel> =
                api.coachingPremiumAsset

        override fun determineHasCoachingPremium(): Single<Boolean> {
            Log.d(LOG_TAG, "determineHasCoachingPremium")


            // The subscription is disposed right away; the result comes from the assets request below.
            userProfileRepository
                    .getUser()
                    .ioSingle()
                    .subscribe({
                        if (isLoggedIn(it)) {
                            Log.d(LOG_TAG, it.email + "logged user")

                            requestAssets()
                                    .map { assets ->
                                        assets.containsCoachingPremium()
                                        Single.just(true)
                                    }

                        } else {
                            Single.just(false)
                        }
                    }, logOnError
                    )
                    .dispose()


            // The returned Single is built from a fresh requestAssets call, and its value is
            // whatever containsCoachingPremium reports for the fetched asset list.
            return requestAssets()
                    .map({ it.containsCoachingPremium() })
        }

        companion object {
            private val LOG_TAG = "ApiAssetsService"

            /**
             * Kept in the companion so all Default instances use the same AssetsApi from
             * ApiProvider.
             */
            val api: AssetsApi = ApiProvider.ASSETS_API
        }
    }
}
