/*
 * Glucose form whose field waits for the user profile, because the label and the stored unit both
 * come from the profile's glucose unit. It is valid once a value is set.
 */
package com.tellalio.android.argus.v3logger.form

import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment
import com.tellalio.android.argus.v3logger.BloodGlucoseModel

/**
 * Glucose form. The value is typed in the profile's glucose unit, so the field is added once the
 * profile is known.
 */
class BloodGlucoseInputFragment : BaseInputFragment<BloodGlucoseModel>() {

    override fun isModelValid(): Boolean = model.glucose != null

    override fun isLogButtonShown(): Boolean = false

    override fun isModePartiallyFilled(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No field is added here, because onUserReady adds it once the profile arrives.
        initialize("glucose", null, false)
    }

    override fun onUserReady(user: UserProfile) {
        // The unit is set on the model before the value, so CheckinGenerator later knows whether
        // to convert mmol/L to mg/dL.
        model.glucoseUnit = user.glucoseUnitsOrDefault
        val glucoseVh = addFormField("Blood Glucose", model.glucoseUnit)
        model.glucose?.let { glucoseVh.itemValue.setText(it.toString()) }
        observeValueChanges(glucoseVh) { _, newValue ->
            model.glucose = newValue?.toDouble()
        }
    }

    companion object {
        fun newInstance(model: BloodGlucoseModel): BloodGlucoseInputFragment {
            val fragment = BloodGlucoseInputFragment()
            fragment.arguments = BaseCategoryModelFragment.createStartingBundle(model)
            return fragment
        }
    }
}
