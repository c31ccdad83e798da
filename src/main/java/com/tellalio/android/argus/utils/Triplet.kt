/*
 * Holds three values of independent types, with generated equality and copy.
 */
package com.tellalio.android.argus.utils

data class Triplet<A, B, C>(val first: A, val second: B, val third: C)
