/*
 * Drives a body-weight entry step with a kilogram/pound choice, keeping the profile's weight in
 * kilograms whatever unit is shown. onCreate subscribes to the test profile repository, sets the
 * radio buttons and shows the stored weight. onUnitChanged converts the typed text when the unit
 * switches, and onNextClick validates it, then saves kilograms to the profile, preferences and
 * repository before advancing. onDestroy drops view and context, so no other method may be called
 * after it.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.view.inputmethod.InputMethodManager

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.units_converts.PoundUnitsConverter

import io.reactivex.disposables.CompositeDisposable

import java.text.NumberFormat

class ActualWeightPresenter(
    private var context: Context?,
    private var view: ActualWeightContract.View?,
    private val numberFormat: NumberFormat,
    private val sharedPreferences: SharedPreferences
): ActualWeightContract.Presenter {

    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Filled by the onCreate subscription; onNextClick and onUnitChanged assume it is already set.
     */
    private var userProfile: UserProfile? = null
    private var unitsType: UnitsType? = null

    override fun onCreate() {

        val disposableUser = TestProfileRepositoryImpl.getUser().subscribe { userProfileResponse ->
            userProfile = userProfileResponse
            // A profile without units is treated as UnitsType.DEFAULT.
            unitsType = if(userProfile != null && userProfile!!.units != null) userProfile!!.units else UnitsType.DEFAULT
            // Checked before the value is set, so a checked-change listener does not convert it.
            view!!.updateRadioButtons(unitsType!!)
            view!!.setWeightValue(userProfile!!)
            if (unitsType == UnitsType.IMPERIAL && userProfile!!.weight != null) {
                // The stored weight is in kilograms, so it is shown in pounds when the profile is
                // imperial.
                view!!.updateWeightValue(PoundUnitsConverter().convertFromSIUnits(userProfile!!.weight!!.toFloat()), unitsType!!)
            }
            view!!.initBackArrow()
        }

        disposable.add(disposableUser)
    }

    override fun onNextClick(weightValue: String, isKGSelected: Boolean) {

        if (weightValue.isEmpty()) {
            view!!.showAlertDialog(context!!.getString(R.string.confirm_body_weight))
        } else if (weightValue.equals(".", ignoreCase = true) || weightValue.equals("0", ignoreCase = true) || DateUtils.tryParseFloat(weightValue.trim { it <= ' ' }) == 0f) {
            view!!.showAlertDialog("Enter Valid Weight.")
        } else {

            if (isKGSelected) { // The selected units are KG

                unitsType = UnitsType.METRIC

                val newWeight: Float = DateUtils.tryParseFloat(weightValue.trim { it <= ' ' })
                // Formatting through numberFormat and parsing back rounds the entry to the digits
                // numberFormat keeps; with two fraction digits, 72.456 becomes 72.46.
                val weightValue: Float = DateUtils.tryParseFloat(numberFormat.format(newWeight).toString())
                userProfile!!.weight = weightValue.toDouble()
                userProfile!!.units = UnitsType.METRIC

            } else {

                // LB to KG conversion
                unitsType = UnitsType.IMPERIAL
                // The pound entry is stored as kilograms; only units records that the user chose
                // IMPERIAL.
                val inputWeightValue = getSIConvertedValue(weightValue)
                userProfile!!.weight = inputWeightValue
                userProfile!!.units = UnitsType.IMPERIAL
            }

            sharedPreferences.edit()
                .putFloat("USERS_ACTUAL_WEIGHT", userProfile!!.weight!!.toFloat())
                .apply()

            TestProfileRepositoryImpl.updateUser(userProfile!!)
            view!!.callNextIntent(unitsType!!)
        }
    }

    /**
     * Parses the pound text, rounds it through numberFormat as onNextClick does, and converts it
     * to kilograms.
     */
    private fun getSIConvertedValue(weightValue : String) : Double {

        val weight: Float = DateUtils.tryParseFloat(weightValue.trim { it <= ' ' })
        val inputWeightValue: Float = DateUtils.tryParseFloat(numberFormat.format(weight).toString())
        val poundUnitsConverter = PoundUnitsConverter()

        return poundUnitsConverter.convertToSIUnits(inputWeightValue)
    }


    /**
     * unitsType is the newly selected unit, but weightValue is still text in the previous unit;
     * empty text only recolors the buttons.
     */
    override fun onUnitChanged(unitsType: UnitsType, weightValue: String) {

        // LB selected: convert the entered KG value to LB
        if (unitsType != UnitsType.METRIC) {

            // The first color goes to the kilogram button and the second to the pound button, so
            // the pound button gets label_color.
            view!!.setRadioButtonColor(R.color.light_grey_color, R.color.label_color)
            if (weightValue.isEmpty()) return
            if (weightValue.length >= 4) {
            }
            val weight: Float = DateUtils.tryParseFloat(weightValue.trim { it <= ' ' })
            val weightValue: Float = DateUtils.tryParseFloat(numberFormat.format(weight).toString())
            val poundUnitsConverter = PoundUnitsConverter()
            val lbValue: Double
            if (userProfile!!.weight != null) {
                if (userProfile!!.weight!! - weight > 1) {
                    lbValue = poundUnitsConverter.convertFromSIUnits(weightValue)
                } else {
                    lbValue = poundUnitsConverter.convertFromSIUnits(weightValue)
                }
            } else {
                lbValue = poundUnitsConverter.convertFromSIUnits(weightValue)
            }
            view!!.updateWeightValue(lbValue, unitsType)
        } else {

            view!!.setRadioButtonColor(R.color.label_color, R.color.light_grey_color)

            if (weightValue.isEmpty()) return

            // The text is in pounds here, so it is converted back to kilograms.
            val inputWeightValue = getSIConvertedValue(weightValue)

            view!!.updateWeightValue(inputWeightValue, unitsType)
        }
    }

    override fun onResume() {
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard open each time the screen resumes.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        view!!.setupRadioCheckedListener()
    }

    override fun onDestroy() {
        // clear disposes the subscription but leaves the container usable.
        disposable.clear()
        view = null
        context = null
    }
}
