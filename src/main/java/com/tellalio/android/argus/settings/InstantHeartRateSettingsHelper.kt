/*
 * Builds the heart-rate section of a settings screen and writes the user's changes back. The
 * constructor reads six numeric bounds from resources once; the add methods then put switch or
 * number options on a SettingsFragment, each keyed by one of the companion's option ids and seeded
 * from the user profile or the IHR shared preferences. When an option changes,
 * onOptionValueChanged routes it by that same id to the matching profile setter or preference, and
 * passes any other id to SettingsHelper. An option only gets this class's handling if it was added
 * with one of these ids.
 */
package com.tellalio.android.argus.settings

import android.content.Context
import android.util.TypedValue
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.calculateMaxHR
import com.tellalio.android.argus.api.model.calculateRestingHR
import com.tellalio.android.argus.broadcast.BroadcastManager
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.utils.units_converts.SIUnitPassThroughConverter
import com.tellalio.android.argus.utils.units_converts.UnitsConverter
import com.tellalio.android.instantheartrate.IhrSharedPreferencesHelper

class InstantHeartRateSettingsHelper(profile: UserProfile, context: Context) : SettingsHelper(profile, context) {
    companion object {
        private const val LOG_TAG = "InstantHeartRateSettingsHelper"

        /**
         * Option keys shared by the add methods and onOptionValueChanged. An id matched in the
         * when block is never passed on to the superclass, so these values must not reuse ids that
         * SettingsHelper handles.
         */
        const val OPTION_ID_IHR_RESTING = 22
        const val OPTION_ID_IHR_MAXIMUMHR = 23
        const val OPTION_ID_SHOW_HEART_ARTICLES = 24
        const val OPTION_ID_HEARTRATE_AUTO_STOP = 66
        const val OPTION_ID_HEARTRATE_AGE = 67
        const val OPTION_ID_HEARTRATE_TAGS = 68
        const val OPTION_ID_HEARTRATE_BEEP_WITH_PULSE = 69
        const val OPTION_ID_HEARTHEALTH_CIRCLES = 71
        const val OPTION_ID_HEARTRATE_TOGGLE_FLASH = 73
        const val OPTION_ID_HEARTRATE_AUTOMATIC_TAG = 80

        // saved values is in BPM, entered from and displayed in BPM
        // so units converter is pass through with label BPM apply units
        private val HEARTRATE_CONVERTERS: Map<UnitsType, UnitsConverter> = hashMapOf(
            UnitsType.IMPERIAL to SIUnitPassThroughConverter("bpm"),
            UnitsType.METRIC to SIUnitPassThroughConverter("bpm")
        )
    }

    /**
     * Default, minimum and maximum for the two number options. They are set once in init from
     * resources and are in bpm, like the stored values.
     */
    private val mDefaultMaximumHeartRate: Double
    private val mMinimumMaximumHeartRate: Double
    private val mMaximumMaximumHeartRate: Double
    private val mDefaultRestingHeartRate: Double
    private val mMinimumRestingHeartRate: Double
    private val mMaximumRestingHeartRate: Double

    init {
        mDefaultMaximumHeartRate = getDouble(R.dimen.default_maximum_heart_rate)
        mMinimumMaximumHeartRate = getDouble(R.dimen.minimum_maximum_heart_rate)
        mMaximumMaximumHeartRate = getDouble(R.dimen.maximum_maximum_heart_rate)
        mDefaultRestingHeartRate = getDouble(R.dimen.default_resting_heart_rate)
        mMinimumRestingHeartRate = getDouble(R.dimen.minimum_resting_heart_rate)
        mMaximumRestingHeartRate = getDouble(R.dimen.maximum_resting_heart_rate)
    }

    /**
     * Resolves resource references (resolveRefs true), reads the result through TypedValue.float,
     * and widens that Float to Double.
     */
    private fun getDouble(identifier: Int): Double {
        val value = TypedValue()
        context.resources.getValue(identifier, value, true)
        return value.float.toDouble()
    }

    /**
     * Each branch casts to with as Boolean? or as Number?, so a value of another type throws
     * ClassCastException. The branches treat a null value differently, as noted below.
     */
    override fun onOptionValueChanged(fragment: OptionsFragment?, optionId: Int, from: Any?, to: Any?) {
        when (optionId) {
            // A null value writes nothing. This setting goes only to the IHR shared preferences,
            // not to the profile.
            OPTION_ID_HEARTRATE_AUTOMATIC_TAG -> (to as Boolean?)?.let { newValue ->
                IhrSharedPreferencesHelper.setDisplayTagMenuVisible(newValue, context)
            }
            OPTION_ID_SHOW_HEART_ARTICLES ->
                (to as Boolean?)?.let { newValue ->
                    IhrSharedPreferencesHelper.setBlogSectionVisible(newValue, context)
                    // The broadcast is sent after the preference write, so any receiver that reads
                    // the preference sees the new value.
                    BroadcastManager.sendHeartArticlesVisiblityChangedBroadcast(context)
                }
            OPTION_ID_HEARTRATE_AGE -> {
                // A null is not filtered out here. If the profile holds a non-null value, null
                // differs from it and is assigned to the profile.
                val newBasedOnAge = to as Boolean?
                if (newBasedOnAge != userProfile.isBasedOnAgeEnabled) {
                    userProfile.isBasedOnAgeEnabled = newBasedOnAge
                }
            }
            OPTION_ID_HEARTRATE_TAGS -> {
                val newTagsEnabled = to as Boolean?
                if (newTagsEnabled != userProfile.areTagsEnabled()) {
                    userProfile.setTagsEnabled(newTagsEnabled)
                }
            }
            OPTION_ID_HEARTHEALTH_CIRCLES -> {
                val newHeartHealthCircles = to as Boolean?
                if (newHeartHealthCircles == null || newHeartHealthCircles != userProfile.isHeartHealthProgram) {
                    userProfile.setHeartHealthCircle(newHeartHealthCircles)
                }
            }
            OPTION_ID_HEARTRATE_AUTO_STOP -> {
                val newAutoMeasureStop = to as Boolean?
                if (newAutoMeasureStop == null || newAutoMeasureStop != userProfile.isAutoMeasureStopEnable) {
                    userProfile.setAutoMeasureStop(newAutoMeasureStop)
                }
            }
            OPTION_ID_HEARTRATE_BEEP_WITH_PULSE -> {
                val newBeepWithPulse = to as Boolean?
                if (newBeepWithPulse != null && newBeepWithPulse != userProfile.beepWithPulse) {
                    userProfile.setBeepWithPulse(newBeepWithPulse)
                }
            }
            OPTION_ID_HEARTRATE_TOGGLE_FLASH -> {
                val newToggleFlash = to as Boolean?
                if (newToggleFlash != null && newToggleFlash != userProfile.toggleFlash) {
                    userProfile.toggleFlash = newToggleFlash
                }
            }
            OPTION_ID_IHR_MAXIMUMHR -> {
                // Any boxed number becomes a Double before the comparison. For example, an Int 190
                // becomes 190.0 and matches a stored 190.0, so no write happens.
                val newMaximumHR = (to as Number?)?.toDouble()
                val maximumHR = userProfile.maximumHR
                if (newMaximumHR != maximumHR) {
                    userProfile.setMaximuHR(newMaximumHR)
                }
            }
            OPTION_ID_IHR_RESTING -> {
                // This uses the same Number-to-Double conversion and skip-if-equal rule as the
                // maximum branch. A null that differs from the stored value is written.
                val newRestingHR = (to as Number?)?.toDouble()
                val restingHR = userProfile.restingHR
                if (newRestingHR != restingHR) {
                    userProfile.restingHR = newRestingHR
                }
            }
            else -> super.onOptionValueChanged(fragment, optionId, from, to)
        }
    }

    fun addAutomaticTag(settingsFragment: SettingsFragment) {
        // The switch starts from the IHR preferences, the same store the AUTOMATIC_TAG branch
        // writes to, so the shown state and the saved state stay in one place.
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_HEARTRATE_AUTOMATIC_TAG, true,
                context.getText(R.string.activity_settings_option_heartrate_display_tag_menu),
                IhrSharedPreferencesHelper.isDisplayTagMenuVisible(context))
    }

    fun addMaximumHeartRate(settingsFragment: SettingsFragment) {
        // Shows the value from calculateMaxHR rather than the profile's raw maximumHR.
        addMaximumHeartRate(OPTION_ID_IHR_MAXIMUMHR, getMaxHR(), settingsFragment)
    }

    /**
     * The converter lookup uses !!, so the profile's units must be a key of HEARTRATE_CONVERTERS.
     * Both keys give a bpm pass-through, so the number shown is the stored bpm value, limited by
     * the bounds read in init.
     */
    fun addMaximumHeartRate(id: Int, value: Double, settingsFragment: SettingsFragment) {
        val units = userProfile.unitsOrDefault
        settingsFragment.addOptionWithNumberValue(id, true,
                context.getText(R.string.activity_settings_option_maximumheartrate_title),
                value,
                mDefaultMaximumHeartRate, mMinimumMaximumHeartRate, mMaximumMaximumHeartRate,
                0, null,
                HEARTRATE_CONVERTERS[units]!!, null, null)
    }

    fun addAutoStopValue(settingsFragment: SettingsFragment) {
        // A change to this switch comes back through the AUTO_STOP branch, which may also write
        // null.
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_HEARTRATE_AUTO_STOP, true,
                context.getText(R.string.activity_settings_option_heartrate_autostop_title),
                userProfile.isAutoMeasureStopEnable(true))
    }

    fun addAgeValue(settingsFragment: SettingsFragment, value: Boolean) {
        // The three shorter overloads all end in the four-argument version.
        addAgeValue(OPTION_ID_HEARTRATE_AGE, settingsFragment, value)
    }

    fun addAgeValue(settingsFragment: SettingsFragment) {
        addAgeValue(OPTION_ID_HEARTRATE_AGE, settingsFragment)
    }

    /**
     * With an id other than OPTION_ID_HEARTRATE_AGE, changes skip the AGE branch and go to
     * SettingsHelper.onOptionValueChanged.
     */
    fun addAgeValue(id: Int, settingsFragment: SettingsFragment) {
        addAgeValue(id, settingsFragment, userProfile.isBasedOnAgeEnabled(true))
    }

    fun addAgeValue(id: Int, settingsFragment: SettingsFragment, value: Boolean) {
        // The extra null argument is passed straight through to addOptionWithSwitchValue.
        settingsFragment.addOptionWithSwitchValue(id, true,
                context.getText(R.string.activity_settings_option_heartrate_age_title),
                value, null)
    }

    fun addBeepWithPulse(settingsFragment: SettingsFragment) {
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_HEARTRATE_BEEP_WITH_PULSE, true,
                context.getText(R.string.activity_settings_option_heartrate_beep_with_pulse),
                userProfile.beepWithPulseOrDefault)
    }

    fun addToggleFlash(settingsFragment: SettingsFragment) {
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_HEARTRATE_TOGGLE_FLASH, true,
                context.getText(R.string.activity_settings_option_heartrate_toggle_flash),
                userProfile.toggleFlashOrDefault)
    }

    fun addShowHeartArticles(settingsFragment: SettingsFragment) {
        // The switch reads the same preference that the SHOW_HEART_ARTICLES branch writes and
        // broadcasts.
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_SHOW_HEART_ARTICLES, true,
                context.getText(R.string.activity_settings_option_show_heart_articles),
                IhrSharedPreferencesHelper.isBlogSectionVisible(context))
    }

    override fun addHeartHealthCircles(settingsFragment: SettingsFragment) {
        // A profile with no heart-health value shows the switch as off.
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_HEARTHEALTH_CIRCLES, true,
                context.getText(R.string.activity_settings_option_hearthealth_cirlces_title),
                if (userProfile.isHeartHealthProgram == null) false else userProfile.isHeartHealthProgram!!)
    }

    fun addRestingHeartRate(settingsFragment: SettingsFragment) {
        // Like the maximum option, this shows the calculated value rather than the raw profile
        // field.
        addRestingHeartRate(OPTION_ID_IHR_RESTING, getRestingHR(), settingsFragment)
    }

    fun addRestingHeartRate(id: Int, value: Double, settingsFragment: SettingsFragment) {
        val units = userProfile.unitsOrDefault
        settingsFragment.addOptionWithNumberValue(id, true,
                context.getText(R.string.activity_settings_option_restingheartrate_title),
                value, mDefaultRestingHeartRate, mMinimumRestingHeartRate, mMaximumRestingHeartRate,
                0, null, HEARTRATE_CONVERTERS[units]!!, null, null)
    }

    /**
     * Delegates to calculateMaxHR on the current profile.
     */
    fun getMaxHR(): Double = calculateMaxHR(userProfile)

    fun getRestingHR(): Double = calculateRestingHR(userProfile)
}
