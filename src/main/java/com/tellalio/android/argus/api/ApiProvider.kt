/*
 * Exposes one Retrofit service per backend area, all built from the shared RetrofitProvider
 * instance. Each service is created lazily on first access and then reused, so an unused area
 * never builds its proxy and every caller shares one instance.
 */
package com.tellalio.android.argus.api

import com.tellalio.android.argus.api.apis.AppSettingsApi
import com.tellalio.android.argus.api.apis.AssetsApi
import com.tellalio.android.argus.api.apis.AuthenticationApi
import com.tellalio.android.argus.api.apis.ClientQuestionnaireApi
import com.tellalio.android.argus.api.apis.CoachingChatApi
import com.tellalio.android.argus.api.apis.EventsApi
import com.tellalio.android.argus.api.apis.FoodLensApi
import com.tellalio.android.argus.api.apis.PremiumApi
import com.tellalio.android.argus.api.apis.RemoteDevicesApi
import com.tellalio.android.argus.education.api.EduLibApi

import retrofit2.Retrofit

/**
 * Provider for API clients and services.
 */
object ApiProvider {

    /**
     * Every service below takes its base URL, HTTP client and converters from this instance, so
     * changing it changes all of them.
     */
    val retrofit: Retrofit = RetrofitProvider.RETROFIT

    /**
     * by lazy initialises with synchronisation by default, so concurrent first accesses still
     * create just one service.
     */
    val CLIENT_QUESTIONNAIRE_API: ClientQuestionnaireApi by lazy {
        retrofit.create(ClientQuestionnaireApi::class.java)
    }

    val ASSETS_API: AssetsApi by lazy {
        retrofit.create(AssetsApi::class.java)
    }

    val AUTH_API: AuthenticationApi by lazy {
        retrofit.create(AuthenticationApi::class.java)
    }

    val COACHING_CHAT_API: CoachingChatApi by lazy {
        retrofit.create(CoachingChatApi::class.java)
    }

    val REMOTE_DEVICES_API: RemoteDevicesApi by lazy {
        retrofit.create(RemoteDevicesApi::class.java)
    }

    val BLOG_API: BlogApi by lazy {
        retrofit.create(BlogApi::class.java)
    }

    val EVENTS_API: EventsApi by lazy {
        retrofit.create(EventsApi::class.java)
    }

    val APP_SETTINGS_API: AppSettingsApi by lazy {
        retrofit.create(AppSettingsApi::class.java)
    }

    val PREMIUM_API: PremiumApi by lazy {
        retrofit.create(PremiumApi::class.java)
    }

    val FOOD_LENS_API: FoodLensApi by lazy {
        retrofit.create(FoodLensApi::class.java)
    }

    val EDUCATION_LIBRARY_API: EduLibApi by lazy {
        retrofit.create(EduLibApi::class.java)
    }

}
