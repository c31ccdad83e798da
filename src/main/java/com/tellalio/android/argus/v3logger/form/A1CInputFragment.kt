/*
 * Form for one A1C value in percent, which is valid once that value is set and never partially
 * filled.
 */
package com.tellalio.android.argus.v3logger.form

import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.v3logger.A1CModel
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment

/** Single-value A1C form (percent); valid once the value is set. */
class A1CInputFragment : BaseInputFragment<A1CModel>() {

    override fun isModelValid(): Boolean = model.a1c != null

    /**
     * There is no log button, so the entry is reported through the validity checks.
     */
    override fun isLogButtonShown(): Boolean = false

    override fun isModePartiallyFilled(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize("a1c", null, false)

        val a1cVh = addFormField("A1C", "%")
        // An existing value is shown first, so an entry opened for editing keeps its number.
        model.a1c?.let { a1cVh.itemValue.setText(it.toString()) }
        observeValueChanges(a1cVh) { _, newValue ->
            model.a1c = newValue?.toDouble()
        }
    }

    companion object {
        fun newInstance(model: A1CModel): A1CInputFragment {
            val fragment = A1CInputFragment()
            fragment.arguments = BaseCategoryModelFragment.createStartingBundle(model)
            return fragment
        }
    }
}
