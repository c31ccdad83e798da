package com.tellalio.android.argus.utils.azb_models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One page of the diabetes plan presentation, read from the app settings.
 */
@Parcelize
data class DataModel(
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val features: ArrayList<String>? = null
) : Parcelable
