/*
 * In-memory map of values by key; valueForKey falls back to the default when an entry is absent or
 * null.
 */
package com.tellalio.android.argus.premium

class KeyValueStore : AZKeyValueModelObject {

    private val storage: MutableMap<String?, Any?> = mutableMapOf()

    override fun <T : AZPropertyListValueConvertable> valueForKey(key: String, defaultValue: T): T =
        storage[key] as? T ?: defaultValue

    override fun <T> setValueForKey(value: T?, key: String) {
        storage[key] = value
    }
}
