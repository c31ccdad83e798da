/*
 * Caches the three views of a "create new medicine" list row so they are looked up once, when the
 * holder is created, rather than on every bind.
 */
package com.tellalio.android.argus.v3logger.form.meds.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R

class CreateNewMedicineItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var createNewMedicineView: View
    var darkenLayout: View
    var disableEditLayout: View

    /**
     * Each lookup requires a matching id in the inflated row layout.
     */
    init {
        createNewMedicineView = itemView.findViewById(R.id.create_new)
        darkenLayout = itemView.findViewById(R.id.darkenLayout)
        disableEditLayout = itemView.findViewById(R.id.disableEditLayout)
    }
}
