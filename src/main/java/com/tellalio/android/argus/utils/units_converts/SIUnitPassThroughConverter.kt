package com.tellalio.android.argus.utils.units_converts

/**
 * Shows values in their SI unit unchanged, labelled with [unit].
 */
class SIUnitPassThroughConverter(unit: String?) : LinearUnitsConverter(1.0, unit ?: "")
