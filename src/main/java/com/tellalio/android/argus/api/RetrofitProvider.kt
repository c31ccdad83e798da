/*
 * Holds two lazily created Retrofit instances that share one setup: an OkHttp builder from API's
 * instance with BodyErrorInterceptor added, RxJava2 call adaptation and Gson conversion. They
 * differ only in base URL, and each is built on first access.
 */
package com.tellalio.android.argus.api

import com.tellalio.android.argus.api.interceptors.BodyErrorInterceptor
import com.tellalio.android.argus.core.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {
    val RETROFIT: Retrofit by lazy {
        val client = API.getInstance().createBuilder()
        // The interceptor must be added before build(), because the client takes its interceptor
        // list when it is built.
        addBodyErrorInterceptor(client)
        // Building the Retrofit class
        Retrofit.Builder()
            .baseUrl(BuildConfig.API_SERVER.toString())
            .client(client.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //add rxJava support
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Uses the same configuration as RETROFIT but points at a fixed staging host instead of the
     * build-configured server.
     */
    val TEST_2_RETROFIT: Retrofit by lazy {
        val client = API.getInstance().createBuilder()
        addBodyErrorInterceptor(client)
        Retrofit.Builder()
            .baseUrl("https://staging-two.example")
            .client(client.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //add rxJava support
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun addBodyErrorInterceptor(client: OkHttpClient.Builder) {
        client.interceptors().add(BodyErrorInterceptor())
    }

    private const val LOG_TAG = "RetrofitProvider"
}
