/*
 * Blood pressure form with systolic, diastolic and heart rate fields, each parsed to an integer.
 * Validity is the model's own check, and the partially filled state counts how many of the three
 * readings are set.
 */
package com.tellalio.android.argus.v3logger.form

import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment
import com.tellalio.android.argus.v3logger.BloodPressureModel

/**
 * Systolic, diastolic and heart rate form. Valid with all three; partially filled with some of
 * them, which keeps the logger from switching category until the rest is entered.
 */
class BloodPressureInputFragment : BaseInputFragment<BloodPressureModel>() {

    override fun isModelValid(): Boolean = model.isValid()

    override fun isLogButtonShown(): Boolean = false

    override fun isModePartiallyFilled(): Boolean {
        // For example, systolic 120 and diastolic 80 with no heart rate count 2, which is
        // partially filled. Counts of 0 or 3 are not.
        val filled = listOf(model.systolic, model.diastolic, model.hr).count { it != null }
        return filled in 1..2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize("bloodpressure", null, false)

        val systolicVh = addFormField("Systolic", "mmHg")
        val diastolicVh = addFormField("Diastolic", "mmHg")
        val heartRateVh = addFormField("Heart Rate", "bpm")
        // Existing readings are filled in before the change observers are attached.
        model.systolic?.let { systolicVh.itemValue.setText(it.toString()) }
        model.diastolic?.let { diastolicVh.itemValue.setText(it.toString()) }
        model.hr?.let { heartRateVh.itemValue.setText(it.toString()) }
        // Each field writes only its own reading, and an emptied field sets that reading back to
        // null.
        observeValueChanges(systolicVh) { _, newValue -> model.systolic = newValue?.toInt() }
        observeValueChanges(diastolicVh) { _, newValue -> model.diastolic = newValue?.toInt() }
        observeValueChanges(heartRateVh) { _, newValue -> model.hr = newValue?.toInt() }
    }

    companion object {
        fun newInstance(model: BloodPressureModel): BloodPressureInputFragment {
            val fragment = BloodPressureInputFragment()
            fragment.arguments = BaseCategoryModelFragment.createStartingBundle(model)
            return fragment
        }
    }
}
