/*
 * Turns medicines into logger entries, one per medicine and in the same order, each with no dose.
 */
package com.tellalio.android.argus.v3logger.form.meds

import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.v3logger.MedicineModel

interface MedicineMapper {
    /** One entry per medicine, with no dose yet. */
    fun map(medicines: List<Medicine>): List<MedicineModel>

    class Default : MedicineMapper {
        override fun map(medicines: List<Medicine>): List<MedicineModel> = medicines.map { MedicineModel(it, null) }
    }
}
