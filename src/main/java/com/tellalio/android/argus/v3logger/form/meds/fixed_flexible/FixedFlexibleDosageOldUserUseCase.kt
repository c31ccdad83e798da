package com.tellalio.android.argus.v3logger.form.meds.fixed_flexible

import com.tellalio.android.argus.medicines.model.Medicine
import io.reactivex.Single

/** Leads users whose medicines predate fixed and flexible dosages to update them. */
interface FixedFlexibleDosageOldUserUseCase {
    /** Emits true the first time, for a user who has not seen fixed and flexible dosages yet. */
    fun startIfUserIsOld(): Single<Boolean>

    /** The medicines that have no dosage type yet. */
    fun determineMedicinesThatNeedDosageUpdate(medicines: List<Medicine>): List<Medicine>
}
