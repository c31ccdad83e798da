/*
 * A Statistic with an optional title and a required number formatter that can travel through an
 * Android Parcel. The Parcel constructor rebuilds it from what writeToParcel writes. Both must
 * handle the parent fields first, then the title, then the formatter, in that order. CREATOR
 * exposes the Parcel constructor to the platform.
 */
package com.tellalio.android.argus.insights

import android.os.Parcel
import android.os.Parcelable

import com.tellalio.android.argus.check_ins.timeline.formatters.NumberFormatter
import com.tellalio.android.argus.db.Statistic
import com.tellalio.android.argus.db.StatisticMethod
import com.tellalio.android.argus.db.StatisticType
import com.tellalio.android.argus.utils.ParcelHelper
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class InsightsStatistic : Statistic, Serializable {

    val title: String?
    val valueFormatter: NumberFormatter

    constructor(source: Parcel?) : super(source) {
        // source must be non-null, or the !! throws.
        title = ParcelHelper.readNullableString(source!!)
        valueFormatter = ParcelHelper.readNullableSerializable(source) as NumberFormatter
    }

    constructor(title: String?,
                method: StatisticMethod,
                type: StatisticType,
                property: String,
                valueFormatter: NumberFormatter?) : super(method, type, property) {
        this.title = title
        // Rejects a null formatter at construction, so the field is always set.
        this.valueFormatter = valueFormatter ?: throw
        NullPointerException("Value formatter cannot be null!")
    }

    override fun writeToParcel(dest: Parcel,
                               flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelHelper.writeNullable(dest, title)
        // The formatter is stored as a Serializable, so any NumberFormatter given here must also
        // implement Serializable or this cast throws ClassCastException.
        ParcelHelper.writeNullable(dest, valueFormatter as Serializable)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InsightsStatistic?> = object : Parcelable.Creator<InsightsStatistic?> {

            override fun createFromParcel(source: Parcel): InsightsStatistic = InsightsStatistic(source)

            override fun newArray(size: Int): Array<InsightsStatistic?> = arrayOfNulls(size)
        }
    }
}
