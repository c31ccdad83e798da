/*
 * Decides whether the fixed/flexible dosage update flow should run and picks out the medicines
 * that still lack a dosage type. The decision rests on a shared-preferences flag: while it is
 * unset the user counts as old, and the first check sets it.
 */
package com.tellalio.android.argus.v3logger.form.meds.fixed_flexible

import com.tellalio.android.argus.medicines.model.GoalMedicineWrapper
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import io.reactivex.Single

class FixedFlexibleDosageOldUserUseCaseImpl : FixedFlexibleDosageOldUserUseCase {

    private fun isUserOld(): Boolean {
        return !SharedPreferencesHelper.FixedFlexibleDosageStorage.hasSeenFixedFlexibleDosage()
    }

    /**
     * The flag is read and written as soon as this method is called, not when the Single is
     * subscribed, so only the first call answers true and later calls answer false.
     */
    override fun startIfUserIsOld(): Single<Boolean> {
        return if (isUserOld()) {
            markUserOld()
            Single.just(true)
        } else {
            Single.just(false)
        }
    }

    /**
     * Keeps input order; a medicine stays only when its wrapper reports no dosage type, and an
     * empty list gives an empty result.
     */
    override fun determineMedicinesThatNeedDosageUpdate(medicines: List<Medicine>): List<Medicine> {
        return medicines.map { GoalMedicineWrapper(it) }
            .filter { !it.hasDosageType() }
            .map { it.medicine }
    }

    private fun markUserOld() {
        SharedPreferencesHelper.FixedFlexibleDosageStorage.setHasSeenFixedFlexibleDosage(true)
    }
}
