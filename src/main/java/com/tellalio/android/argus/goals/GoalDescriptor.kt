/*
 * Base class for goal descriptors. The constructor copies a numeric resource array into rawValues
 * and keeps the user profile. Subclasses supply the formatted values, seek bar dots, number
 * labels, captions, units and type that a goal setting screen draws. The profile is a protected
 * var, so subclasses can read or replace it.
 */
package com.tellalio.android.argus.goals

import android.content.res.Resources

import com.tellalio.android.argus.api.model.UserProfile

abstract class GoalDescriptor(res: Resources, arrayId: Int, userProfile: UserProfile) {

    val rawValues: FloatArray

    protected var userProfile: UserProfile

    init {
        this.userProfile = userProfile
        val ta = res.obtainTypedArray(arrayId)
        rawValues = FloatArray(ta.length())
        for (i in rawValues.indices) {
            // Undefined entries read as 0f. The typed array is recycled once copied, so rawValues
            // is the only copy kept.
            rawValues[i] = ta.getFloat(i, 0f)
        }
        ta.recycle()
    }

    /*
    * ************************************************************************** *
    *                                 GETTERS                                     *
    * ************************************************************************** *
    */
    abstract fun getFormattedValue(units: Double): CharSequence
    abstract fun getFormattedValue(units: Double, currentUserProfile: UserProfile): CharSequence?
    abstract fun getSelectedText(res: Resources): CharSequence

    abstract val dotsPositions: List<DottedSeekBarElement<Int>>
    abstract val numbers: MutableList<DottedSeekBarElement<String>>

    abstract val units: String

    abstract val type: String
    abstract fun getCaptions(res: Resources): MutableList<DottedSeekBarElement<String>>
}
