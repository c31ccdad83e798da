/*
 * Carries the resting, maximum and current heart rates for the rainbow gauge.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments

data class HeartRateRainbowViewProgress(
    val restingHr: Int,
    val maxHr: Int,
    val hr: Int
)
