/*
 * Builds one numeric dose field per medicine in the list model and writes each typed number back
 * into the matching medicine's dose. The change callback finds its medicine through the row's tag,
 * so each row must be tied to a distinct, non-null medicine name. Validity and the filled check
 * both come down to whether every medicine has a dose.
 */
package com.tellalio.android.argus.v3logger.form.meds

import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.utils.DecimalPlacesLimiter
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment
import com.tellalio.android.argus.v3logger.MedicineModel
import com.tellalio.android.argus.v3logger.MedicinesListModel
import com.tellalio.android.argus.v3logger.SocialModel
import com.tellalio.android.argus.v3logger.form.BaseInputFragment

class MedicinesInputFragment() : BaseInputFragment<MedicinesListModel>() {
    companion object {
        fun newInstance(model: MedicinesListModel) : MedicinesInputFragment {
            val fragment = MedicinesInputFragment()
            // The model travels in the fragment arguments, built by the base class helper so that
            // getModel() can serve it after recreation.
            fragment.arguments = BaseCategoryModelFragment.createStartingBundle(model)
            return fragment
        }
    }

    override fun isModePartiallyFilled() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize("medicine", null, false)

        for (medicine in getModel().medicines.map { it.medicine }) {
            // The medicine name is passed twice, and !! throws if any medicine has no name.
            val rowViewHolder = addFormField(medicine.name!!, medicine.units, medicine.name!!)
            rowViewHolder.itemValue.addTextChangedListener(DecimalPlacesLimiter(rowViewHolder.itemValue))
            // A null number sets the dose back to null, so clearing a field makes allHaveDoses
            // false again.
            observeValueChanges(rowViewHolder) { itemView, number ->
                MedicineModel.getBy(getModel().medicines, itemView.itemView.tag)?.let { model ->
                    model.dose = number?.toDouble()
                }
            }
        }
    }

    override fun applySocialData(socialModel: SocialModel) {
        // Every medicine gets the same social model instance before the base class applies it.
        for (model in getModel().medicines) {
            model.socialModel = socialModel
        }
        super.applySocialData(socialModel)
    }

    override fun isLogButtonShown() = false
    override fun logButtonText(): String = ""

    override fun isModelValid() = allHaveDoses()

    fun areFieldsFilled() = allHaveDoses()

    private fun allHaveDoses() = MedicineModel.allMedicinesHaveDoses(getModel().medicines)
}
