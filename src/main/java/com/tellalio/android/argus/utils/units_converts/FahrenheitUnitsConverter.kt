package com.tellalio.android.argus.utils.units_converts

/** Degrees Fahrenheit, from and to the stored degrees Celsius. */
class FahrenheitUnitsConverter : UnitsConverter {
    override fun convertToSIUnits(valueInConvertedUnits: Double): Double = (valueInConvertedUnits - 32.0) * 5.0 / 9.0

    override fun convertFromSIUnits(valueInSIUnits: Double): Double = valueInSIUnits * 9.0 / 5.0 + 32.0

    override fun unitAbbreviation(): CharSequence = "°F"
}
