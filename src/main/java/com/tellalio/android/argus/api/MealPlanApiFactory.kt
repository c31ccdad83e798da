/*
 * Lazily builds and caches the Retrofit MealPlanApi for static meal plan JSON, reusing API's HTTP
 * client with RxJava2 call adapters and Jackson conversion.
 */
package com.tellalio.android.argus.api

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

object MealPlanApiFactory {
    private const val MEAL_PLANS_BASE_URL = "https://storage.googleapis.com/cdn.mealapp.example/static/assets/cm-meal-plans/mealplan_json/"
    private var mealPlanAPiInstance: MealPlanApi? = null

    /**
     * @return an instance of the MealPlanAPi retrofit class.
     */
    @JvmStatic
    val mealPlanAPi: MealPlanApi?
        get() {
            // Built only on first access, and later reads return the cached instance; Retrofit
            // requires the base URL to end with a slash, and relative endpoint paths resolve
            // against it.
            if (mealPlanAPiInstance == null) {
                mealPlanAPiInstance = Retrofit.Builder()
                        .baseUrl(MEAL_PLANS_BASE_URL)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(JacksonConverterFactory.create())
                        .client(API.getInstance().client)
                        .build()
                        .create(MealPlanApi::class.java)
            }
            return mealPlanAPiInstance
        }

}
