/*
 * Shows a heart-rate summary for the oldest of a set of check-ins once the user profile has
 * loaded. init stores the check-ins and subscribes to the profile request, and onUserRetrieved
 * then derives every displayed value from that oldest check-in. It publishes the BPM text, the
 * localized timestamp, and either rainbow progress or a hide flag through separate LiveData
 * fields. Nothing is published when the check-in's activity has no value definitions.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.tellalio.android.argus.api.model.APIObjectUtils
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.ValueDefinition
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class HeartRateViewModel(application: Application) : DisposableViewModel(application),
    LifecycleObserver {
    private val userProfileRepository: UserProfileRepository = UserProfileRepositoryImpl()

    /**
     * Holds the rounded BPM number followed by the upper-cased unit, built as a styled
     * CharSequence.
     */
    val bpmTextLiveData: MutableLiveData<CharSequence> = MutableLiveData()
    val heartRateDateTextLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Set only when the user has a birthday; otherwise isRainbowViewVisibleLivedata is set to
     * false instead.
     */
    val rainbowViewProgressLiveData: MutableLiveData<HeartRateRainbowViewProgress> =
        MutableLiveData()
    val isRainbowViewVisibleLivedata: MutableLiveData<Boolean> = MutableLiveData()
    var checkIns: List<ICheckIn> = emptyList()

    /**
     * Must be called before the profile arrives, because onUserRetrieved reads the stored
     * checkIns. The profile fetch is tied to disposeOnDetach, and errors are only logged.
     */
    fun init(checkIns: List<ICheckIn>) {
        this.checkIns = checkIns
        userProfileRepository.getUser().ioSingle()
            .subscribe(
                { resource -> onUserRetrieved(resource!!) },
                { logOnError(it) })
            .disposeOnDetach()
    }

    private fun onUserRetrieved(userProfile: UserProfile) {
        // checkIns must contain at least one check-in with an oldest entry, or the !! throws
        // inside the subscriber.
        val oldestCheckIn = APIObjectUtils.getOldestCheckIn(checkIns)!!
        val definition = ActivityDefinitionsProvider.getInstance()
            .getActivityForType(oldestCheckIn.type, oldestCheckIn.subtype)
        val valueDefinition = getValueDefinitionOrNull(definition)
        if (valueDefinition != null) {
            // Negative readings are clamped to zero after rounding, so -3.4 rounds to -3 and is
            // shown as 0.
            val heartRate = oldestCheckIn.value.roundToInt()
            val bpm = if (heartRate < 0) 0 else heartRate
            var unit = valueDefinition.unit
            // The unit is upper-cased only when present, so a null or empty unit is passed through
            // unchanged.
            if (!TextUtils.isEmpty(unit)) {
                unit = unit!!.uppercase(Locale.getDefault())
            }
            val spannable =
                TextUtils.createSpannable(bpm.toString(), -0x1, unit, -0x1, 0.5f, " ", null)
            bpmTextLiveData.value = spannable
            // The formatter uses the check-in's own time zone, not the device's, so the shown time
            // matches where the reading was taken.
            val timeZone = DateUtils.establishTimeZone(oldestCheckIn)
            // The pattern follows the device's 12/24-hour setting: HH for 24-hour, hh plus an
            // am/pm marker otherwise.
            val dateFormat = if (DateFormat.is24HourFormat(getApplication())) {
                SimpleDateFormat(_24H_DATE_FORMAT, Locale.getDefault())
            } else {
                SimpleDateFormat(NOT_24H_DATE_FORMAT, Locale.getDefault())
            }
            dateFormat.timeZone = timeZone
            val date = Date(oldestCheckIn.timeStamp)
            heartRateDateTextLiveData.value = dateFormat.format(date)
            if (userProfile.birthday != null) {
                // Max heart rate is 220 minus age, so a 30-year-old gets 190.
                val maxHR = MAXHR - userProfile.ageOrDefault
                // When no resting rate is stored, 74 is used; otherwise the stored value is
                // truncated to an Int.
                val restHR =
                    if (userProfile.restingHR == null) DEFAULT_RESTHR else userProfile.restingHR!!
                        .toInt()
                rainbowViewProgressLiveData.value =
                    HeartRateRainbowViewProgress(restHR, maxHR, bpm)
            } else {
                isRainbowViewVisibleLivedata.value = false
            }
        }
    }

    /**
     * Only the first value definition is used. A null or empty list yields null, which makes
     * onUserRetrieved skip all output. definition itself must not be null.
     */
    private fun getValueDefinitionOrNull(definition: ActivityDefinition?): ValueDefinition? =
        if (definition!!.valueDefinitions != null &&
            definition.valueDefinitions.isNotEmpty()
        ) {
            definition.valueDefinitions[0]
        } else {
            null
        }

    companion object {
        private const val _24H_DATE_FORMAT = "MMMM dd, yyyy HH:mm"
        private const val NOT_24H_DATE_FORMAT = "MMMM dd, yyyy hh:mm a"
        private const val MAXHR = 220
        private const val DEFAULT_RESTHR = 74
    }
}
