/*
 * Formats a glucose reading as a whole number followed by a space, optionally passes it through a
 * decorator and wraps it in a SpannableString; the unit text is kept separately and returned by
 * getUnit.
 */
package com.tellalio.android.argus.check_ins.timeline.formatters

import android.text.SpannableString

import com.tellalio.android.argus.check_ins.timeline.decorators.CharSequenceDecorator

import java.util.Locale

class GlucoseFormatter : NumberFormatter {

    companion object {
        const val UNIT_MGDL = "mg/dL"
        const val UNIT_MMOL = "mmol/L"
    }

    private var mUnits: String = ""
    private var mRelativeUnitsHeight: Float = 0.65f

    constructor()

    constructor(units: String) {
        mUnits = units
    }

    fun setUnits(units: String) {
        mUnits = units
    }

    override fun setRelativeUnitsHeight(relativeUnitsHeight: Float) {
        // Clamps to 0.1..1, so 2 becomes 1 and 0.05 becomes 0.1.
        mRelativeUnitsHeight = Math.max(0.1f, Math.min(1f, relativeUnitsHeight))
    }

    override fun format(beatsPerMinute: Number): CharSequence? {
        return format(beatsPerMinute, null)
    }

    /**
     * Plural forms are not produced, and this always returns null.
     */
    override fun formatPlural(value: Number, decorator: CharSequenceDecorator): CharSequence? = null

    override fun format(beatsPerMinute: Number, charSequenceDecorator: CharSequenceDecorator?): CharSequence? {
        // Values are stored in mg/dL; divide by 18 for mmol/L
        val intValueString = (if (mUnits.equals(UNIT_MGDL)) {
            Math.round(beatsPerMinute.toDouble())
        } else {
            // Any unit other than exactly UNIT_MGDL takes this path: 126 gives 7.0 and rounds to
            // 7, while 100 gives 5.56 and rounds to 6, so decimals are lost.
            Math.round(beatsPerMinute.toDouble() / 18.0)
        }).toInt()

        val decoratedStrValue: CharSequence? =
                String.format(Locale.getDefault(), "%d ", intValueString)
                        .run { if (charSequenceDecorator != null) charSequenceDecorator.decorate(this) else this }

        // SpannableString copies any spans the decorator added.
        return SpannableString(decoratedStrValue)
    }

    override fun setPreciseFormat(preciseFormat: Boolean, value: Int) {}

    override fun getUnit(): CharSequence? {
        return mUnits
    }
}
