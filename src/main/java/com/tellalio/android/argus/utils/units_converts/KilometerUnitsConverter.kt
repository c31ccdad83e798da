package com.tellalio.android.argus.utils.units_converts

/** Kilometres, from and to metres. */
class KilometerUnitsConverter : LinearUnitsConverter(1000.0, "km")
