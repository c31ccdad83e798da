package com.tellalio.android.argus.api.model

/**
 * Token the food recognition service is authorized with.
 */
data class FoodLensToken(val accessToken: String)
