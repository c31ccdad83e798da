package com.tellalio.android.argus.payments

/**
 * The ids of the subscription products the app offers.
 */
interface AppProductsProvider {
    fun provide(): List<String>
}
