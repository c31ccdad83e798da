package com.tellalio.android.argus.utils.units_converts

/** Miles, from and to metres. */
class MileUnitsConverter : LinearUnitsConverter(1609.344, "mi")
