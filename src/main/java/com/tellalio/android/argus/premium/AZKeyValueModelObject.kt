package com.tellalio.android.argus.premium

/// Models whose values can be stored in and read from a key-value store.
interface AZKeyValueModelObject {

    // Returns the value stored for the given key, or the default value when none is stored.
    fun <T : AZPropertyListValueConvertable> valueForKey(key: String, defaultValue: T): T

    // Set a new value for a given key.
    fun <T> setValueForKey(value: T?, key: String)
}
