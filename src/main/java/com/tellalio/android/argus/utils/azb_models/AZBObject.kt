package com.tellalio.android.argus.utils.azb_models

/**
 * A block of the downloaded app settings; subclasses read their values from [hashMap] by key.
 */
open class AZBObject(protected val hashMap: Map<String, Any?>)
