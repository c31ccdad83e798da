package com.tellalio.android.argus.v3logger.form.meds.list.items

import com.tellalio.android.argus.medicines.model.Medicine
import java.util.concurrent.atomic.AtomicLong

/**
 * A row of the medicine lists. [type] is the adapters' view type: 0 a medicine, 1 the create-new
 * row, 2 the add-selected row. Each row has its own stable id.
 */
abstract class MedicineListItem(val type: Int) {
    val id: Long = nextId.incrementAndGet()

    var tutorialFocus: TutorialFocus = TutorialFocus.NORMAL

    fun hasTutorialFocus(): Boolean = tutorialFocus != TutorialFocus.NORMAL

    companion object {
        private val nextId = AtomicLong()
    }
}

/** A medicine row of the logger's list. */
class StandardMedicineListItem(val medicine: Medicine) : MedicineListItem(0) {
    var dotsTutorialFocus: TutorialFocus = TutorialFocus.NORMAL
    var needDosageUpdate: Boolean = false
}

class CreateMedicineListItem : MedicineListItem(1)

/** The add-selected row, shown while some medicine is changed. */
class AddSelectedMedicineListItem : MedicineListItem(2) {
    var visible: Boolean = false

    companion object {
        @JvmStatic
        fun hideAll(items: List<AddSelectedMedicineListItem>) = items.forEach { it.visible = false }

        @JvmStatic
        fun showAll(items: List<AddSelectedMedicineListItem>) = items.forEach { it.visible = true }
    }
}

interface MedicineListItemMapper {
    fun map(medicines: List<Medicine>): List<StandardMedicineListItem>

    class Default : MedicineListItemMapper {
        override fun map(medicines: List<Medicine>): List<StandardMedicineListItem> =
            medicines.map { StandardMedicineListItem(it) }
    }
}
