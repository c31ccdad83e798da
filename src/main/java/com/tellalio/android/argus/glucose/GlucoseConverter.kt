package com.tellalio.android.argus.glucose

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Glucose values travel in mg/dL; a profile set to mmol/L sees them divided by 18.
 */
object GlucoseConverter {
    private const val MMOL_L = "mmol/L"
    const val MGDL_PER_MMOL = 18.0

    /** At most one fraction digit with a dot, so the text parses back with Double.valueOf. */
    private val format = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US))

    @JvmStatic
    fun convertFromServerValue(value: Number, profile: UserProfile): Double =
        if (profile.glucoseUnitsOrDefault.equals(MMOL_L, ignoreCase = true)) value.toDouble() / MGDL_PER_MMOL
        else value.toDouble()

    @JvmStatic
    fun formatGlucose(value: Number): String = synchronized(format) { format.format(value.toDouble()) }

    @JvmStatic
    fun setupUnitHint(units: String): Int =
        if (units.equals(MMOL_L, ignoreCase = true)) R.string.glucose_mmol_unit else R.string.glucose_unit
}
