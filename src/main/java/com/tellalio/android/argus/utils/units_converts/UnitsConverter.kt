package com.tellalio.android.argus.utils.units_converts

/**
 * Converts values between the SI unit they are stored in and the unit shown to the user.
 */
interface UnitsConverter {
    fun convertToSIUnits(valueInConvertedUnits: Double): Double

    fun convertFromSIUnits(valueInSIUnits: Double): Double

    fun unitAbbreviation(): CharSequence
}
