/*
 * Supplies the premium screen's configuration to a view. On onViewReady or onRefreshRequested it
 * asks AZB for the screen, bottom-panel and discount-panel configs. If the screen config is null,
 * it falls back to a bundled asset file parsed with Gson, where the three deserializers build the
 * nested config types from string-keyed maps. detachView drops the context and swaps in the no-op
 * view, so a later load shows nothing and skips the asset read.
 */
package com.tellalio.android.argus.common.getpremium

import android.content.Context

import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenBottomPanelConfig
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDataConfig
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDiscountPanelConfig
import com.tellalio.android.argus.core.utils.azb_models.PremiumConfig
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader

import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

class GetPremiumPresenter(private var context: Context?, private var view: GetPremiumContract.View) :
        GetPremiumContract.Presenter {

    /**
     * With these adapters registered, every field or list element of these three types inside
     * PremiumConfig goes through the matching deserializer below.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(KFBPremiumScreenDataConfig::class.java, KFBPremiumScreenDataConfigDeserializer())
        .registerTypeAdapter(KFBPremiumScreenBottomPanelConfig::class.java, KFBPremiumScreenBottomPanelConfigDeserializer())
        .registerTypeAdapter(KFBPremiumScreenDiscountPanelConfig::class.java, KFBPremiumScreenDiscountPanelConfigDeserializer())
        .create()

    override fun detachView() {
        context = null
        view = GetPremiumContract.View.NULL
    }

    override fun onViewReady() = loadData()

    override fun onRefreshRequested() {
        loadData()
    }

    private fun loadData() {
        val premiumScreenConfig = AZB.getPremiumScreenConfig()
        val bottomPanelConfig = AZB.getBottomPanelConfig()
        val discountPanelConfig = AZB.getDiscountPanelConfig()
        // Only the screen config picks the branch. When it is non-null, the bottom panel must also
        // be non-null or the !! throws NullPointerException, while a null discount panel is passed
        // on as is.
        premiumScreenConfig?.let { premiumDataConfig ->
            view.loadGetPremiumAdapter(premiumDataConfig, bottomPanelConfig!!, discountPanelConfig)
        } ?: run {
            loadLocalData()
        }
    }

    private fun loadLocalData() {
        // With no context, a missing file or a read failure the helper returns null, and the view
        // gets no call at all.
        loadJSONFromAsset<PremiumConfig>("premiumscreenconfig.json")?.let { premiumScreenConfig ->
            Log.d("config", "config: $premiumScreenConfig")
            view.loadGetPremiumAdapter(premiumScreenConfig.data, premiumScreenConfig.bottomPanel, premiumScreenConfig.discountPanel)
        }
    }

    /*
    helper method for loading json file from assets folder
     */
    private inline fun <reified T> loadJSONFromAsset(fileName: String): T? {
        return try {
            // The return inside use leaves the whole function, because both functions are inline,
            // and use still closes the asset stream first.
            context?.assets?.open(fileName)?.use {
                val reader = JsonReader(InputStreamReader(it))
                return gson.fromJson(reader, T::class.java)
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }


    /**
     * Each of the three deserializers reads the element as a HashMap<String, Any> with Gson's
     * default mapping, where numbers become Double and nested objects become maps, and then wraps
     * that map in the config type.
     */
    class KFBPremiumScreenDataConfigDeserializer : JsonDeserializer<KFBPremiumScreenDataConfig> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext
        ): KFBPremiumScreenDataConfig {
            val dataConfig: HashMap<String, Any>? = context.deserialize(
                json,
                object : TypeToken<HashMap<String, Any>>() {}.type
            )
            return KFBPremiumScreenDataConfig(dataConfig!!)
        }
    }

    class KFBPremiumScreenBottomPanelConfigDeserializer : JsonDeserializer<KFBPremiumScreenBottomPanelConfig> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext
        ): KFBPremiumScreenBottomPanelConfig {
            val bottomPanelConfig: HashMap<String, Any>? = context.deserialize(
                json,
                object : TypeToken<HashMap<String, Any>>() {}.type
            )
            return KFBPremiumScreenBottomPanelConfig(bottomPanelConfig!!)
        }
    }

    class KFBPremiumScreenDiscountPanelConfigDeserializer : JsonDeserializer<KFBPremiumScreenDiscountPanelConfig> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext
        ): KFBPremiumScreenDiscountPanelConfig {
            // The variable allows null values, while the TypeToken requests the same
            // HashMap<String, Any> type as the other two deserializers.
            val discountPanelConfig: HashMap<String, Any?>? = context.deserialize(
                json,
                object : TypeToken<HashMap<String, Any>>() {}.type
            )
            return KFBPremiumScreenDiscountPanelConfig(discountPanelConfig!!)
        }
    }

}
