/*
 * Marker type whose companion conversion always returns null.
 */
package com.tellalio.android.argus.premium

interface AZPropertyListValueConvertable {
    companion object {
        fun <T> fromPropertyListValue(propertyListValue: Any?): T? = null
    }
}
