/*
 * Looks up the views of a standard medicine row once, when the holder is created, so the adapter's
 * binding and click wiring reuse them without searching the layout again.
 */
package com.tellalio.android.argus.v3logger.form.meds.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R

class StandardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val medicineName: TextView = itemView.findViewById(R.id.cell_medicine_name)
    val fixedDosage: View = itemView.findViewById(R.id.cell_medicine_fixed_dosage)
    /**
     * plus and minus are looked up inside the fixedDosage container, so their ids only need to be
     * unique within it.
     */
    val plusFixedDosage: View = fixedDosage.findViewById(R.id.plus)
    val minusFixedDosage: View = fixedDosage.findViewById(R.id.minus)
    val flexibleDosage: TextView = itemView.findViewById(R.id.cell_medicine_flexible_dosage)
    val updateYourDosage: TextView = itemView.findViewById(R.id.cell_medicine_update_your_dosage)
    val menuButton: View = itemView.findViewById(R.id.menuButton)
    val menuButtonLayout: View = itemView.findViewById(R.id.menuButtonLayout)
    val separator: View = itemView.findViewById(R.id.separator)
    val darkenLayout: View = itemView.findViewById(R.id.darkenLayout)
    val medicineNameDosageContainer: View = itemView.findViewById(R.id.medicineNameDosageContainer)
    val disableEditLayout: View = itemView.findViewById(R.id.disableEditLayout)
    /**
     * R.id.background is the same view the adapter's swipe callback uses while a row is swiped,
     * and tutorial states hide it.
     */
    val swipeBackground: View = itemView.findViewById(R.id.background)
}
