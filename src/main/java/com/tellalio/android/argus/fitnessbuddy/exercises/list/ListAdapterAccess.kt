package com.tellalio.android.argus.fitnessbuddy.exercises.list

/** Changes to the rows of a list adapter. */
interface ListAdapterAccess<T> {
    fun addItemsAfter(item: T, items: List<T>)

    fun removeItems(items: List<T>)

    fun indexOfItem(item: T): Int
}
