/*
 * Shows a single Ketones field in mmol/L whose entry is stored in the model as a Double. The model
 * is valid once a reading is present, and the form has no log button of its own and never reports
 * itself as partially filled.
 */
package com.tellalio.android.argus.v3logger.form

import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.addmulticheckin.ui.RowViewHolder
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment
import com.tellalio.android.argus.v3logger.KetonesModel

class KetonesInputFragment : BaseInputFragment<KetonesModel>() {

    private lateinit var ketonesVh: RowViewHolder

    override fun logButtonText(): String? = ""
    override fun isModelValid(): Boolean {
        return model.ketones != null
    }

    override fun isLogButtonShown(): Boolean {
        return false
    }

    override fun isModePartiallyFilled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize("ketones", null, false)

        ketonesVh = addFormField("Ketones", "mmol/L")
        // A reading already in the model is shown before observation starts, and an empty model
        // leaves the field blank.
        model.ketones?.let { ketonesVh.itemValue.setText(it.toString()) }
        observeValueChanges(ketonesVh) { _, newValue ->
            model.ketones = newValue?.toDouble()
        }
    }

    companion object {

        fun newInstance(model: KetonesModel): KetonesInputFragment {
            val args = BaseCategoryModelFragment.createStartingBundle(model)
            val fragment = KetonesInputFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
