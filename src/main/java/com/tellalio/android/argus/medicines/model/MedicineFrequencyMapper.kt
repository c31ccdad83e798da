/*
 * Converts between the MedicineFrequency enum and the API frequency model, which expresses a
 * frequency as a rate per unit. Default writes the enum's value as the rate with unit "day" and
 * maps back by rate alone. A null input gives null in both directions.
 */
package com.tellalio.android.argus.medicines.model

interface MedicineFrequencyMapper {

    fun mapToApiModel(frequency: MedicineFrequency?): MedicineFrequencyApiModel?

    fun mapToFrequency(frequency: MedicineFrequencyApiModel?): MedicineFrequency?

    class Default : MedicineFrequencyMapper {
        override fun mapToApiModel(frequency: MedicineFrequency?): MedicineFrequencyApiModel? {
            if (frequency == null) {
                return null
            }

            val apiModel = MedicineFrequencyApiModel()
            apiModel.rate = frequency.value
            apiModel.unit = "day"

            return apiModel
        }

        override fun mapToFrequency(frequency: MedicineFrequencyApiModel?): MedicineFrequency? {
            if (frequency == null) {
                return null
            }

            val frequencyValue = frequency.rate

            // This is an exact double comparison, so only rates 1.0 through 6.0 map to a constant,
            // and 2.5 or 7.0 gives null. The unit is never checked, so a rate of 2.0 with any unit
            // becomes TWICE_A_DAY.
            when (frequencyValue) {
                1.0 -> return MedicineFrequency.ONCE_A_DAY
                2.0 -> return MedicineFrequency.TWICE_A_DAY
                3.0 -> return MedicineFrequency.THRICE_A_DAY
                4.0 -> return MedicineFrequency.FOUR_TIMES_A_DAY
                5.0 -> return MedicineFrequency.FIVE_TIMES_A_DAY
                6.0 -> return MedicineFrequency.SIX_TIMES_A_DAY
                else -> return null
            }
        }
    }
}
