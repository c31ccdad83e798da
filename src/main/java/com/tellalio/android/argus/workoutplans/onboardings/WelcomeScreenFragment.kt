/*
 * Collects a user's name, gender and birth date during workout-plan onboarding. onViewCreated
 * creates the event logger, logs a start event and loads the profile from
 * TestProfileRepositoryImpl. Once the profile arrives, showUserData fills the form and then
 * attaches the click listeners. Gender clicks update userProfile and recolor both options.
 * Continue copies the name and birthday into the profile, logs trial and profile events based on
 * premium status, saves the profile and asks the host activity to show the goals screen.
 */
package com.tellalio.android.argus.workoutplans.onboardings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.api.model.Gender
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutplansWelcomeScreenBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.ViewUtils
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.view.CenteredCustomFontView
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class WelcomeScreenFragment : DisposableFragment(), View.OnClickListener {
    private var _binding: FragmentWorkoutplansWelcomeScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only in the getUser callback, and listeners are attached after that assignment, so
     * onClick never reads it uninitialized.
     */
    lateinit var userProfile: UserProfile
    lateinit var cleverTapEventsHelper: CleverTapEventsLogger

    override fun onClick(view: View) {
        with(binding) {
            when (view.id) {
                R.id.monthView, R.id.dayView, R.id.yearView, R.id.monthValue, R.id.dayValue, R.id.yearValue -> {
                    calendarView()
                }
                R.id.femaleIcon, R.id.femaleLayoutView -> {
                    userProfile.gender = Gender.FEMALE
                    // onViewSelected takes the chosen views first, and its last pair gets white
                    // then workout-colored text, so the chosen icon is passed first there too.
                    onViewSelected(femaleIcon, maleIcon, femaleLayoutView, maleLayoutView, femaleText, maleText, femaleIcon, maleIcon)
                }
                R.id.maleIcon, R.id.maleLayoutView -> {
                    userProfile.gender = Gender.MALE
                    onViewSelected(maleIcon, femaleIcon, maleLayoutView, femaleLayoutView, maleText, femaleText, maleIcon, femaleIcon)
                }
                R.id.continuebtn -> {
                    // A blank field keeps the name already stored in the profile rather than
                    // clearing it.
                    if (name.text.isNotEmpty()) {
                        userProfile.name = name.text.toString()
                    }
                    if (yearValue.text.isNotEmpty()) {
                        // Builds a month/day/year string from the labels, for example "Jun", "15",
                        // "2000" gives "6/15/2000"; a one-digit month still parses against "MM".
                        val currentDate = "${getMonthValue()}/${dayValue.text}/${yearValue.text}"
                        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                        // Parsing in GMT matches the GMT calendar in showUserData, so a saved
                        // birthday shows the same day when it is read back.
                        sdf.timeZone = TimeZone.getTimeZone("GMT")
                        val birthDateFormat = sdf.parse(currentDate)
                        userProfile.birthday = birthDateFormat
                    }
                    // Stays "Free" when there is no premium status or the user is not premium.
                    var customerType = FREE_CUSTOMER_TYPE
                    val premiumStatus = UserProfile.getPremiumStatus()
                    if (premiumStatus != null) {
                        if (premiumStatus.isPremium) {
                            val assets = premiumStatus.assets
                            if (assets != null) {
                                // Only the first asset's product id is checked, and the trial flag
                                // depends on whether that id contains "trial".
                                val freeTrial: String = assets[0].productId
                                if (freeTrial.contains("trial")) {
                                    cleverTapEventsHelper.logTrialEvent(true)
                                } else {
                                    cleverTapEventsHelper.logTrialEvent(false)
                                }
                            }
                            customerType = PREMIUM_CUSTOMER_TYPE
                        } else {
                            // When the premium status is null, no trial event is logged at all.
                            cleverTapEventsHelper.logTrialEvent(false)
                        }
                    }
                    // A missing name is sent as empty, and a missing birthday is left out.
                    cleverTapEventsHelper.logBasicProfileEvent(
                        customerType, userProfile.name ?: "",
                        userProfile.gender.toString(),
                        userProfile.birthday
                    )
                    // The profile is saved before navigation so the next screen can read the
                    // updated data.
                    TestProfileRepositoryImpl.updateUser(userProfile)
                    (activity as WorkoutPlansOnboardingFragmentManager).changeFragment(
                        WPGoalsScreenFragment(), false,
                        "WPGoalsScreenFragment"
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Creates cleverTapEventsHelper before any listener exists, because the continue click
        // uses it.
        logCleverTapEvents()

        // If loading fails, the error is only logged, and the form stays empty with no click
        // listeners attached.
        TestProfileRepositoryImpl.getUser().subscribe({
            userProfile = it
            showUserData()
        }, { logOnError(it) }).disposeOnDetach()
    }

    private fun logCleverTapEvents() {
        cleverTapEventsHelper = CleverTapEventsLogger()
        cleverTapEventsHelper.logEvent("Workout Plan - Onboarding Start")
    }

    private fun showUserData() {
        with(binding) {
            name.setText(userProfile.name)
            maleIcon.text = ArgusIconMap.getInstance()["argus_boy"]
            femaleIcon.text = ArgusIconMap.getInstance()["argus-fb-girl"]
            val birthDate = userProfile.birthday
            if (birthDate != null) {
                // Calendar.MONTH is zero-based, so a birthday parsed from "6/15/2000" gives month
                // 5, which shortMonths maps to "Jun", matching what getMonthValue accepts.
                val dateCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                dateCal.time = birthDate
                val day = dateCal[Calendar.DAY_OF_MONTH]
                val month = dateCal[Calendar.MONTH]
                val year = dateCal[Calendar.YEAR]
                monthValue.text = DateFormatSymbols(Locale.US).shortMonths[month].toString()
                dayValue.text = day.toString()
                yearValue.text = year.toString()
            } else {
                // Without a birthday, the default is June 15 of the year 25 years before the
                // current one; index 5 is "Jun" in US short month names.
                val dateCal = Calendar.getInstance()
                dateCal.add(Calendar.YEAR, -25)
                val year = dateCal[Calendar.YEAR]
                monthValue.text = DateFormatSymbols(Locale.US).shortMonths[5].toString()
                dayValue.text = 15.toString()
                yearValue.text = year.toString()
            }
            // With no stored gender, neither option is highlighted until the user picks one.
            if (userProfile.gender != null) {
                if (userProfile.gender == Gender.MALE) {
                    onViewSelected(
                        maleIcon,
                        femaleIcon,
                        maleLayoutView,
                        femaleLayoutView,
                        maleText,
                        femaleText,
                        maleIcon,
                        femaleIcon
                    )
                } else {
                    onViewSelected(
                        femaleIcon,
                        maleIcon,
                        femaleLayoutView,
                        maleLayoutView,
                        femaleText,
                        maleText,
                        femaleIcon,
                        maleIcon
                    )
                }
            }

            // Listeners are attached only here, after userProfile is assigned, which keeps onClick
            // from reaching the lateinit too early.
            monthView.setOnClickListener(this@WelcomeScreenFragment)
            dayView.setOnClickListener(this@WelcomeScreenFragment)
            yearView.setOnClickListener(this@WelcomeScreenFragment)
            monthValue.setOnClickListener(this@WelcomeScreenFragment)
            dayValue.setOnClickListener(this@WelcomeScreenFragment)
            yearValue.setOnClickListener(this@WelcomeScreenFragment)
            femaleLayoutView.setOnClickListener(this@WelcomeScreenFragment)
            maleIcon.setOnClickListener(this@WelcomeScreenFragment)
            maleLayoutView.setOnClickListener(this@WelcomeScreenFragment)
            continuebtn.setOnClickListener(this@WelcomeScreenFragment)
        }
    }

    fun calendarView() {
        val dateCal = Calendar.getInstance()
        dateCal.add(Calendar.YEAR, -25)
        val year = dateCal[Calendar.YEAR]
        val month = getMonthValue()
    }

    /**
     * Converts the month label to the 1–12 number needed for the date string. It accepts the US
     * short names that showUserData writes as well as full names, so "Jun" gives 6; text it does
     * not recognize gives 0.
     */
    private fun getMonthValue(): Int {
        val month = binding.monthValue.text.toString()
        return when (month) {
            "Jan", "January" -> {
                1
            }
            "Feb", "February" -> {
                2
            }
            "Mar", "March" -> {
                3
            }
            "Apr", "April" -> {
                4
            }
            "May" -> {
                5
            }
            "Jun", "June" -> {
                6
            }
            "Jul", "July" -> {
                7
            }
            "Aug", "August" -> {
                8
            }
            "Sept", "Sep", "September" -> {
                9
            }
            "Oct", "October" -> {
                10
            }
            "Nov", "November" -> {
                11
            }
            "Dec", "December" -> {
                12
            }
            else -> {
                0
            }
        }
    }

    /**
     * Tints the chosen icon white on a workout-colored layout and the other icon workout-colored
     * on a light grey layout, then sets the matching text colors.
     */
    private fun onViewSelected(
        selectedView: CenteredCustomFontView, unselectedView: CenteredCustomFontView,
        selectedLayout: RelativeLayout, nonSelectedLayout: RelativeLayout,
        selectedText: TextView, unselectedText: TextView,
        femaleIcon: CenteredCustomFontView, maleIcon: CenteredCustomFontView
    ) {
        ViewUtils.tintIfPossible(selectedView, requireContext(), R.color.white)
        ViewUtils.tintIfPossible(unselectedView, requireContext(), R.color.workout)
        ViewUtils.tintIfPossible(nonSelectedLayout, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(selectedLayout, requireContext(), R.color.workout)
        selectedText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        unselectedText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        // The parameters called femaleIcon and maleIcon receive the chosen icon first, so the
        // chosen icon always gets white text regardless of gender.
        femaleIcon.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        maleIcon.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned root itself.
        _binding = FragmentWorkoutplansWelcomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references when the view is destroyed, since the fragment can outlive
        // its view.
        _binding = null
    }

    companion object {
        /**
         * Returns a plain instance with no arguments; all data comes from the profile repository
         * in onViewCreated.
         */
        fun newInstance() = WelcomeScreenFragment()
        private const val PREMIUM_CUSTOMER_TYPE = "Premium"
        /**
         * Sent as the customer type in the basic profile event, with "Premium" used only for
         * premium users.
         */
        private const val FREE_CUSTOMER_TYPE = "Free"
    }
}
