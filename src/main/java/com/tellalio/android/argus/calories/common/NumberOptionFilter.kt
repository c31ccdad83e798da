/*
 * Fills a number option's TextView with a calorie amount labelled as a gain or a loss.
 * fillOptionView compares a target weight stored in shared preferences with the profile weight,
 * scales the option value by a unit-dependent factor and formats it with the companion helper.
 * onRetrieved supplies the profile that fillOptionView reads. A null value shows a dash
 * placeholder with the unit instead.
 */
package com.tellalio.android.argus.calories.common

import android.content.Context
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.fragments.option_value_fillers.NumberOptionValueViewFiller
import com.tellalio.android.argus.fragments.option_value_types.NumberOptionValue
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.units_converts.UnitsConverter
import java.text.NumberFormat

class NumberOptionFilter : NumberOptionValueViewFiller(), UserProfileRetriever.UserRetrieveListener {

    private var userProfileRetriever: UserProfileRetriever? = null

    /**
     * Set only by onRetrieved; while it is null, fillOptionView falls back to default units and a
     * weight of 80.0.
     */
    var mUserProfile: UserProfile? = null
    var sharedPreferences: SharedPreferences = AppContextProvider.getContext().getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE)
    /**
     * Read once when the instance is built, so later writes to the preference are not seen by this
     * instance; 0.0 when the key is absent.
     */
    var gainLoseWeight = sharedPreferences.getFloat("calorie_gain_lose_weight", 0.0f)

    override fun fillOptionView(optionView: TextView, optionValue: NumberOptionValue) {
        val weight: Double = gainLoseWeight.toDouble()
        val valueNumber = optionValue.value
        // A new retriever is made on every fill; the profile read below is whatever onRetrieved
        // last stored.
        userProfileRetriever = UserProfileRetriever()
        userProfileRetriever!!.setRetrieveListener(this)
        userProfileRetriever!!.retrieveCurrentProfile()
        if (valueNumber != null) {
            val context = AppContextProvider.getContext()
            var currentUnit = UnitsType.DEFAULT
            var weightDb = 80.0
            if (mUserProfile != null) {
                currentUnit = mUserProfile!!.unitsOrDefault
                weightDb = mUserProfile!!.weightOrDefault
            }
            // Imperial profiles halve the value and others quarter it, e.g. 500 becomes 250 or
            // 125.
            val currentValue = valueNumber * if (currentUnit == UnitsType.IMPERIAL) 0.5 else 0.25
            val currentText = caloriesFormatNumberValue(currentValue, 2, optionValue.unitsConverter)
            // A target above the profile weight gives the gain text; an equal or lower target
            // gives the lose text.
            val text = when {
                weight > weightDb -> String.format(context.getString(R.string.gain_calories), currentText)
                else -> String.format(context.getString(R.string.lose_calories), currentText)
            }
            optionView.text = text
        } else {
            // A null value shows "---", with the unit abbreviation appended when the converter has
            // one.
            val stringBuilder = StringBuilder("---")
            val unitName = optionValue.unitsConverter.unitAbbreviation()
            if (unitName != null) {
                stringBuilder.append(" ").append(unitName)
            }
            val emptyValue = stringBuilder.toString()
            optionView.text = emptyValue
        }
    }

    override fun onRetrieved(userProfile: UserProfile) {
        mUserProfile = userProfile
    }

    companion object {
        /**
         * Returns "---" for null; otherwise converts from SI units, formats the number in the
         * default locale and appends the unit with a space.
         */
        fun caloriesFormatNumberValue(value: Double?, fractionDigits: Int, unitsConverter: UnitsConverter): CharSequence {

            var text: CharSequence = "---"
            if (value != null) {
                val convertedValue = unitsConverter.convertFromSIUnits(value)
                val formatter = NumberFormat.getInstance()
                formatter.maximumFractionDigits = fractionDigits
                // At least one decimal is always shown, so 125 formats as "125.0" rather than
                // "125".
                formatter.minimumFractionDigits = 1
                formatter.minimumIntegerDigits = 1
                text = formatter.format(convertedValue)
                val unitName = unitsConverter.unitAbbreviation()
                if (unitName != null) {
                    val stringBuilder = SpannableStringBuilder()
                    stringBuilder.append(text).append(" ").append(unitName)
                    text = stringBuilder
                }
            }
            return text
        }
    }

}
