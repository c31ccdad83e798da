package com.tellalio.android.argus.common

/**
 * True when the text contains other, ignoring case; false for a null text.
 */
fun String?.containsIgnoreCase(other: String): Boolean = this?.contains(other, ignoreCase = true) == true
