package com.tellalio.android.argus.utils.units_converts

/** Temperatures are stored in degrees Celsius, so these are shown unchanged. */
class CelsiusUnitsConverter : LinearUnitsConverter(1.0, "°C")
