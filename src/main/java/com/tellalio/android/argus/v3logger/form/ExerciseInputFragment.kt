/*
 * Builds the exercise logging form: an Exercise Type picker row, a Duration field, and a Distance
 * field that is shown only for activities whose aggregation quantity is "distance". Each field
 * writes its parsed value into the shared model. onViewCreated adds the picker and duration rows
 * and asks for the user profile, and onRetrieved stores that profile and adds the distance row
 * labelled mi or km. A picked activity comes back through onActivityResult, which clears duration
 * and distance before onActivitySelected updates the row label and the distance row's visibility.
 */
package com.tellalio.android.argus.v3logger.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.addmulticheckin.ui.RowViewHolder
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.databinding.BaseInputFragmentBinding
import com.tellalio.android.argus.localization.LocaleService
import com.tellalio.android.argus.localization.LocaleServiceImpl
import com.tellalio.android.argus.main_menu.SelectMovableActivity
import com.tellalio.android.argus.settings.CaloriesSettingsActivity
import com.tellalio.android.argus.v3logger.BaseCategoryModelFragment
import com.tellalio.android.argus.v3logger.ExerciseModel
import com.tellalio.android.argus.v3logger.LogCategoryImpl
import com.tellalio.android.argus.v3logger.LoggingActivity

class ExerciseInputFragment : BaseInputFragment<ExerciseModel>(),
    UserProfileRetriever.UserRetrieveListener {

    /**
     * Null until onRetrieved runs. The log button ignores clicks while it is null, and the
     * distance unit label falls back to km.
     */
    private var profile: UserProfile? = null
    private lateinit var binding: BaseInputFragmentBinding

    private lateinit var exercisesVh: RowViewHolder
    /**
     * Created only in onRetrieved, so code that may run earlier checks isInitialized before
     * touching it.
     */
    private lateinit var distanceViewHolder: RowViewHolder
    private lateinit var durationViewHolder: RowViewHolder
    private val localeService: LocaleService = LocaleServiceImpl()

    override fun isLogButtonShown(): Boolean {
        return true
    }

    override fun logButtonText(): String? {
        return "ADD EXERCISE"
    }

    /**
     * A distance-based activity also needs a distance. For example, an activity with aggregation
     * quantity "distance", a duration of 30 and no distance is invalid, while any other activity
     * with a duration of 30 is valid.
     */
    override fun isModelValid(): Boolean {
        if (model.activity == null) return false
        if (model.durationInMinutes == null) return false
        if ("distance" == model.activity?.aggregationQuantity && model.distanceInKm == null) return false
        return true
    }

    override fun isModePartiallyFilled(): Boolean {
        if (model.activity == null) return false
        if (model.durationInMinutes == null) return false
        // Only the distance is still missing for a distance-based activity
        return "distance" == model.activity?.aggregationQuantity && model.distanceInKm == null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = BaseInputFragmentBinding.bind(view)

        initialize("activity", null, false)

        val userRetriever: UserProfileRetriever = UserProfileRetriever()
        userRetriever.setRetrieveListener(this)

        disposeOnDetach(userRetriever.retrieveFromProfileRepository())

        exercisesVh = addFormActionField("Exercise Type", "Add") {
            val userProfileRetriever: UserProfileRetriever = UserProfileRetriever()
            // Each tap reads the current profile. Without a completed calorie setup, the user goes
            // to CaloriesSettingsActivity instead of the picker, and a picker result returns to
            // onActivityResult under SELECT_ACTIVITY_CODE.
            userProfileRetriever.setRetrieveListener(UserProfileRetriever.UserRetrieveListener { userProfile: UserProfile ->
                // Go to different screen if they haven't initialized lifestyle profile yet
                if (!userProfile.isCaloriesSetupComplete) {
                    startActivity(
                        Intent(
                            activity,
                            CaloriesSettingsActivity::class.java
                        )
                    )
                    return@UserRetrieveListener
                }
                SelectMovableActivity.startForResult(
                    this@ExerciseInputFragment,
                    SELECT_ACTIVITY_CODE
                )
            })
            disposeOnDetach(userProfileRetriever.retrieveCurrentProfile())
        }

        // Logs a fresh exercise entry from a copy with activity, distance and duration cleared, so
        // the current form model is left untouched. Does nothing until onRetrieved has set
        // profile.
        binding.logButton.setOnClickListener {
            val currentProfile = profile ?: return@setOnClickListener

            val exerciseCategory = LogCategoryImpl.EXERCISES
            (activity as LoggingActivity).showCategory(
                exerciseCategory,
                model.copy().apply {
                    activity = null
                    distanceInKm = null
                    durationInMinutes = null
                },
                currentProfile
            )
        }

        setupDurationField()
    }

    private fun setupDurationField() {
        // Removing any earlier row lets this run again without leaving a duplicate Duration row on
        // the form.
        if (this::durationViewHolder.isInitialized) {
            removeFormField(durationViewHolder)
        }
        durationViewHolder = addFormField("Duration", "min")
        observeValueChanges(durationViewHolder) { _, newValue ->
            model.durationInMinutes = newValue?.toInt()
        }
        durationViewHolder.itemValue.setText(model.durationInMinutes?.toString() ?: "")
    }

    private fun setupDistanceField() {
        if (this::distanceViewHolder.isInitialized) {
            removeFormField(distanceViewHolder)
        }
        // Replaces any earlier row in the same way, and recomputes the label from the current
        // profile, using km while the profile is null.
        distanceViewHolder = addFormField(
            "Distance",
            if (profile?.unitsOrDefault == UnitsType.IMPERIAL) "mi" else "km"
        )
        observeValueChanges(distanceViewHolder) { _, newValue ->
            model.distanceInKm = newValue?.toDouble()
        }
        distanceViewHolder.itemValue.setText(model.distanceInKm?.toString() ?: "")
    }

    override fun onRetrieved(userProfile: UserProfile?) {
        // The unit label and the distance row both depend on the profile, so they are built here
        // rather than in onViewCreated.
        profile = userProfile!!

        setupDistanceField()
        // The row is hidden unless the model already holds a distance. The call below then sets
        // visibility from the activity, if one is already chosen.
        distanceViewHolder.view.visibility = if (model.distanceInKm != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        model.activity?.let {
            onActivitySelected(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks leave the model and the form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == SELECT_ACTIVITY_CODE && data != null) {
            val result =
                data.getParcelableExtra<ActivityDefinition>("activityDefinition")

            if (result != null) {
                // Duration and distance are cleared so that values entered for the previous
                // activity are not kept with the new one.
                model.durationInMinutes = null
                model.distanceInKm = null
                onActivitySelected(result)
            }
        }
    }

    private fun onActivitySelected(activity: ActivityDefinition) {
        model.activity = activity
        // The title is lowercased and then first-letter capitalised in the service's locale, so
        // "TREADMILL RUN" shows as "Treadmill run".
        exercisesVh.actionLabel.text = activity.title.toLowerCase(localeService.getLocale())
            .capitalize(localeService.getLocale())
        // The distance row does not exist before onRetrieved. onRetrieved calls this method again
        // for an already chosen activity, so visibility is applied then.
        if (this::distanceViewHolder.isInitialized) {
            distanceViewHolder.view.visibility = if ("distance" == activity.aggregationQuantity) {
                View.VISIBLE
            } else {
                View.GONE
            }
            distanceViewHolder.itemValue.setText(model.distanceInKm?.toString() ?: "")
            durationViewHolder.itemValue.setText(model.durationInMinutes?.toString() ?: "")
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches to the activity picker's result.
         */
        const val SELECT_ACTIVITY_CODE = 132

        fun newInstance(model: ExerciseModel): ExerciseInputFragment {
            val args = BaseCategoryModelFragment.createStartingBundle(model)
            val fragment = ExerciseInputFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
