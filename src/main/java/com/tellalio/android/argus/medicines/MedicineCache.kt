package com.tellalio.android.argus.medicines

import com.tellalio.android.argus.medicines.model.Medicine

/**
 * The user's medicines as last fetched, kept in memory and kept in step with additions, edits and
 * deletions. It counts as initialized once a list was set.
 */
object MedicineCache {
    private var medicines: MutableList<Medicine>? = null

    @JvmStatic
    @Synchronized
    fun isInitialized(): Boolean = medicines != null

    @JvmStatic
    @Synchronized
    fun set(list: List<Medicine>) {
        medicines = list.toMutableList()
    }

    /** A copy of the cached medicines; empty before the first fetch. */
    @JvmStatic
    @Synchronized
    fun get(): List<Medicine> = medicines?.toList() ?: emptyList()

    @JvmStatic
    @Synchronized
    fun add(medicine: Medicine) {
        val list = medicines ?: mutableListOf<Medicine>().also { medicines = it }
        list.remove(medicine)
        list.add(medicine)
    }

    /** Puts the medicine in place of the cached one with the same id, or adds it. */
    @JvmStatic
    @Synchronized
    fun replace(medicine: Medicine) {
        val list = medicines ?: return add(medicine)
        val index = list.indexOf(medicine)
        if (index >= 0) list[index] = medicine else list.add(medicine)
    }

    @JvmStatic
    @Synchronized
    fun remove(medicine: Medicine) {
        medicines?.remove(medicine)
    }

    @JvmStatic
    @Synchronized
    fun clear() {
        medicines = null
    }
}
