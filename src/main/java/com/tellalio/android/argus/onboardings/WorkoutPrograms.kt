/*
 * Groups two title strings, a purchase map with untyped values, optional feature maps and an icon
 * color string.
 */
package com.tellalio.android.argus.onboardings

import java.util.ArrayList
import java.util.HashMap

/**
 * Data class equality compares all five fields, including map and list contents; innerFeatures may
 * be null.
 */
data class WorkoutPrograms(
    val headerTitleText: String,
    val bottomTitleText: String,
    val purchaseData: HashMap<String, Any>,
    val innerFeatures: ArrayList<HashMap<String, Any>>?,
    val bulletIconColor: String
)
