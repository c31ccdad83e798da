/*
 * Supplies the premium feature list to its view, preferring the list from AZB and falling back to
 * the bundled asset planfeatures.json. It loads on onViewReady and again on every
 * onRefreshRequested, each time pushing a complete list. detachView drops the context and swaps in
 * the no-op view, so loads after that reach nothing on screen.
 */
package com.tellalio.android.argus.workoutplan.nonpremium

import android.content.Context
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.workoutplan.model.PremiumFeatureItem
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.IOException
import java.io.InputStreamReader

class PlanNonPremiumPresenter(
        private var context: Context?,
        private var view: PlanNonPremiumContract.View
) : PlanNonPremiumContract.Presenter {

    override fun onViewReady() {

        loadAZB()
    }

    override fun detachView() {
        context = null
        view = PlanNonPremiumContract.View.NULL
    }

    private fun loadAZB() {
        val planFeatures = AZB.getWorkoutPlanPremiumFeatures()
        if (planFeatures != null) {
            view.loadPremiumFeatureAdapter(planFeatures)
        } else {
            val tempFeatures = loadJSONFromAsset()
            tempFeatures?.let { view.loadPremiumFeatureAdapter(it) }
        }
    }

    /**
     * Expects a JSON object whose data field is an array of objects, and each object is handed to
     * PremiumFeatureItem as a map. An IOException yields null, and loadAZB then leaves the view
     * untouched.
     */
    private fun loadJSONFromAsset(): ArrayList<PremiumFeatureItem>? {
        try {
            val stream = context?.assets?.open("planfeatures.json")
            val reader = JsonReader(InputStreamReader(stream))
            // use closes the reader, and the asset stream under it, whether parsing succeeds or
            // throws.
            val wrapper = reader.use { Gson().fromJson<MapWrapper>(it, MapWrapper::class.java) }
            val items = wrapper.data as ArrayList<HashMap<String, Any>>
            val featuresList = ArrayList<PremiumFeatureItem>()
            for (item in items) {
                featuresList.add(PremiumFeatureItem(item))
            }
           return featuresList
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
    }

    override fun onRefreshRequested() {
        loadAZB()
    }

    class MapWrapper {
        var data: ArrayList<HashMap<String, Any>>? = null
    }


}
