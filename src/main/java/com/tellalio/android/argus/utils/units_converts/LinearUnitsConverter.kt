package com.tellalio.android.argus.utils.units_converts

/**
 * A unit that is a fixed multiple of the SI unit: shown value = SI value / [siPerUnit].
 */
open class LinearUnitsConverter(private val siPerUnit: Double, private val abbreviation: CharSequence) : UnitsConverter {
    override fun convertToSIUnits(valueInConvertedUnits: Double): Double = valueInConvertedUnits * siPerUnit

    override fun convertFromSIUnits(valueInSIUnits: Double): Double = valueInSIUnits / siPerUnit

    override fun unitAbbreviation(): CharSequence = abbreviation
}
