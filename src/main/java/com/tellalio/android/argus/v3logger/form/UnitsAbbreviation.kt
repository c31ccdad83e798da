package com.tellalio.android.argus.v3logger.form

import com.tellalio.android.argus.api.model.UnitsType

/** The weight unit the forms show for these units. */
internal fun UnitsType.abbreviation(): String = if (this == UnitsType.IMPERIAL) "lbs" else "kg"
