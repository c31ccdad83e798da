package com.tellalio.android.argus.api.apis;

/**
 * The food recognition service; no calls are made through it yet.
 */
public interface FoodLensApi {
}
