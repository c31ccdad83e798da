/*
 * Shows a dialog with a wheel for the whole part of a number and, when the fraction range is above
 * zero, a second wheel counting steps of 1/fractionRange. newInstance stores every setting in the
 * arguments bundle. onCreateView reads that bundle to set up the wheels, and pickedValue reads it
 * again to rebuild the chosen number. Formatters go in through setFormatters, and the listener
 * passed to newInstance is kept in a field. Done delivers the wheels' number and reset delivers
 * null; either way the dialog then closes, and the receiver is looked up at delivery time.
 */
package com.tellalio.android.argus.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.tellalio.android.argus.databinding.FragmentDialogNumberPickerBinding
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * Picks a number between a minimum and a maximum: a wheel for the whole part and, when a fraction
 * range is given, a wheel for the fraction steps (e.g. tenths). The chosen value, or null after
 * "reset", goes to the OnValueSetListener: the parent fragment, else the activity.
 */
class NumberPickerDialogFragment : DialogFragment() {

    /**
     * Receives the result in the units the dialog was given, or null when reset was tapped.
     */
    fun interface OnValueSetListener {
        fun onValueSet(fragment: NumberPickerDialogFragment, value: Double?)
    }

    private var listener: OnValueSetListener? = null
    private var majorFormatter: NumberPicker.Formatter? = null
    private var minorFormatter: NumberPicker.Formatter? = null
    private var binding: FragmentDialogNumberPickerBinding? = null

    /**
     * Labels for the whole-part and the fraction wheel; null shows plain numbers.
     */
    fun setFormatters(majorFormatter: NumberPicker.Formatter?, minorFormatter: NumberPicker.Formatter?) {
        this.majorFormatter = majorFormatter
        this.minorFormatter = minorFormatter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val binding = FragmentDialogNumberPickerBinding.inflate(inflater, container, false)
        this.binding = binding
        val fractionRange = args.getInt(ARG_FRACTION_RANGE)
        val minimum = args.getDouble(ARG_MINIMUM)
        val maximum = args.getDouble(ARG_MAXIMUM)
        // The start value is clamped into the range first, then counted in fraction steps and
        // rounded to the nearest step. With fractionRange 10 and a value of 72.46 that is 725
        // steps: the major wheel gets 725 / 10 = 72 and the minor wheel 725 % 10 = 5. With no
        // fraction range the step is 1, so 72.6 shows as 73 on the major wheel alone.
        val value = args.getDouble(ARG_VALUE).coerceIn(minimum, maximum)
        val steps = (value * fractionRange.coerceAtLeast(1)).roundToLong()

        // The major wheel spans the whole parts of the bounds, so minimum 0.5 and maximum 3.2 give
        // 0 to 3; the fraction wheel is not limited by the bounds, and pickedValue clamps the sum
        // instead.
        binding.numberPickerMajor.minValue = floor(minimum).toInt()
        binding.numberPickerMajor.maxValue = floor(maximum).toInt()
        binding.numberPickerMajor.setFormatter(majorFormatter)
        binding.numberPickerMajor.value = (if (fractionRange > 0) steps / fractionRange else steps).toInt()
        val hasFraction = fractionRange > 0
        binding.numberPickerMinor.visibility = if (hasFraction) View.VISIBLE else View.GONE
        binding.textViewFractionSign.visibility = if (hasFraction) View.VISIBLE else View.GONE
        if (hasFraction) {
            binding.numberPickerMinor.minValue = 0
            // Steps run from 0 to fractionRange - 1, so tenths use 0 to 9.
            binding.numberPickerMinor.maxValue = fractionRange - 1
            // plain steps are padded to the width of the last one, so 5 of 100 reads "05"
            binding.numberPickerMinor.setFormatter(
                minorFormatter ?: NumberPicker.Formatter { "%0${(fractionRange - 1).toString().length}d".format(it) })
            binding.numberPickerMinor.value = (steps % fractionRange).toInt()
            // A null or empty sign falls back to a decimal point.
            binding.textViewFractionSign.text = args.getString(ARG_FRACTION_SIGN).takeUnless { it.isNullOrEmpty() } ?: "."
        }
        binding.textViewUnits.text = args.getCharSequence(ARG_UNITS)
        binding.actionReset.visibility = if (args.getBoolean(ARG_RESETTABLE)) View.VISIBLE else View.GONE
        binding.actionReset.setOnClickListener { deliver(null) }
        // The wheels are read when Done is tapped, not when the dialog opens.
        binding.actionDone.setOnClickListener { deliver(pickedValue(binding)) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Rebuilds the number from the wheels: major 72 and minor 5 with fractionRange 10 give 72.5.
     * The sum is clamped because the minor wheel can pass the bounds: with maximum 72.3, major 72
     * and minor 9 give 72.9, which is delivered as 72.3.
     */
    private fun pickedValue(binding: FragmentDialogNumberPickerBinding): Double {
        val args = requireArguments()
        val fractionRange = args.getInt(ARG_FRACTION_RANGE)
        var value = binding.numberPickerMajor.value.toDouble()
        if (fractionRange > 0) {
            value += binding.numberPickerMinor.value.toDouble() / fractionRange
        }
        return value.coerceIn(args.getDouble(ARG_MINIMUM), args.getDouble(ARG_MAXIMUM))
    }

    private fun deliver(value: Double?) {
        // The parent fragment is set when the dialog is shown through a fragment's child fragment
        // manager, as OptionsFragment does, so that fragment is asked first. The listener field is
        // used only when neither the parent nor the activity implements the interface.
        val target = parentFragment as? OnValueSetListener ?: activity as? OnValueSetListener ?: listener
        target?.onValueSet(this, value)
        // dismissAllowingStateLoss closes the dialog even when state has already been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_RESETTABLE = "RESETTABLE"
        private const val ARG_VALUE = "VALUE"
        private const val ARG_MINIMUM = "MINIMUM"
        private const val ARG_MAXIMUM = "MAXIMUM"
        private const val ARG_UNITS = "UNITS"
        private const val ARG_FRACTION_RANGE = "FRACTION_RANGE"
        private const val ARG_FRACTION_SIGN = "FRACTION_SIGN"

        /**
         * @param value, minimum, maximum in the units shown
         * @param fractionRange steps of the fraction wheel (10 for tenths), 0 for whole numbers
         * @param fractionSign shown between the whole and the fraction part
         */
        @JvmStatic
        fun newInstance(
            listener: OnValueSetListener?,
            resettable: Boolean,
            value: Double,
            minimum: Double,
            maximum: Double,
            units: CharSequence?,
            fractionRange: Int,
            fractionSign: String?
        ): NumberPickerDialogFragment = NumberPickerDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_RESETTABLE, resettable)
                putDouble(ARG_VALUE, value)
                putDouble(ARG_MINIMUM, minimum)
                // The maximum is raised to the minimum when it is smaller, so coerceIn in
                // onCreateView and pickedValue, which throws when its minimum exceeds its maximum,
                // always gets an ordered range.
                putDouble(ARG_MAXIMUM, maxOf(minimum, maximum))
                putCharSequence(ARG_UNITS, units)
                putInt(ARG_FRACTION_RANGE, fractionRange)
                putString(ARG_FRACTION_SIGN, fractionSign)
            }
            this.listener = listener
        }
    }
}
