package com.tellalio.android.argus.medicines.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/** How often a medicine is taken: [rate] times per [unit] (the app uses "day"). */
@Parcelize
class MedicineFrequencyApiModel(
    @JsonProperty("rate") var rate: Double = 0.0,
    @JsonProperty("unit") var unit: String? = null
) : Parcelable
