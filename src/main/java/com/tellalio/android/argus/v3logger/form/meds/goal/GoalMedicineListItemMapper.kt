/*
 * Converts between medicines and goal list rows. One direction wraps each medicine in a row, and
 * the other reads each row's medicine and dose back out.
 */
package com.tellalio.android.argus.v3logger.form.meds.goal

import com.tellalio.android.argus.medicines.model.DoseOfMedicine
import com.tellalio.android.argus.medicines.model.Medicine

interface GoalMedicineListItemMapper {
    fun map(medicines: List<Medicine>): List<StandardGoalMedicineListItem>

    /** The dose each row holds, for its medicine. */
    fun mapToDoses(items: List<StandardGoalMedicineListItem>): List<DoseOfMedicine>

    class Default : GoalMedicineListItemMapper {
        override fun map(medicines: List<Medicine>): List<StandardGoalMedicineListItem> =
            medicines.map { StandardGoalMedicineListItem(it) }

        // Keeps the row order, and takes the dose exactly as the row holds it.
        override fun mapToDoses(items: List<StandardGoalMedicineListItem>): List<DoseOfMedicine> =
            items.map { DoseOfMedicine(it.medicine, it.dose) }
    }
}
