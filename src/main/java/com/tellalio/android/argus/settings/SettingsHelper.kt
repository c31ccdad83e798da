/*
 * Builds the rows of a settings screen from a user profile and writes the user's edits back into
 * that profile or into project preferences. Each add* method reads a current value from profile,
 * turns it into the row's form (a choice index, a number with a converter, a date range or a
 * switch state) and registers it on a SettingsFragment under an OPTION_ID constant. Changes come
 * back through onOptionValueChanged, the OptionsFragment listener method, which maps the raw value
 * back onto a profile field. The name and quote fields feed the same method through debounced text
 * streams. The edited profile is read back through userProfile, while updateProfileWeight and
 * updateStridesLength refresh derived values in place.
 */
package com.tellalio.android.argus.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.EditText
import android.widget.NumberPicker
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.BodyType
import com.tellalio.android.argus.api.model.Gender
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.LocationClientType
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.details.UserActivityResolverActivity
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.fragments.option_value_fillers.NumberOptionValueViewFiller
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.preferences.ProjectPreferences
import com.tellalio.android.argus.settings.stepcounting.BeforeOptionCheckedListener
import com.tellalio.android.argus.utils.ConvertersUtils
import com.tellalio.android.argus.utils.CustomTypefaceSpan
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.framework.DisposableComponent
import com.tellalio.android.argus.utils.logOnError
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import pl.aprilapps.easyphotopicker.DefaultCallback
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

private const val PREFS_FROM_DATE = "Prefs_From_Date"
private const val PREFS_TO_DATE = "Prefs_To_Date"

open class SettingsHelper(
        profile: UserProfile,
        protected val context: Context
) : OptionsFragment.OnOptionValueChangeListener {

    /**
     * Every read and write in this class uses the object returned by copy(), and userProfile and
     * weight hand that same object back to the caller.
     */
    protected val profile = profile.copy()

    /**
     * Built on first use, which only happens when a report from or to date is changed.
     */
    private val prefs: ProjectPreferences by lazy { ProjectPreferences(context) }

    private val pictureProvider = PictureProvider()
    /**
     * Shared formatter for the imperial height picker.
     */
    private val singleDigitNumberFormatter = SingleDigitNumberFormatter()

    /**
     * Renders a picker value as a plain integer with "%d", which follows the default locale's
     * formatting.
     */
    private class SingleDigitNumberFormatter : NumberPicker.Formatter {
        override fun format(value: Int): String {
            return String.format("%d", value)
        }

    }

    val userProfile: UserProfile
        get() = profile

    val weight: Double?
        get() = profile.weight

    /**
     * Subscription for the current name field, kept so that assigning a new field, or null,
     * disposes the old stream first.
     */
    private var userFullNameDisposable: Disposable? = null

    var userFullNameEditText: EditText? = null
        set(text) {
            field = text
            // Disposing before the null check means that clearing the property also stops updates
            // from the previous field.
            userFullNameDisposable?.dispose()
            if (text == null) {
                return
            }
            // setupNameSpan writes the hint through userFullNameEditText, so the field must be
            // stored first, as done above.
            setupNameSpan()

            val name = profile.name
            val s = name?.trim()
            // A null name leaves the view's existing text alone; only a non-null name is trimmed
            // and shown.
            if (s != null) {
                text.setText(s)
            }

            // RxBinding emits the current text on subscribe, so the loaded name is also reported
            // once. Only the last change in any 500 ms burst reaches onOptionValueChanged, on the
            // main thread.
            val disposable = RxTextView.textChangeEvents(text)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Consumer { onOptionValueChanged(null, OPTION_ID_FULL_NAME_FOR_REPORTS, profile.name, text.text.toString()) },
                            Consumer { logOnError(it) }
                    )
            // Kept so the next assignment can dispose it; the host's detach action below is a
            // second way for the stream to end.
            userFullNameDisposable = disposable
            (text.context as? DisposableComponent)?.apply {
                registerDetachAction { disposable.dispose() }
            }
        }

    /**
     * Hands activity results to the PictureProvider so the photo flow opened by
     * showTakePhotoDialog can finish; callback is passed on unchanged.
     */
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?, callback: DefaultCallback) {
        pictureProvider.onActivityResult(activity, requestCode, resultCode, data, callback)
    }

    /**
     * Opens the photo source dialog with null as the last argument; the outcome arrives later
     * through onActivityResult.
     */
    fun showTakePhotoDialog(activity: Activity, title: CharSequence, type: Int) {
        pictureProvider.showTakePhotoDialog(activity, title, type, null)
    }

    var userQuoteEditText: EditText? = null
        set(editText) {
            // A null value only clears the property; no hint, text or stream is set up.
            field = editText
            if (editText != null) {
                editText.setHint(editText.context.getText(R.string.activity_settings_option_quote_hint))

                val s = profile.about
                // A null about text passes null to setText.
                val value = s?.trim()
                editText.setText(value)

                // Same 500 ms debounce as the name field; each report goes to
                // OPTION_ID_PERSONAL_ABOUT with profile.about as the old value, and the emission
                // on subscribe reports the loaded text once.
                val userQuoteDisposable = RxTextView.textChangeEvents(editText)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                Consumer { onOptionValueChanged(null, OPTION_ID_PERSONAL_ABOUT, profile.about, editText.text.toString()) },
                                Consumer { logOnError(it) }
                        )
                (editText.context as? DisposableComponent)?.apply {
                    registerDetachAction { userQuoteDisposable.dispose() }
                }
            }
        }

    /**
     * Builds the name field's hint from the hint string, a space and the pencil glyph taken from
     * MaterialDesignIconMap.
     */
    private fun setupNameSpan() {
        val hint = context.getText(R.string.activity_settings_option_full_name_hint)
        val builder = SpannableStringBuilder()
                .append(hint).append(" ")
                .append(MaterialDesignIconMap.getInstance()["pencil"])
        val font = TextUtils.loadTypefaceFromAssets(context,
                context.getString(com.tellalio.android.argus.core.R.string.font_path_material_design_set)
        )
        // The span covers only the last character, so only the glyph is drawn in the icon font
        // while the hint text keeps the field's own font; this relies on the glyph being one
        // character long.
        builder.setSpan(CustomTypefaceSpan(font), builder.length - 1, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Does nothing when no name field is set.
        userFullNameEditText?.hint = builder
    }

    /**
     * Brings profile.weight up to date from the sync service's weight check-ins. It scans every
     * non-deleted check-in whose type is "weight" and keeps the one with the largest timestamp. It
     * writes that check-in's weight and timestamp only when the timestamp is later than the
     * profile's current weight timestamp. Example: a profile timestamp of 100 with check-ins at 90
     * and 150 picks 150 and updates the profile; check-ins at 90 and 100 change nothing. A null
     * service or cursor leaves the profile as it is.
     */
    fun updateProfileWeight(service: CheckInsSyncService?) {
        if (service == null) {
            Log.d("SettingsHelper", "updateProfileWeight: service is null")
            return
        }
        Log.d("SettingsHelper", "updateProfileWeight: start")

        val timestamp = profile.getWeightTimestamp(0)
        var weightCheckIn: ICheckIn? = null
        var needUpdateWeight = false

        var cursor: CheckInsCursor? = null
        try {
            cursor = service.queryCheckInsByProperty("type", "weight")

            if (cursor == null) {
                Log.d("SettingsHelper", "updateProfileWeight: cursor is null")
                return
            }

            val count = cursor.count
            for (i in 0 until count) {
                val checkIn = cursor.getObjectAtPosition(i)
                if (checkIn != null && !checkIn.isDeleted) {
                    // The comparison is strictly greater, so among check-ins sharing the top
                    // timestamp the first one in cursor order is kept.
                    if (weightCheckIn == null || checkIn.timeStamp > weightCheckIn.timeStamp) {
                        // Sets the flag when a check-in is newer than the profile's weight, so the
                        // newest check-in is written only then.
                        if (checkIn.timeStamp > timestamp) {
                            needUpdateWeight = true
                        }
                        weightCheckIn = checkIn
                    }
                }
            }

            if (weightCheckIn != null) {
                // Prefers the check-in's weight field converted to Double, and falls back to its
                // value when weight is null.
                val weight = weightCheckIn.weight?.toDouble() ?: weightCheckIn.value
                if (weightCheckIn.timeStamp > timestamp || needUpdateWeight) {
                    val time = weightCheckIn.timeStamp
                    profile.weight = weight
                    profile.setWeightTimestamp(time)
                }
            }
        } finally {
            // Runs on every exit, including the early return for a null cursor, where the safe
            // call skips close.
            cursor?.close()
        }
    }

    /**
     * Changes arrive under OPTION_ID_FULL_NAME_FOR_REPORTS and are trimmed before they are stored;
     * a null value is stored as an empty string.
     */
    fun addEditableFullName(settingsFragment: SettingsFragment) {
        settingsFragment.addOptionWithEditableTextValue(OPTION_ID_FULL_NAME_FOR_REPORTS, true, true,
                context.getString(R.string.name), profile.name, null,
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                6)
    }

    fun addEmail(settingsFragment: SettingsFragment) {
        addEmail(settingsFragment, OPTION_ID_PERSONAL_EMAIL, false)
    }

    fun addEditableEmail(settingsFragment: SettingsFragment) {
        addEmail(settingsFragment, OPTION_ID_EMAIL_FOR_REPORTS, true)
    }

    /**
     * Both email rows show profile.email and differ only in option id and the continuousMode flag.
     * When the value changes, the personal email is stored as to.toString() without trimming,
     * while the reports email is trimmed and a null value becomes an empty string.
     */
    private fun addEmail(settingsFragment: SettingsFragment, emailOptionId: Int, continuousMode: Boolean) {
        settingsFragment.addOptionWithEditableTextValue(emailOptionId, true, continuousMode,
                context.getText(R.string.activity_settings_option_e_mail_title), profile.email, null, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                6)
    }

    /**
     * Shows the weight as text formatted with the weight converter for the profile's units, rather
     * than as an editable number. The row carries a deep link for adding a weight check-in, and
     * onOptionValueLaunchUri takes over that launch for this id.
     */
    fun addWeight(settingsFragment: SettingsFragment) {
        val weightAc = ActivityDefinitionsProvider.getInstance().getActivityForType("weight", null)
        val uri = DeepLinkUtils.newCheckInAddUri(weightAc)
        val value = NumberOptionValueViewFiller.formatNumberValue(profile.weight, 1,
                ConvertersUtils.getWeightConverter(profile.unitsOrDefault))
        settingsFragment.addOptionWithTextValue(OPTION_ID_PERSONAL_WEIGHT, true,
                context.getText(R.string.activity_settings_option_weight_title), value, uri)
    }

    fun addHeight(settingsFragment: SettingsFragment) {
        val height = profile.height
        val unitsType = profile.unitsOrDefault
        var divider: Int = 0
        var formatter: NumberPicker.Formatter? = null
        var suffix: String? = null
        // Imperial heights pass a divider of 12, the "ft " suffix and the single-digit formatter,
        // so the picker splits the value into two parts; metric passes 0 and no suffix or
        // formatter.
        if (UnitsType.IMPERIAL === unitsType) {
            divider = 12
            suffix = "ft "
            formatter = singleDigitNumberFormatter
        } else {
            divider = 0
            suffix = null
            formatter = null
        }
        val lengthScaleConverter = ConvertersUtils.getHeightConverter(unitsType)
        // 1.7 is passed as the default, with 0.3 and 3.63 as the bounds, together with the height
        // converter for the profile's units.
        settingsFragment.addOptionWithNumberValue(OPTION_ID_PERSONAL_HEIGHT, true,
                context.getText(R.string.activity_settings_option_height_title), height, 1.7,
                0.3, 3.63, divider, suffix, lengthScaleConverter, null, formatter)
    }

    /**
     * Computes the birth date range in GMT by moving one calendar further back at each step. The
     * latest allowed date is one year before now, minDate is 25 years before now and minDateLimit
     * is 150 years before now. For a current year Y that gives Y-1, Y-25 and Y-150, each on
     * today's day and month.
     */
    fun addBirthDay(settingsFragment: SettingsFragment) {
        val maxDateTimeZone = TimeZone.getTimeZone("Etc/GMT+0")
        val currentYear = GregorianCalendar.getInstance()
        currentYear.timeZone = maxDateTimeZone
        currentYear.add(Calendar.YEAR, -1)
        val maxDate = currentYear.time
        currentYear.add(Calendar.YEAR, -24)
        val minDate = currentYear.time
        currentYear.add(Calendar.YEAR, -125)
        val minDateLimit = currentYear.time
        val value = profile.birthday
        settingsFragment.addOptionWithDateTimeValue(OPTION_ID_PERSONAL_DATE_OF_BIRTH, true,
                context.getText(R.string.activity_settings_option_date_of_birth_title), value,
                minDate, minDateLimit, maxDate, maxDateTimeZone, 2)
    }

    /**
     * Uses the same stepping as addBirthDay, but in the default time zone and starting from now,
     * so the range ends today. minDate is 24 years back and minDateLimit is 149 years back. Dates
     * are shown as "dd MMM yyyy" in the default locale, and the caller's date is preselected.
     */
    fun addFromDate(settingsFragment: SettingsFragment, preselectedDate: Date) {
        val maxDateTimeZone = TimeZone.getDefault()
        val currentYear = GregorianCalendar.getInstance()
        currentYear.timeZone = maxDateTimeZone
        // Adding 0 years leaves the calendar at the current moment.
        currentYear.add(Calendar.YEAR, 0)
        val maxDate = currentYear.time
        currentYear.add(Calendar.YEAR, -24)
        val minDate = currentYear.time
        currentYear.add(Calendar.YEAR, -125)
        val minDateLimit = currentYear.time
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        // A changed date is stored in preferences as epoch milliseconds by onOptionValueChanged,
        // not in the profile.
        settingsFragment.addOptionWithDateTimeValue(OPTION_ID_PERSONAL_REPORT_FROM_DATE, true,
                "From Date", preselectedDate,
                minDate, minDateLimit, maxDate, maxDateTimeZone, 2, sdf)
    }

    /**
     * Mirrors addFromDate for the end of the report range; a changed value is stored as
     * prefs.reportsToDate.
     */
    fun addToDate(settingsFragment: SettingsFragment, date: Date) {
        val maxDateTimeZone = TimeZone.getDefault()
        val currentYear = GregorianCalendar.getInstance()
        currentYear.timeZone = maxDateTimeZone
        currentYear.add(Calendar.YEAR, 0)
        val maxDate = currentYear.time
        currentYear.add(Calendar.YEAR, -24)
        val minDate = currentYear.time
        currentYear.add(Calendar.YEAR, -125)
        val minDateLimit = currentYear.time
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        settingsFragment.addOptionWithDateTimeValue(OPTION_ID_PERSONAL_REPORT_TO_DATE, true,
                "To Date", date,
                minDate, minDateLimit, maxDate, maxDateTimeZone, 2, sdf)
    }

    /**
     * Uses the same GMT range as the other addBirthDay. The pattern follows the units: month first
     * for imperial and day first for all other units. Locale.US keeps the digits the same on every
     * device locale.
     */
    fun addBirthDay(settingsFragment: SettingsFragment, unitsType: UnitsType) {
        val maxDateTimeZone = TimeZone.getTimeZone("Etc/GMT+0")
        val currentYear = GregorianCalendar.getInstance()
        currentYear.timeZone = maxDateTimeZone
        currentYear.add(Calendar.YEAR, -1)
        val maxDate = currentYear.time
        currentYear.add(Calendar.YEAR, -24)
        val minDate = currentYear.time
        currentYear.add(Calendar.YEAR, -125)
        val minDateLimit = currentYear.time
        val value = profile.birthday

        val sdf = when (unitsType) {
            UnitsType.IMPERIAL -> SimpleDateFormat("MM/dd/yyyy", Locale.US)
            else -> SimpleDateFormat("dd/MM/yyyy", Locale.US)
        }

        settingsFragment.addOptionWithDateTimeValue(OPTION_ID_PERSONAL_DATE_OF_BIRTH, true,
                context.getText(R.string.activity_settings_option_date_of_birth_title), value,
                minDate, minDateLimit, maxDate, maxDateTimeZone, 2, sdf)
    }

    /**
     * Preselects the current date, with the range built as in addFromDate. OPTION_ID_DATE has the
     * same value, 4, as OPTION_ID_PERSONAL_DATE_OF_BIRTH, so a change made here reaches the
     * birthday branch of onOptionValueChanged.
     */
    fun addDate(settingsFragment: SettingsFragment) {
        val maxDateTimeZone = TimeZone.getDefault()
        val currentYear = GregorianCalendar.getInstance()
        currentYear.timeZone = maxDateTimeZone
        currentYear.add(Calendar.YEAR, 0)
        val maxDate = currentYear.time
        currentYear.add(Calendar.YEAR, -24)
        val minDate = currentYear.time
        currentYear.add(Calendar.YEAR, -125)
        val minDateLimit = currentYear.time
        settingsFragment.addOptionWithDateTimeValue(OPTION_ID_DATE, true,
                context.getText(R.string.activity_settings_option_date_of_birth_title), Date(),
                minDate, minDateLimit, maxDate, maxDateTimeZone, 2)
    }

    /**
     * Index 0 is female and 1 is male. A null, UNKNOWN or OTHER gender leaves no choice selected.
     */
    fun addGender(settingsFragment: SettingsFragment) {
        val genderValues: Array<CharSequence> = arrayOf(
                context.getText(R.string.activity_settings_option_gender_value_female),
                context.getText(R.string.activity_settings_option_gender_value_male))
        var genderValue: Int? = null
        val gender = profile.gender
        if (gender != null && gender !== Gender.UNKNOWN && gender !== Gender.OTHER) {
            genderValue = if (Gender.MALE === profile.gender) 1 else 0
        }
        settingsFragment.addOptionWithRadioChoiceValue(OPTION_ID_PERSONAL_GENDER, true,
                context.getText(R.string.activity_settings_option_gender_title), genderValue, *genderValues)
    }

    fun addUnits(settingsFragment: SettingsFragment) {
        addUnits(settingsFragment, false)
    }

    /**
     * Index 0 is imperial and 1 is metric. Any units other than imperial, including a fallback
     * from unitsOrDefault, select metric.
     */
    fun addUnits(settingsFragment: SettingsFragment, withPadding: Boolean) {
        val unitsValues = arrayOf(
                context.getText(R.string.activity_settings_option_units_value_imperial),
                context.getText(R.string.activity_settings_option_units_value_metric)
        )
        val unitsValue = if (UnitsType.IMPERIAL != profile.unitsOrDefault) 1 else 0
        settingsFragment.addOptionWithChoiceValue(OPTION_ID_UNITS, true,
                context.getText(R.string.activity_settings_option_units_title), unitsValue, unitsValues,
                withPadding)
    }

    fun addGBUnits(settingsFragment: SettingsFragment) {
        val unitsValues = arrayOf(
                context.getText(R.string.activity_settings_option_glucose_units_value_mg),
                context.getText(R.string.activity_settings_option_glucose_units_value_mmol))
        // Only "mmol/L", compared ignoring case, selects index 1; any other value, or the fallback
        // from glucoseUnitsOrDefault, shows index 0 for "mg/dL".
        val value = if (profile.glucoseUnitsOrDefault.equals("mmol/L", ignoreCase = true)) 1 else 0
        settingsFragment.addOptionWithChoiceValue(OPTION_ID_GB_UNITS, true,
                context.getText(R.string.activity_settings_option_glucose_units_title), value, unitsValues, false)
    }

    fun addLocationClientType(settingsFragment: SettingsFragment) {
        val clientTypes = arrayOf(
                context.getText(R.string.activity_settings_option_location_client_native),
                context.getText(R.string.activity_settings_option_location_client_google_play_services))
        // An unset type counts as DEFAULT_LOCATION_CLIENT_TYPE, which is GOOGLE, so index 1 is
        // shown; index 0 is the native client.
        val locationClientTypeValue = if (LocationClientType.GOOGLE == getLocationClientType(profile, DEFAULT_LOCATION_CLIENT_TYPE)) 1 else 0
        settingsFragment.addOptionWithChoiceValue(OPTION_ID_LOCATION_CLIENT_TYPE, true,
                context.getText(R.string.activity_settings_option_location_client_title), locationClientTypeValue, clientTypes, false)
    }

    fun addBodyType(settingsFragment: SettingsFragment) {
        addBodyType(settingsFragment, false)
    }

    fun addBodyType(settingsFragment: SettingsFragment, withPadding: Boolean) {
        val bodyTypes = arrayOf(
                context.getText(R.string.activity_settings_option_body_type_regular),
                context.getText(R.string.activity_settings_option_body_type_athletic))
        var bodyTypeValue: Int? = null
        val bodyType = profile.bodyType
        // Index 0 is regular and 1 is athletic; a null or UNKNOWN body type leaves no choice
        // selected.
        if (bodyType != null && bodyType !== BodyType.UNKNOWN) {
            bodyTypeValue = if (BodyType.ATHLETIC === profile.bodyType) 1 else 0
        }
        settingsFragment.addOptionWithChoiceValue(OPTION_ID_PERSONAL_BODY_TYPE, true,
                context.getText(R.string.activity_settings_option_body_type_title), bodyTypeValue, bodyTypes,
                withPadding)
    }

    /**
     * The automatic switch reads its flag with true passed in. When automatic, both stride lengths
     * in profile are overwritten with the computed approximations before the rows are built, so
     * the rows show the computed values. customize is passed where other rows pass true, matching
     * how updateStridesLength uses it with setOptionEnabled. Both pickers default to 0.67, run
     * from 0.1 to 2.0, have no divider and use the length converter for the profile's units.
     */
    fun addStrideLengths(settingsFragment: SettingsFragment) {
        val unitsType = profile.unitsOrDefault
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_STRIDE_LENGTH_AUTOMATIC, true,
                context.getText(R.string.activity_settings_option_automatic_stride_calculation_title),
                profile.isAutomaticStrideCalculationEnabled(true))

        val strideConverter = ConvertersUtils.getLengthConverter(unitsType)
        val customize = !profile.isAutomaticStrideCalculationEnabled(true)
        if (!customize) {
            profile.runningStrideLength = (profile.computeApproximateRunningStrideLength())
            profile.walkingStrideLength = (profile.computeApproximateWalkingStrideLength())
        }

        val maxValue = 2.0

        settingsFragment.addOptionWithNumberValue(OPTION_ID_STRIDE_LENGTH_WALK,
                customize, context.getText(R.string.activity_settings_option_walking_stride_length_title),
                profile.walkingStrideLength, 0.67, 0.1,
                maxValue, 0, null, strideConverter, null, null)

        settingsFragment.addOptionWithNumberValue(OPTION_ID_STRIDE_LENGTH_RUN, customize,
                context.getText(R.string.activity_settings_option_running_stride_length_title),
                profile.runningStrideLength, 0.67, 0.1, maxValue, 0, null, strideConverter, null, null)
    }

    fun addSaveToPhotoGallery(settingsFragment: SettingsFragment) {
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_SAVE_PHOTO_TO_GALLERY, true,
                context.getText(R.string.activity_settings_option_save_photos_to_gallery_title),
                profile.isSavePhotosToGalleryEnabled(false))
    }

    /**
     * Maps a row's new value onto its target field; fragment and from are not used. Kotlin's when
     * takes the first branch whose constant matches, so ids with equal values share a branch, and
     * unknown ids are ignored. Choice and number rows arrive as Number and are cast, so any other
     * type throws ClassCastException. Most branches write only when the new value differs from the
     * current one.
     */
    override fun onOptionValueChanged(fragment: OptionsFragment?, optionId: Int, from: Any?, to: Any?) {
        when (optionId) {
            OPTION_ID_FULL_NAME_FOR_REPORTS -> {
                // The predicate it <= ' ' strips spaces and control characters from both ends.
                val value = to?.toString()?.trim { it <= ' ' }
                profile.name = value ?: ""
            }
            OPTION_ID_PERSONAL_EMAIL -> {
                profile.email = to.toString()
            }
            OPTION_ID_EMAIL_FOR_REPORTS -> {
                val value = to?.toString()?.trim { it <= ' ' }
                profile.email = value ?: ""
            }
            OPTION_ID_PERSONAL_HEIGHT -> {
                // Converting through Number accepts any numeric type from the picker; a null value
                // clears the height.
                val height = if (to == null) null else (to as Number).toDouble()
                if (height != profile.height) {
                    profile.height = (height)
                }
            }
            OPTION_ID_PERSONAL_DATE_OF_BIRTH -> {
                // A null date is ignored, so the birthday cannot be cleared from this row.
                val birthday = to as Date?
                if (birthday != null) {
                    profile.birthday = birthday
                }
            }
            OPTION_ID_PERSONAL_GENDER -> {
                val value = if (to == null) null else (to as Number).toInt()
                // Maps back from the index: null gives UNKNOWN, 0 gives FEMALE and any other index
                // gives MALE.
                val gender = if (value == null) Gender.UNKNOWN else if (value == 0) Gender.FEMALE else Gender.MALE
                if (profile.gender !== gender) {
                    profile.gender = gender
                }
            }
            OPTION_ID_UNITS -> {
                val value = if (to == null) null else (to as Number).toInt()
                // A null value clears profile.units, so the profile falls back to whatever
                // unitsOrDefault returns.
                val unitsOrDefault = if (value == null) null else if (value == 0) UnitsType.IMPERIAL else UnitsType.METRIC
                if (unitsOrDefault !== profile.units) {
                    profile.units = unitsOrDefault
                }
            }
            OPTION_ID_GB_UNITS -> {
                // The value is cast without a null check, so this row must always send a number.
                val unitsOrDefault = if ((to as Number).toInt() == 0) "mg/dL" else "mmol/L"
                // The comparison uses glucoseUnitsOrDefault, so choosing the unit the fallback
                // already gives writes nothing.
                if (profile.glucoseUnitsOrDefault != unitsOrDefault) {
                    profile.glucoseUnits = unitsOrDefault
                }
            }
            OPTION_ID_LOCATION_CLIENT_TYPE -> {
                val value = if (to == null) null else (to as Number).toInt()
                // Null and 0 both give NATIVE; every other index gives GOOGLE.
                val unitsOrDefault = if (value == null || value == 0) LocationClientType.NATIVE else LocationClientType.GOOGLE
                if (unitsOrDefault !== profile.locationClientType) {
                    profile.locationClientType = unitsOrDefault
                }
            }
            OPTION_ID_PERSONAL_BODY_TYPE -> {
                val value = if (to == null) null else (to as Number).toInt()
                // null gives UNKNOWN, 0 gives REGULAR and any other index gives ATHLETIC.
                val typeToSet = if (value == null) BodyType.UNKNOWN else if (value == 0) BodyType.REGULAR else BodyType.ATHLETIC
                if (typeToSet !== profile.bodyType) {
                    profile.bodyType = typeToSet
                }
            }
            OPTION_ID_PERSONAL_ABOUT -> {
                // A null value is stored as an empty string.
                profile.about = to?.toString()?.trim { it <= ' ' }.orEmpty()
            }
            OPTION_ID_STRIDE_LENGTH_AUTOMATIC -> {
                val automatic = to as Boolean?
                if (automatic != profile.isAutomaticStrideCalculationEnabled) {
                    profile.isAutomaticStrideCalculationEnabled = (automatic)
                }
            }
            OPTION_ID_STRIDE_LENGTH_WALK -> {
                val strideLength = to as Double?
                if (strideLength != profile.walkingStrideLength) {
                    profile.walkingStrideLength = ( strideLength)
                }
            }
            OPTION_ID_STRIDE_LENGTH_RUN -> {
                val strideLength = to as Double?
                if (strideLength != profile.runningStrideLength) {
                    profile.runningStrideLength = (strideLength)
                }
            }
            OPTION_ID_PERSONAL_REPORT_FROM_DATE -> {
                // The !! makes a null date throw NullPointerException, so both report date rows
                // must always send a Date.
                val fromDate = to as Date?
                prefs.reportsFromDate = fromDate!!.time
            }
            OPTION_ID_PERSONAL_REPORT_TO_DATE -> {
                val fromDate = to as Date?
                prefs.reportsToDate = fromDate!!.time
            }
            OPTION_ID_SAVE_PHOTO_TO_GALLERY -> {
                val saveToGallery = to as Boolean?
                if (saveToGallery != profile.isSavePhotosToGalleryEnabled) {
                    profile.isSavePhotosToGalleryEnabled = (saveToGallery)
                }
            }
            OPTION_ID_SLEEP_TIME_SNOOZE_ENABLED -> {
                val snoozeEnabled = to as Boolean?
                if (snoozeEnabled != profile.isSnoozeEnabled) {
                    profile.isSnoozeEnabled = (snoozeEnabled)
                }
            }
            OPTION_ID_SLEEP_TIME_WAKEUP_PHASE -> {
                // Stores the picker value times ten, which undoes the division in addWakeUpPhase:
                // picker value 2 stores 20.
                val wakePhase = if (to == null) null else (to as Number).toInt() * 10
                if (wakePhase != profile.wakeUpPhase) {
                    profile.wakeUpPhase = (wakePhase)
                }
            }
            OPTION_ID_SLEEP_TIME_SNOOZE_DURATION -> {
                val duration = if (to == null) null else (to as Number).toInt()
                if (duration != profile.snoozeDuration) {
                    profile.snoozeDuration = (duration)
                }
            }
            OPTION_ID_SLEEP_TIME_VIBRATE_ENABLED -> {
                val vibrateEnabled = to as Boolean?
                if (vibrateEnabled != profile.isVibrateEnabled) {
                    profile.isVibrateEnabled = (vibrateEnabled)
                }
            }
            OPTION_ID_HEARTHEALTH_CIRCLES -> {
                val heartHealthCircleEnabled = to as Boolean?
                if (heartHealthCircleEnabled == null || heartHealthCircleEnabled != profile.isHeartHealthProgram) {
                    profile.isHeartHealthCircle = ( heartHealthCircleEnabled)
                }
            }
        }
    }

    /**
     * Only the weight row is handled. It opens UserActivityResolverActivity for the weight
     * activity definition, passing the fragment and the working profile, and returns true. If the
     * fragment has no activity or there is no weight definition, it returns false, as it does for
     * every other id.
     */
    override fun onOptionValueLaunchUri(fragment: OptionsFragment, optionId: Int, launchUri: Uri): Boolean {
        when (optionId) {
            OPTION_ID_PERSONAL_WEIGHT -> {
                val activity = fragment.activity
                val weightAc = ActivityDefinitionsProvider.getInstance().getActivityForType("weight", null)
                if (activity != null && weightAc != null) {
                    UserActivityResolverActivity.start(activity, weightAc, fragment, profile)
                    return true
                }
                return false
            }

            else -> return false
        }
    }

    /**
     * Reads the automatic flag, so it reflects the switch only after onOptionValueChanged has
     * stored the new value. Both stride rows are enabled only when customizing. When automatic, it
     * recomputes both lengths and pushes them into the rows. A null fragment does nothing.
     */
    fun updateStridesLength(settingsFragment: SettingsFragment?) {
        if (settingsFragment != null) {
            val customize = !profile.isAutomaticStrideCalculationEnabled(true)
            settingsFragment.setOptionEnabled(OPTION_ID_STRIDE_LENGTH_RUN, customize)
            settingsFragment.setOptionEnabled(OPTION_ID_STRIDE_LENGTH_WALK, customize)
            if (!customize) {
                profile.runningStrideLength = (profile.computeApproximateRunningStrideLength())
                profile.walkingStrideLength = (profile.computeApproximateWalkingStrideLength())
                settingsFragment.setOptionValue(OPTION_ID_STRIDE_LENGTH_RUN, profile.runningStrideLength)
                settingsFragment.setOptionValue(OPTION_ID_STRIDE_LENGTH_WALK, profile.walkingStrideLength)
            }
        }
    }

    // Position of the Google Fit entry in the step counter choices
    private val GOOGLE_FIT_VALUE_INDEX = 1

    //Step counter client type
    fun addStepCounterOption(stepClient: SettingsFragment, useGoogleFit: Boolean) {
        // The list holds the pedometer first and Google Fit at GOOGLE_FIT_VALUE_INDEX;
        // useGoogleFit selects index 1 at the start.
        val clientTypes: MutableList<CharSequence> = ArrayList(2)
        clientTypes.add(context.getText(R.string.activity_settings_sensor_option_pedometer))
        // Inserting at index 1 needs the pedometer entry to be added first; on an empty list
        // add(1, ...) throws IndexOutOfBoundsException.
        clientTypes.add(GOOGLE_FIT_VALUE_INDEX, googleFitValue)
        addStepCounterOptions(stepClient, clientTypes, if (useGoogleFit) 1 else 0)
    }
    /**
     * True only when the value the fragment holds for the step counter row equals
     * GOOGLE_FIT_VALUE_INDEX; a null fragment or a missing entry gives false.
     */
    fun isGoogleFitClientOptionSelected(stepClient: SettingsFragment?): Boolean {
        val value = stepClient?.mOptionsValues?.get(OPTION_ID_STEP_COUNTER_CLIENT_TYPE)
        return value?.value == GOOGLE_FIT_VALUE_INDEX
    }
    /**
     * Read from resources again on each access.
     */
    private val googleFitValue: CharSequence get() = context.getText(R.string.activity_settings_sensor_option_google_fit)

    /**
     * initialIndex should point into options, since it is passed on as the selected index.
     */
    fun addStepCounterOptions(stepClient: SettingsFragment, options: List<CharSequence>, initialIndex: Int) {
        stepClient.addOptionWithChoiceValue(OPTION_ID_STEP_COUNTER_CLIENT_TYPE, true,
                context.getText(R.string.activity_settings_step_counting_option_title), initialIndex,
                options, false)
    }

    /**
     * The stored wake-up phase is ten times the picker value: a null phase defaults to 30, which
     * shows as 3.0, and the range is 0.0 to 3.0. The WakeUpPhaseFormatter is passed in the slot
     * after the converter and prints a picker value n as n*10, matching the factor applied when
     * storing.
     */
    fun addWakeUpPhase(settingsFragment: SettingsFragment) {
        var wakePhase = if (profile.wakeUpPhase == null) 30.0 else (profile.wakeUpPhase!!.toDouble())
        wakePhase /= 10f
        val unitsType = profile.unitsOrDefault
        val divider = WakeUpPhaseFormatter()

        settingsFragment.addOptionWithNumberValue(OPTION_ID_SLEEP_TIME_WAKEUP_PHASE, true,
                context.getText(R.string.settings_wakePhase_title), wakePhase, 0.0,
                0.0, 3.0, 0, "", ConvertersUtils.getSleepTimeConverter(unitsType),
                divider, null)
    }

    fun addDurationPhase(settingsFragment: SettingsFragment) {
        val duration = profile.getSnoozeDuration(10)
        val unitsType = profile.unitsOrDefault

        // Range 1 to 60 with a default of 1; the chosen value goes back through
        // onOptionValueChanged as an Int without scaling.
        settingsFragment.addOptionWithNumberValue(OPTION_ID_SLEEP_TIME_SNOOZE_DURATION, true,
                context.getText(R.string.settings_alarmSnooze_duration), duration.toDouble(), 1.0,
                1.0, 60.0, 0, "", ConvertersUtils.getSleepTimeConverter(unitsType), null, null)
    }

    fun addVibrateValue(settingsFragment: SettingsFragment) {
        val text = context.getText(R.string.activity_settings_option_vibration_title)
        // A null vibrate setting shows the switch as off.
        val vibrateValue = profile.isVibrateEnabled ?: false
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_SLEEP_TIME_VIBRATE_ENABLED, true, text, vibrateValue)
    }

    fun addSnoozeValue(settingsFragment: SettingsFragment) {
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_SLEEP_TIME_SNOOZE_ENABLED, true,
                context.getText(R.string.activity_settings_option_snooze_enabled_title), profile.isSnoozeEnabled == true)
    }

    /**
     * Open so subclasses can replace this row; a null program flag shows the switch as off.
     */
    open fun addHeartHealthCircles(settingsFragment: SettingsFragment) {
        val text = context.getText(R.string.activity_settings_option_hearthealth_cirlces_title)
        val value = profile.isHeartHealthProgram ?: false
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_HEARTHEALTH_CIRCLES, true, text, value)
    }

    /**
     * The caller supplies the title, the state and the listener, and the listener is handed to the
     * fragment along with the row.
     */
    fun addStepCounting(settingsFragment: SettingsFragment,
                        itemName: String,
                        value: Boolean,
                        listener: BeforeOptionCheckedListener?) {
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_STEP_COUNTING, true, itemName, value, listener)
    }

    fun addShowStepCountingNotification(settingsFragment: SettingsFragment, listener: BeforeOptionCheckedListener?) {
        // The state comes from StepSettingsHelper, not from the profile.
        val isStepCountingNotificationEnabled = StepSettingsHelper.isStepCountingNotificationEnabled
        settingsFragment.addOptionWithSwitchValue(OPTION_ID_STEP_COUNTING_NOTIFICATION, true,
                context.getString(R.string.activity_settings_step_counting_notification),
                isStepCountingNotificationEnabled,
                listener)

    }

    fun addRingtone(settingsFragment: SettingsFragment) {
    }

    /**
     * Used for the wake-up phase picker: picker value 2 prints "20".
     */
    private class WakeUpPhaseFormatter : NumberPicker.Formatter {
        override fun format(value: Int): String {
            return String.format("%d", value * 10)
        }
    }

    companion object {
        /**
         * These ids tie each row to its branch in onOptionValueChanged; some values are shared
         * between constants, and the first matching branch there handles them all.
         */
        const val OPTION_ID_FULL_NAME_FOR_REPORTS = 0
        const val OPTION_ID_PERSONAL_EMAIL = 1
        const val OPTION_ID_PERSONAL_WEIGHT = 2
        const val OPTION_ID_PERSONAL_HEIGHT = 3
        const val OPTION_ID_RESTING_HEART_RATE = 144
        const val OPTION_ID_PERSONAL_DATE_OF_BIRTH = 4
        const val OPTION_ID_PERSONAL_GENDER = 5
        /**
         * Same value as OPTION_ID_PERSONAL_DATE_OF_BIRTH.
         */
        const val OPTION_ID_DATE = 4
        const val OPTION_ID_PERSONAL_BODY_TYPE = 6
        const val OPTION_ID_PERSONAL_ABOUT = 7
        const val OPTION_ID_EMAIL_FOR_REPORTS = 8
        const val OPTION_ID_PERSONAL_REPORT_FROM_DATE = 1025
        const val OPTION_ID_PERSONAL_REPORT_TO_DATE = 1026

        const val OPTION_ID_STEP_COUNTING = 50
        const val OPTION_ID_STEP_COUNTING_NOTIFICATION = 51
        const val OPTION_ID_STEP_COUNTER_CLIENT_TYPE = 52

        const val OPTION_ID_UNITS = 16
        const val OPTION_ID_STRIDE_LENGTH_AUTOMATIC = 32
        const val OPTION_ID_STRIDE_LENGTH_RUN = 33
        const val OPTION_ID_STRIDE_LENGTH_WALK = 34
        const val OPTION_ID_LOW_BG = 3
        const val OPTION_ID_VERY_LOW_BG = 2
        const val OPTION_ID_HIGH_BG = 5
        const val OPTION_ID_VERY_HIGH_BG = 4
        const val OPTION_ID_GB_UNITS = 17
        const val OPTION_ID_LOCATION_CLIENT_TYPE = 49

        // region Alarm setting option ids
        const val OPTION_ID_SLEEP_TIME_WAKEUP_PHASE = 52
        const val OPTION_ID_SLEEP_TIME_RINGTONE = 53
        const val OPTION_ID_SLEEP_TIME_SNOOZE_ENABLED = 55
        const val OPTION_ID_SLEEP_TIME_SNOOZE_DURATION = 57
        const val OPTION_ID_SLEEP_TIME_VIBRATE_ENABLED = 64
        const val OPTION_ID_SAVE_PHOTO_TO_GALLERY = 48
        // endregion

        const val OPTION_ID_HEARTHEALTH_CIRCLES = 71


        /**
         * Used by addLocationClientType when the profile has no location client type.
         */
        val DEFAULT_LOCATION_CLIENT_TYPE = LocationClientType.GOOGLE

        /**
         * Returns the profile's location client type, or ifNull when that field is null.
         */
        fun getLocationClientType(profile: UserProfile, ifNull: LocationClientType): LocationClientType {
            return profile.locationClientType ?: ifNull
        }
    }
}
