package com.tellalio.android.argus.service

import android.content.res.Configuration
import androidx.annotation.RequiresApi

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.model.TaggablePlace
import com.tellalio.android.argus.api.request.PlacesRequest
import com.tellalio.android.argus.utils.AppContextProvider
import com.google.android.gms.maps.model.LatLng

import java.util.Locale

/**
 * A facade for the API and system functions related to location.
 */
interface LocationService {
    /**
     * Retrieves taggable places from the API
     * @param coordinates The coordinates to retrieve taggable places for
     * @param name The name passed along with the places request
     * @param callback The callback called when asynchronous response is retrieved.
     */
    fun getTaggablePlaces(coordinates: LatLng, name: String?, callback: API.OnAPIAsyncResponse<List<TaggablePlace>?>?)

    /**
     * Retrieves taggable places from the API
     * @param coordinates The coordinates to retrieve taggable places for
     * @param callback The callback called when asynchronous response is retrieved.
     */
    fun getTaggablePlaces(coordinates: LatLng, callback: API.OnAPIAsyncResponse<List<TaggablePlace>?>?)

    /*
     * Retrieves country code based on system locale
     */
    fun getSystemCountryCode(): String

    /**
     * The "default" implementation
     */
    class Default : LocationService {
        /**
         * The API singleton is fetched once for each Default instance.
         */
        private val api: API = API.getInstance()

        @RequiresApi(android.os.Build.VERSION_CODES.N)
        private fun getPrimaryLocale(configuration: Configuration): Locale {
            // The first entry of the ordered locale list is the user's top preference.
            return configuration.locales[0]
        }

        @Suppress("DEPRECATION")
        private fun getLegacyLocale(configuration: Configuration): Locale? {
            return configuration.locale
        }

        /**
         * Uses the API service to retrieve taggable places
         */
        override fun getTaggablePlaces(coordinates: LatLng, name: String?,  callback: API.OnAPIAsyncResponse<List<TaggablePlace>?>?) {
            // name must not be null. A null name throws NullPointerException before any request is
            // made.
            val placesRequest = PlacesRequest(coordinates.latitude, coordinates.longitude, name!!)

            // A null callback throws NullPointerException here, after the request object is built.
            api.asyncCallRequest(placesRequest, callback!!)
        }

        /**
         * Uses the API service to retrieve taggable places
         */
        override fun getTaggablePlaces(coordinates: LatLng, callback: API.OnAPIAsyncResponse<List<TaggablePlace>?>?) {
            val placesRequest = PlacesRequest(coordinates.latitude, coordinates.longitude, "")

            // A null callback throws NullPointerException. The response arrives asynchronously
            // through it.
            api.asyncCallRequest(placesRequest, callback!!)
        }

        /**
         * Utilizes Configuration instance to determine country code
         * @return Country code based on System locale
         */
        override fun getSystemCountryCode(): String {
            val configuration = AppContextProvider.getContext().resources.configuration

            // The country is the locale's region code. It can be an empty string when the locale
            // names no region.
            val locale = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) getPrimaryLocale(configuration!!) else getLegacyLocale(configuration!!)
            return locale!!.country
        }
    }
}
