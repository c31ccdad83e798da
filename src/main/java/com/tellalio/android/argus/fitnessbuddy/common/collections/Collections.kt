package com.tellalio.android.argus.fitnessbuddy.common.collections

import kotlin.Pair

object Collections {
    /**
     * Zip inner receiver list with other list but if other size is smaller then first one nulls will be added
     */
    fun <T, Y> List<T>.zipWithNulls(nullables: List<Y>?): List<Pair<T, Y?>> {
        val tPairs = arrayListOf<Pair<T, Y?>>()
        val iter = nullables?.iterator()
        this.forEach {
            val element = if (iter?.hasNext() == true) iter.next() else null
            tPairs.add(
                Pair(
                    first = it,
                    second = element
                )
            )
        }
        return tPairs
    }

    @JvmName("zipListWithNulls")
    fun <T, Y> zipWithNulls(list: List<T>, nullables: List<Y>?): List<Pair<T, Y?>> = list.zipWithNulls(nullables)
}
