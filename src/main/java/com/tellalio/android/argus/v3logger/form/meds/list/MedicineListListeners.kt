/*
 * Click callbacks of the medicine lists: adding a new medicine, a medicine's menu, and changes to
 * fixed or flexible doses.
 */
package com.tellalio.android.argus.v3logger.form.meds.list

import com.tellalio.android.argus.medicines.model.Medicine

interface OnAddNewMedicineClickListener {
    fun onAddNewItemClick()
}

interface OnMedicineItemMenuClickListener {
    fun onMenuClick(medicine: Medicine)

    /**
     * A no-op listener, for a list that has no menu action.
     */
    class Empty : OnMedicineItemMenuClickListener {
        override fun onMenuClick(medicine: Medicine) {}
    }
}

/** Dose changes of a listed medicine: plus and minus for fixed doses, input for flexible ones. */
interface DosageEditListener {
    fun onFixedDosagePlusClick(medicine: Medicine)
    fun onFixedDosageMinusClick(medicine: Medicine)
    fun onFlexibleDosageClick(medicine: Medicine)

    /**
     * A no-op listener, for a list whose doses cannot be edited.
     */
    class Empty : DosageEditListener {
        override fun onFixedDosagePlusClick(medicine: Medicine) {}
        override fun onFixedDosageMinusClick(medicine: Medicine) {}
        override fun onFlexibleDosageClick(medicine: Medicine) {}
    }
}
