package com.tellalio.android.argus.v3logger

import android.os.Parcel
import android.os.Parcelable
import com.tellalio.android.argus.main_menu.ArgusIconMap

/** The kinds of entry the logger can record. */
enum class Type {
    GLUCOSE, A1C, BLOOD_PRESSURE, CARBS, EXERCISE, KETONES, MEDICINE, WEIGHT
}

/** A logger category: its shown name, its icon glyph and its kind. */
interface LogCategory : Parcelable {
    fun name(): String
    fun drawable(): String
    fun type(): Type
}

/**
 * The fixed logger categories. A category read from a parcel is the same instance as the
 * constant of its type, so categories compare by identity.
 */
class LogCategoryImpl private constructor(
    private val name: String,
    private val iconName: String,
    private val type: Type
) : LogCategory {

    override fun name(): String = name

    override fun drawable(): String = ArgusIconMap.getInstance().get(iconName)

    override fun type(): Type = type

    override fun toString(): String = name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<LogCategoryImpl> {
        @JvmField val BLOOD_GLUCOSE = LogCategoryImpl("Blood Glucose", "argus-GB-glucose2", Type.GLUCOSE)
        @JvmField val MEDICINE = LogCategoryImpl("Medicine", "argus-GB-medicine", Type.MEDICINE)
        @JvmField val CARBS = LogCategoryImpl("Carbs", "argus-GB-carbs", Type.CARBS)
        @JvmField val EXERCISES = LogCategoryImpl("Exercise", "running", Type.EXERCISE)
        @JvmField val ARGUS_WEIGHT = LogCategoryImpl("Weight", "argus-weight", Type.WEIGHT)
        @JvmField val A1C = LogCategoryImpl("A1C", "argus-a1c", Type.A1C)
        @JvmField val BLOOD_PRESSURE = LogCategoryImpl("Blood Pressure", "argus-heart-rate", Type.BLOOD_PRESSURE)
        @JvmField val ARGUS_KETONES = LogCategoryImpl("Ketones", "argus-ketones", Type.KETONES)

        private val ALL = listOf(BLOOD_GLUCOSE, MEDICINE, CARBS, EXERCISES, ARGUS_WEIGHT, A1C, BLOOD_PRESSURE, ARGUS_KETONES)

        fun forType(type: Type): LogCategoryImpl = ALL.first { it.type == type }

        override fun createFromParcel(source: Parcel): LogCategoryImpl = forType(Type.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<LogCategoryImpl?> = arrayOfNulls(size)
    }
}
