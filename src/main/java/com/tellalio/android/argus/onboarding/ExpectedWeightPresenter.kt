/*
 * Drives the onboarding screen where the user enters a goal weight, keeping the stored goal in
 * kilograms while the screen can show pounds. onCreate loads the user profile, works out the units
 * type and fills the view with the saved goal. onResume raises the keyboard and attaches the radio
 * listener, and unit switches come back through onUnitChanged. onNextClick checks the text,
 * converts it to kilograms, and writes it to shared preferences, the goals service and the
 * profile. It then picks the next screen by comparing the goal with the profile's current weight.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.view.inputmethod.InputMethodManager

import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.units_converts.PoundUnitsConverter

import java.text.NumberFormat

class ExpectedWeightPresenter: ExpectedWeightContract.Presenter{

    /**
     * Built here rather than passed in; onNextClick adds the weight goal through it.
     */
    private val goalsService: GoalsService = GoalsService.Default()
    private var view : ExpectedWeightContract.View? = null
    private var context : Context? = null
    private val numberFormat: NumberFormat
    /**
     * Holds the goal under the key calorie_gain_lose_weight, in kilograms once onNextClick
     * finishes. When it is null, onCreate shows no stored value, while onNextClick asserts it is
     * non-null.
     */
    private val mSharedPreferences: SharedPreferences?
    private var unitsType: UnitsType? = null
    /**
     * Set only by the getUser callback in onCreate; onNextClick asserts it is non-null when
     * updating the user.
     */
    private var mUserProfile: UserProfile? = null


    /**
     * Codes passed to view.callNextIntent: 0 when the goal equals the current weight, 1 otherwise.
     */
    companion object {

        var CLASS_DETAILED_SETUP = 0

        var CLASS_LOSEGAIN_SETUP = 1
    }

    /**
     * A null unitsType lets onCreate take the units from the profile, falling back to DEFAULT; a
     * non-null one is written into the profile instead.
     */
    constructor(context: Context?, view: ExpectedWeightContract.View?, mSharedPreferences: SharedPreferences?, profileRetriever : UserProfileRetriever?, numberFormat: NumberFormat, unitsType: UnitsType?) {
        this.context = context
        this.view = view
        this.mSharedPreferences = mSharedPreferences
        this.numberFormat = numberFormat
        this.unitsType = unitsType
    }

    override fun onCreate() {
        // Everything below runs only when the profile arrives, so view and context must still be
        // set at that point.
        TestProfileRepositoryImpl.getUser().subscribe({ profile ->
            this.mUserProfile = profile

            SettingsHelper(mUserProfile!!,context!!)

            if(unitsType==null){
                unitsType = if (mUserProfile != null && mUserProfile?.units != null) {
                    mUserProfile?.units
                } else {
                    UnitsType.DEFAULT
                }
            }

            else{
                mUserProfile!!.units = unitsType
            }

            // Checked before the value is set, so a checked-change listener does not convert it
            // again.
            view!!.updateRadioButtons(unitsType)

            if (mSharedPreferences != null) {
                // 0.0f is shown when no weight has been stored yet. The stored goal is in
                // kilograms, so imperial users see it in pounds.
                val storedGoalWeight = mSharedPreferences.getFloat("calorie_gain_lose_weight", 0.0f)
                view!!.setWeightValue(if (unitsType == UnitsType.IMPERIAL) PoundUnitsConverter().convertFromSIUnits(storedGoalWeight).toFloat() else storedGoalWeight)
            }

            view!!.initBackArrow()
        })
    }

    override fun onNextClick(weightValue : String?, isKGSelected : Boolean) {

        // weightValue must be non-null; empty text prompts for a body weight.
        if (weightValue!!.isEmpty()) {
            view!!.showAlertDialog(context!!.getString(com.tellalio.android.argus.R.string.confirm_body_weight))
            return

        } else if(weightValue.equals(".",true) || weightValue.equals("0",true) || DateUtils.tryParseFloat(weightValue) == 0f){
            view!!.showAlertDialog("Enter Valid Weight.")
            return
        }

        val weight: Float = when {
            (weightValue.length) > 0 -> DateUtils.tryParseFloat(weightValue)!!
            else -> 0.toFloat()
        }

        // This raw entry is overwritten by the kilogram value written further down before the
        // method returns.
        mSharedPreferences!!.edit().putFloat("calorie_gain_lose_weight", weight).apply()

        var returnWeightVal = 0.0.toFloat()

        when(isKGSelected){

            // Metric text is already in kilograms. Formatting and reparsing rounds it to
            // numberFormat's precision; for example, 70.46 becomes 70.5 if the format keeps one
            // fraction digit.
            true -> {unitsType = UnitsType.METRIC
                val parsedWeight: Float = DateUtils.tryParseFloat(weightValue.trim())
                returnWeightVal = DateUtils.tryParseFloat(numberFormat.format(parsedWeight).toString())
                mUserProfile?.units = UnitsType.METRIC
            }

            false -> {
                // Imperial text is in pounds and is converted to kilograms for both storage and
                // the goal.
                unitsType = UnitsType.IMPERIAL
                returnWeightVal = getSIConvertedValue(weightValue).toFloat()
                mSharedPreferences.edit().putFloat("calorie_gain_lose_weight",returnWeightVal).apply()
                mUserProfile?.units = UnitsType.IMPERIAL
            }

        }

        mSharedPreferences.edit().putFloat("calorie_gain_lose_weight",returnWeightVal).apply()

        // Rounded again with numberFormat so it matches the profile weight, which callNextIntent
        // formats the same way.
        val finalWeight = DateUtils.tryParseFloat(numberFormat.format(returnWeightVal))!!

        goalsService.addGoal("weight",finalWeight.toDouble())
        // Saves the units chosen above into the profile.
        TestProfileRepositoryImpl.updateUser(mUserProfile!!)
        callNextIntent(finalWeight)
        }

    /**
     * Navigates only when the profile has a weight; otherwise nothing happens. For example, a goal
     * of 70 against a profile weight of 70 formats the same, so calories_per_week is reset to 0
     * and code 0 is sent; a goal of 65 sends code 1.
     */
    private fun callNextIntent(weightValueData : Float) {

        if (mUserProfile != null && mUserProfile?.weight != null) {
            val userWeight = DateUtils.tryParseFloat(numberFormat.format(mUserProfile?.weight!!))!!
            if (weightValueData == userWeight) {
                mSharedPreferences!!.edit().putFloat("calories_per_week",0.0f).apply()
                view!!.callNextIntent(CLASS_DETAILED_SETUP)
            } else {
                view!!.callNextIntent(CLASS_LOSEGAIN_SETUP)
            }
        }
    }

    // Converts a weight entered in pounds to kilograms.
    private fun getSIConvertedValue(weightValue : String?): Double {
        // The text is rounded with numberFormat before conversion, so the result carries that
        // rounding.
        val parsedWeight: Float = DateUtils.tryParseFloat(weightValue!!.trim())
        return PoundUnitsConverter().convertToSIUnits(DateUtils.tryParseFloat(numberFormat.format(parsedWeight).toString())!!)
    }

    /**
     * Switching to METRIC treats the current text as pounds and shows kilograms; any other value
     * treats it as kilograms and shows pounds. Empty text only recolours the buttons.
     */
    override fun onUnitChanged(unitsType : UnitsType?, weightValue : String?) {
        if (unitsType == UnitsType.METRIC) {
            view!!.setRadioButtonColor(com.tellalio.android.argus.R.color.label_color, com.tellalio.android.argus.R.color.light_grey_color)

            if (weightValue!!.length > 0) {
                view!!.updateWeightValue(getSIConvertedValue(weightValue).toString(), unitsType)
            }


        } else {
            view!!.setRadioButtonColor(com.tellalio.android.argus.R.color.light_grey_color, com.tellalio.android.argus.R.color.label_color)
            if(weightValue!!.isNotEmpty()) {
                val parsedWeight: Float = DateUtils.tryParseFloat(weightValue.trim())
                view!!.updateWeightValue( PoundUnitsConverter().convertFromSIUnits(DateUtils.tryParseFloat(numberFormat.format(parsedWeight).toString())!!).toString(),unitsType )
            }
        }
    }

    override fun onResume() {

        // Forces the soft keyboard open for weight entry.
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        view!!.setupRadioCheckedListener()
    }

    /**
     * After this, any call that uses view or context with !! throws, including a profile callback
     * that arrives later.
     */
    override fun onDestroy() {
        view = null
        context = null
    }

}
