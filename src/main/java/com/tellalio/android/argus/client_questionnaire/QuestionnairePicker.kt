/*
 * Shows one questionnaire question whose answer is a weight, height or birth date, picked from a
 * settings-style option list rather than typed. The question arrives as a parcelable argument.
 * onViewCreated sets the question text and pickerKey, then starts a UserProfileRetriever, whose
 * onRetrieved callback stores the profile and adds the matching option to the child
 * SettingsFragment. Option edits come back through onOptionValueChanged, which writes the value
 * into the profile and a local field and saves the profile through TestProfileRepositoryImpl. For
 * the three known keys, getAnswer reads the profile, so the profile must have been retrieved
 * first.
 */
package com.tellalio.android.argus.client_questionnaire

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.GlucoseQuestion
import com.tellalio.android.argus.api.model.GlucoseQuestionAnswer
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.databinding.FramentClientquestionnairePickerBinding
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.localization.LocaleService
import com.tellalio.android.argus.localization.LocaleServiceImpl
import com.tellalio.android.argus.settings.SettingsFragment
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.ConvertersUtils
import com.tellalio.android.argus.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date

class QuestionnairePicker : BaseQuestionnaireFragment(),
    OptionsFragment.OnOptionValueChangeListener, UserProfileRetriever.UserRetrieveListener {

    /**
     * The binding is valid only between onCreateView and onDestroyView; outside that window the !!
     * in binding throws.
     */
    private var _binding: FramentClientquestionnairePickerBinding? = null
    private val binding get() = _binding!!

    /**
     * Only "weight", "height" and "dob" select an option and an answer. Any other value, including
     * a missing key (which becomes empty), adds no option, and getAnswer returns null for it.
     */
    private var pickerKey: String = ""
    /**
     * Created in showUser once the profile arrives, and onOptionValueLaunchUri depends on it, so
     * it must not be reached before then.
     */
    private lateinit var settingsHelper: SettingsHelper

    private var userProfileRetriever: UserProfileRetriever? = null
    /**
     * lateinit and assigned only in onRetrieved; reading it earlier throws.
     */
    private lateinit var profile: UserProfile
    private lateinit var glucoseQuestion: GlucoseQuestion

    /**
     * Set only when the user changes the matching option; null means the stored profile value has
     * not been edited here.
     */
    private var weight: Double? = null
    private var height: Double? = null
    private var dateOfBirth: Date? = null

    private val localeService: LocaleService = LocaleServiceImpl()


    companion object {
        private const val PLAN_DATA = "Plan_Data"
        // Weight uses this id, while onOptionValueChanged matches height and birthday on the
        // literal ids 3 and 4.
        const val OPTION_ID_PERSONAL_WEIGHT_CALORIES = 513

        // onViewCreated reads the argument back with a non-null assertion, so a fragment created
        // without this factory crashes.
        fun newInstance(
            glucoseQuestion: GlucoseQuestion
        ): QuestionnairePicker {
            return QuestionnairePicker().apply {
                arguments = Bundle().apply {
                    putParcelable(PLAN_DATA, glucoseQuestion)
                }
            }
        }
    }

    override fun onRetrieved(userProfile: UserProfile) {
        profile = userProfile
        showUser(userProfile)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FramentClientquestionnairePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val glucoseQuestion =
            requireArguments().getParcelable<GlucoseQuestion>(PLAN_DATA)!!

        // setUpUIData runs before retrieval starts so that pickerKey is already set when showUser
        // chooses which option to add.
        setUpUIData(glucoseQuestion)
        this.glucoseQuestion = glucoseQuestion
        userProfileRetriever = UserProfileRetriever()
        userProfileRetriever!!.setRetrieveListener(this)
        userProfileRetriever!!.retrieveFromProfileRepository()
    }

    override fun getAnswer(): GlucoseQuestionAnswer? {
        // A value counts as present if either the user changed it here or the profile already
        // holds one. If neither is true, a toast asks for input and null is returned.
        when (pickerKey) {
            "weight" -> {
                if (weight == null) {
                    if (profile.weight == null) {
                        showFillTheValueToast()
                        return null
                    }
                }
                // The text uses one decimal and the default locale, e.g. 72.46 becomes "72.5".
                // onOptionValueChanged copies edits into the profile before this is read.
                return GlucoseQuestionAnswer(
                    glucoseQuestion.id,
                    emptyList(),
                    String.format("%.1f", profile.weight)
                )
            }

            "height" -> {
                if (height == null) {
                    if (profile.height == null) {
                        showFillTheValueToast()
                        return null
                    }
                }
                return GlucoseQuestionAnswer(
                    glucoseQuestion.id,
                    emptyList(),
                    String.format("%.1f", profile.height)
                )

            }

            "dob" -> {
                if (dateOfBirth == null) {
                    if (profile.birthday == null) {
                        showFillTheValueToast()
                        return null
                    }
                }
                // Day-month-year with the app locale, e.g. a birthday of 5 March 1990 gives
                // "05-03-1990".
                val dateFormatter = SimpleDateFormat("dd-MM-yyyy", localeService.getLocale())
                var earliestValue: String? = dateFormatter.format(profile.birthday)
                return GlucoseQuestionAnswer(
                    glucoseQuestion.id,
                    emptyList(),
                    earliestValue!!
                )


            }

        }
        return null
    }
    private fun showFillTheValueToast() {
        Toast.makeText(requireActivity(), getString(R.string.please_fill_the_value), Toast.LENGTH_LONG).show()
    }
    override fun onDestroy() {
        super.onDestroy()
        setOnOptionValueChangeListenerToFragments(null)
        // Drops this fragment's reference to the retriever.
        userProfileRetriever = null
    }

    private fun setUpUIData(glucoseQuestion: GlucoseQuestion) {
        binding.question.setText(glucoseQuestion.question)
        pickerKey = glucoseQuestion.pickerKey.orEmpty()
    }

    override fun onResume() {
        super.onResume()
        // The listener is re-registered on every resume, so that edits in the child option
        // fragment reach onOptionValueChanged.
        setOnOptionValueChangeListenerToFragments(this)
    }

    private fun setOnOptionValueChangeListenerToFragmentWithId(
        optionFragmentId: Int,
        listener: OptionsFragment.OnOptionValueChangeListener
    ) {
        // An unchecked cast: the child at this id must be an OptionsFragment, and a missing child
        // makes the cast throw.
        childFragmentManager.findFragmentById(optionFragmentId).also { f: Fragment? ->
            (f as OptionsFragment).setOnOptionValueChangeListener(listener)
        }
    }

    private fun setOnOptionValueChangeListenerToFragments(listener: OptionsFragment.OnOptionValueChangeListener?) {
        // Only a non-null listener is passed on; a null argument leaves the child fragment
        // unchanged.
        listener?.let {
            setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_questionnaire, listener)

        }
    }

    override fun onOptionValueLaunchUri(
        fragment: OptionsFragment,
        optionId: Int,
        launchUri: Uri
    ): Boolean {
        return settingsHelper.onOptionValueLaunchUri(
            fragment, optionId, launchUri
        )
    }

    override fun onOptionValueChanged(
        fragment: OptionsFragment,
        optionId: Int,
        from: Any?,
        to: Any
    ) {
        // Weight and height are written only when they differ from the profile, while a birthday
        // is always written. The profile is then saved in every case, even for an unrecognised
        // option id.
        when (optionId) {
            OPTION_ID_PERSONAL_WEIGHT_CALORIES -> {
                // Weight must arrive as a Double, whereas height accepts any Number and widens it
                // to Double.
                val t = to as Double
                if (t != profile!!.getWeight()) {
                    profile!!.setWeight(t)
                    weight = t
                }
            }

            3 -> {
                val t = (to as Number).toDouble()
                if (t != profile!!.getHeight()) {
                    profile!!.setHeight(t)
                    height = t
                }

            }

            4 -> {
                val t = to as Date
                profile!!.setBirthday(t)
                dateOfBirth = t
            }
        }
        TestProfileRepositoryImpl.updateUser(profile)
    }

    private fun showUser(profile: UserProfile) {
        // Skips setup when the activity is gone or finishing, since the helper and the option need
        // a live activity.
        if (ContextUtils.isGoneOrFinishing(activity)) {
            return
        }
        settingsHelper = SettingsHelper(
            profile, requireActivity()
        )
        // Here the child at fragment_questionnaire must be a SettingsFragment, while the listener
        // code casts the same child to OptionsFragment.
        val optionsFragment =
            childFragmentManager.findFragmentById(R.id.fragment_questionnaire) as SettingsFragment
        when (pickerKey) {
            "height" -> {
                settingsHelper!!.addHeight(optionsFragment)
            }

            "weight" -> {
                addWeight(optionsFragment, profile)
            }

            "dob" -> {
                settingsHelper.addBirthDay(optionsFragment)
            }
        }
    }

    /**
     * Weight is added directly rather than through SettingsHelper, so it gets
     * OPTION_ID_PERSONAL_WEIGHT_CALORIES as its id and a unit converter chosen from the profile's
     * units.
     */
    private fun addWeight(settingsFragment: SettingsFragment, profile: UserProfile) {
        var weight = profile.weight
        if (weight == null) {
            // A profile without a weight starts the picker at this value.
            weight = 68.05
        }
        val converter = ConvertersUtils.getWeightConverter(profile.unitsOrDefault)
        settingsFragment.addOptionWithNumberValueCalories(
            OPTION_ID_PERSONAL_WEIGHT_CALORIES,
            true,
            true,
            getString(R.string.activity_settings_option_weight_title),
            weight,
            40.0,
            0.0,
            398.0,
            ViewUtils.fractionDigitsToFractionRange(1),
            null,
            converter,
            null,
            null,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy after the view is destroyed; any binding access after this
        // point throws.
        _binding = null
    }


}
