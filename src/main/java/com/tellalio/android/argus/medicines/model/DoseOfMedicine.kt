package com.tellalio.android.argus.medicines.model

/**
 * A dose of a medicine to log. Doses of the same medicine are equal, whatever their amount.
 */
class DoseOfMedicine(val medicine: Medicine, var dose: Double?) {

    /** The medicine's own dosage. */
    constructor(medicine: Medicine) : this(medicine, medicine.dosage)

    val hasDose: Boolean
        get() = dose?.let { it > 0 } ?: false

    val isTraceable: Boolean
        get() = medicine.isTraceable

    override fun equals(other: Any?): Boolean = other is DoseOfMedicine && other.medicine == medicine

    override fun hashCode(): Int = medicine.hashCode()
}
