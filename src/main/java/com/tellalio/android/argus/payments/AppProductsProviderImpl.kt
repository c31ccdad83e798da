/*
 * Supplies the subscription product IDs to query. It returns up to two IDs taken from the
 * comma-separated "productIds" entry returned by AZB.GetProductIds(), or two fixed IDs when that
 * call returns null.
 */
package com.tellalio.android.argus.payments

import com.tellalio.android.argus.utils.AZB

class AppProductsProviderImpl: AppProductsProvider {
    override fun provide(): List<String> {
        val subsProductIds = ArrayList<String>()
        val settingsData = AZB.GetProductIds()
        if (subsProductIds.size == 0) {
            if (settingsData != null) {
                val productIdsUsd = settingsData["productIds"]!!
                // A missing "productIds" key throws at the !! above. A value of "a,b,c" keeps only
                // a and b, and an empty value yields a single empty ID.
                val productIdArray = productIdsUsd.split(",").toTypedArray()
                if(productIdArray.size > 1) {
                    subsProductIds.add(productIdArray[0])
                    subsProductIds.add(productIdArray[1])
                } else {
                    subsProductIds.add(productIdArray[0])

                }
            } else {
                val productId1 = "com.fitnessbuddy.premium.fbandroidfree.1m.10usd"
                val productId2 = "com.fitnessbuddy.premium.fbandroidfree.1y.30usd"
                subsProductIds.add(productId1)
                subsProductIds.add(productId2)
            }
        }
        return subsProductIds.toList()
    }
}
