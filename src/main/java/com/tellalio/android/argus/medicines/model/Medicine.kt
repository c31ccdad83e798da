/*
 * Medicine entry exchanged with the API as JSON through Jackson and passed between Android
 * components as a Parcelable. Jackson builds it through the five-argument constructor and sets the
 * other annotated properties afterwards. The parcel constructor and writeToParcel must handle the
 * same fields in the same order. Equality and hash code depend only on id, so entries sharing an
 * id count as equal in sets and maps. isChecked is UI state kept out of JSON but carried in the
 * parcel.
 */
package com.tellalio.android.argus.medicines.model

import android.os.Parcel
import android.os.Parcelable
import com.tellalio.android.argus.api.model.AbstractAPIObject
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class Medicine() : AbstractAPIObject(), Parcelable {

    @JvmField
    @JsonProperty("name")
    var name: String? = null

    @JvmField
    @JsonProperty("insulin_type")
    var insulin_type: String? = null

    @JvmField
    @JsonProperty("units")
    var units: String? = null

    @JvmField
    @JsonProperty("id")
    var id: String? = null

    @JvmField
    @JsonProperty("type")
    var type: String? = null

    @JvmField
    @JsonProperty("dosage")
    var dosage: Double = 0.0

    @JvmField
    @JsonProperty("frequency")
    var frequency: MedicineFrequencyApiModel? = null

    @JsonProperty("track_as_goal")
    var trackAsGoal: Boolean = false
        set(trackAsGoal) {
            println()
            field = trackAsGoal
        }

    @DosageType
    @JsonProperty("dosage_type")
    var dosageType: String? = null

    @get:JsonIgnore
    @set:JsonIgnore
    var isChecked: Boolean = false

    @JsonCreator
    constructor(
        @JsonProperty("name") name: String?,
        @JsonProperty("insulin_type") insulin_type: String?,
        @JsonProperty("units") units: String?,
        @JsonProperty("id") id: String?,
        @JsonProperty("type") type: String?
    ) : this() {
        this.name = name
        this.insulin_type = insulin_type
        this.units = units
        this.id = id
        this.type = type
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both. Booleans come back as bytes, where any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        insulin_type = parcel.readString()
        units = parcel.readString()
        id = parcel.readString()
        type = parcel.readString()
        dosage = parcel.readDouble()
        frequency = parcel.readParcelable(MedicineFrequencyApiModel::class.java.classLoader)
        dosageType = parcel.readString()
        isChecked = parcel.readByte() != 0.toByte()
        // This assignment goes through trackAsGoal's custom setter.
        trackAsGoal = parcel.readByte() != 0.toByte()
    }

    /**
     * The comparison is case-sensitive, so "fixed" gives false, and a null dosageType also gives
     * false.
     */
    @get:JsonIgnore
    val isFixedDosage: Boolean
        get() = dosageType.equals("Fixed")

    override fun toString(): String {
        return "Medicine{" +
            "name='" + name + '\''.toString() +
            '}'.toString()
    }

    /**
     * True only when all three hold. For example, trackAsGoal true with a frequency set but dosage
     * 0.0 gives false.
     */
    @get:JsonIgnore
    val isTraceable: Boolean
        get() = trackAsGoal && frequency != null && dosage != 0.0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeString(insulin_type)
        parcel.writeString(units)
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeDouble(dosage)
        parcel.writeParcelable(frequency, i)
        parcel.writeString(dosageType)
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeByte(if (trackAsGoal) 1 else 0)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false

        val medicine = o as Medicine

        if (id != medicine.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, consistent with equals, which treats two null ids as equal.
        return if (id != null) id!!.hashCode() else 0
    }

    /**
     * Named CREATOR so the companion instance is exposed as the static CREATOR field that
     * Android's parcel framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<Medicine> {
        override fun createFromParcel(parcel: Parcel): Medicine {
            return Medicine(parcel)
        }

        override fun newArray(size: Int): Array<Medicine?> {
            return arrayOfNulls(size)
        }
    }
}
