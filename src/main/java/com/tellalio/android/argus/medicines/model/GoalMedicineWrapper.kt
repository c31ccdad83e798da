package com.tellalio.android.argus.medicines.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A medicine as its planning screens show it. [name] is a copy for display, so reformatting it
 * leaves the medicine's name as it is.
 */
@Parcelize
class GoalMedicineWrapper(val medicine: Medicine) : Parcelable {

    @IgnoredOnParcel
    var name: String = medicine.name ?: ""

    val dosage: Double
        get() = medicine.dosage

    val dosageType: String?
        get() = medicine.dosageType

    fun hasDosageType(): Boolean = dosageType == "Fixed" || dosageType == "Flexible"

    fun getFrequency(): MedicineFrequency? = frequencyMapper.mapToFrequency(medicine.frequency)

    fun setFrequency(frequency: MedicineFrequency) {
        medicine.frequency = frequencyMapper.mapToApiModel(frequency)
    }

    fun getTrackAsGoal(): Boolean = medicine.trackAsGoal

    private companion object {
        val frequencyMapper = MedicineFrequencyMapper.Default()
    }
}
