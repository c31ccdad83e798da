/*
 * Wraps a Medicine as a list row holding an editable dose and a modified flag, and publishes the
 * item on modifiedObservable whenever the flag flips. Changing the dose sets the flag, so only the
 * first differing dose after a reset emits.
 */
package com.tellalio.android.argus.v3logger.form.meds.goal

import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.v3logger.form.meds.list.items.MedicineListItem
import io.reactivex.subjects.PublishSubject

class StandardGoalMedicineListItem(val medicine: Medicine) :
    MedicineListItem(0) {

    val modifiedObservable = PublishSubject.create<StandardGoalMedicineListItem>()

    /**
     * Emits only on a real change; assigning the same value is silent.
     */
    var modified = NOT_MODIFIED
        set(value) {
            if (field != value) {
                field = value
                modifiedObservable.onNext(this)
            } else {
                field = value
            }
        }

    var dose = DEFAULT_DOSE
        set(value) {
            if (field != value) {
                field = value
                modified = true
            } else {
                field = value
            }
        }

    /**
     * Equality and hash use the medicine alone, so dose and modified state never distinguish two
     * items.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StandardGoalMedicineListItem

        if (medicine != other.medicine) return false

        return true
    }

    override fun hashCode(): Int = medicine.hashCode()

    /**
     * Dose goes first. From dose 2.0 with modified true, the dose reset leaves modified true
     * without emitting, then clearing the flag emits once.
     */
    fun reset() {
        dose = DEFAULT_DOSE
        modified =
            NOT_MODIFIED
    }

    companion object {
        private const val DEFAULT_DOSE = 0.0
        private const val NOT_MODIFIED = false
    }
}
