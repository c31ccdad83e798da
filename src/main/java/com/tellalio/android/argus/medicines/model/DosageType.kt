package com.tellalio.android.argus.medicines.model

import androidx.annotation.StringDef

/** A medicine's dosage type: a fixed dose, or a dose entered each time. */
@StringDef("Fixed", "Flexible")
@Retention(AnnotationRetention.SOURCE)
annotation class DosageType
