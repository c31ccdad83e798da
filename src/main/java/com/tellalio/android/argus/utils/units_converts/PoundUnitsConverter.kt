/*
 * Converts pounds to and from kilograms by a fixed factor. The Float overloads widen to Double and
 * reuse the inherited conversions.
 */
package com.tellalio.android.argus.utils.units_converts

/**
 * Pounds, from and to kilograms.
 */
class PoundUnitsConverter : LinearUnitsConverter(KILOGRAMS_PER_POUND, "lb") {
    fun convertToSIUnits(valueInPounds: Float): Double = convertToSIUnits(valueInPounds.toDouble())

    fun convertFromSIUnits(valueInKilograms: Float): Double = convertFromSIUnits(valueInKilograms.toDouble())

    companion object {
        const val KILOGRAMS_PER_POUND = 0.45359237
    }
}
