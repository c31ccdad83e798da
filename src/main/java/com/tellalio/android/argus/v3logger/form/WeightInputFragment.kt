/*
 * Builds a weight form with Weight and Body Fat fields once the user profile is ready, and labels
 * weight with the abbreviation of the user's units. Validity needs only a weight, so body fat may
 * stay empty. Like the ketones form, it shows no log button.
 */
package com.tellalio.android.argus.v3logger.form

import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment
import com.tellalio.android.argus.v3logger.WeightModel

class WeightInputFragment : BaseInputFragment<WeightModel>() {

    override fun logButtonText(): String? = ""

    override fun isModelValid(): Boolean {
        return model.weightInUserUnits != null
    }

    override fun isLogButtonShown(): Boolean {
        return false
    }

    override fun isModePartiallyFilled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize("weight", null, false)
    }

    /**
     * Fields are added here rather than in onViewCreated because the weight label needs the user's
     * units.
     */
    override fun onUserReady(user: UserProfile) {
        val weightVh = addFormField("Weight", user.unitsOrDefault.abbreviation())
        val bodyFatVh = addFormField("Body Fat", "%")

        // Records which unit the entered number is in, since the weight is stored as typed rather
        // than converted.
        model.weightUnit = user.unitsOrDefault
        model.weightInUserUnits?.let { weightVh.itemValue.setText(it.toString()) }
        observeValueChanges(weightVh) { _, newValue ->
            model.weightInUserUnits = newValue?.toDouble()
        }
        model.bodyFat?.let { bodyFatVh.itemValue.setText(it.toString()) }
        observeValueChanges(bodyFatVh) { _, newValue ->
            model.bodyFat = newValue?.toDouble()
        }
    }

    companion object {

        fun newInstance(model: WeightModel): WeightInputFragment {
            val args = BaseCategoryModelFragment.createStartingBundle(model)
            val fragment = WeightInputFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
