/*
 * Final onboarding screen that shows the daily calorie budget and an estimated goal date once the
 * user profile arrives. onCreate shows a loading dialog and starts UserProfileRetriever, and its
 * onRetrieved callback stores the profile, fills in a default budget, clears the dialog and builds
 * the goal text. The goal text reads the target weight and weekly rate from the Calories_Weight
 * preferences and projects a date from them. Those preferences also hold lastActivity, which is
 * written on each pause until the next button marks setup complete and removes it.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityGetstartedSetupBinding
import com.tellalio.android.argus.main_menu.LaunchHelper
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.preferences.CMPreferences
import com.tellalio.android.argus.preferences.CMPreferencesImpl
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.NumberFormatUtils
import com.tellalio.android.argus.utils.UnitsConversionUtils
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.abs

class CompletionSetup : BaseOnboardingActivity(), UserProfileRetriever.UserRetrieveListener {

    private lateinit var binding: ActivityGetstartedSetupBinding
    private lateinit var userProfileRetriever: UserProfileRetriever
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var nf: NumberFormat
    private lateinit var userProfile: UserProfile
    private lateinit var dialogUtils: DialogUtils
    /**
     * Formatted goal date text, which stays null until onRetrieved runs.
     */
    private var dateValue: String? = null
    /**
     * Set by the next button before finish, so the pause that follows does not record this screen
     * again.
     */
    private var setupFinished = false
    private val preferencesService: CMPreferences = CMPreferencesImpl()

    override fun getNextButton(): View = binding.nextbtn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.Calories)

        // Overriding the end screen Transition-in
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = ActivityGetstartedSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dialogUtils = DialogUtils(this)
        // The loading dialog stays up until onRetrieved clears it.
        dialogUtils.showLoadingDialog(this)
        // Get reference of shared preference
        sharedPreferences = getSharedPreferences("Calories_Weight", MODE_PRIVATE)

        initBackArrow()

        ColorUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.system_bar_color),
                ContextCompat.getColor(this, R.color.system_bar_color))
        userProfileRetriever = UserProfileRetriever()
        userProfileRetriever.setRetrieveListener(this)
        // The listener is set before retrieval starts so onRetrieved can reach this activity;
        // until then userProfile is unset, and reading it would throw.
        userProfileRetriever.retrieveFromProfileRepository()

        nf = NumberFormatUtils.newInstance()

        // Marks calories setup complete, opens the launcher screen, closes the other onboarding
        // screens and removes the stored last activity.
        binding.nextbtn.setOnClickListener {
            preferencesService.setCaloriesSetupCompleted(true)
            setupFinished = true
            startActivity(Intent(this, LaunchHelper.getLauncherClass()))
            closeAllOnboardingScreens()
            clearLastActivity()
            finish()
        }
    }

    private fun clearLastActivity() {
        getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE).edit().remove("lastActivity").apply()
    }

    /**
     * Builds one styled string: the caption in the light blue calorie colour at normal weight,
     * then a space and the description in bold in the calorie colour, both at the calorie text
     * size. Each span covers only its own part because start is taken before each append.
     */
    private fun setText(textView: TextView, caption: String, description: String?) {
        val builder = SpannableStringBuilder()
        var start = builder.length
        builder.append(caption)
        builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.light_blue_calorie_color)
                ), start, start + caption.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
                TextAppearanceSpan(null, Typeface.NORMAL, resources.getDimensionPixelSize(R.dimen.calorie_text_size),
                        null, null), start, start + caption.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val st = " $description"
        start = builder.length
        builder.append(st)

        builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.calorie_color)), start, start + st.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
                TextAppearanceSpan(null, Typeface.BOLD, resources.getDimensionPixelSize(R.dimen.calorie_text_size), null,
                        null), start, start + st.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = builder
    }

    private fun initBackArrow() {
        // The back arrow shows the arrow_left icon glyph and only finishes, leaving the setup
        // flags as they are.
        val backArrow = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        backArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left")

        backArrow.setOnClickListener { finish() }
    }

    /**
     * Every exit, including the back arrow and a back press, plays the same fade transition used
     * on entry.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    override fun onPause() {
        super.onPause()
        // Once setup is finished the stored last activity stays cleared.
        if (setupFinished) return
        // commit writes synchronously, so the class name is stored before the pause returns.
        val editor = sharedPreferences.edit()
        editor.putString("lastActivity", javaClass.getName())
        editor.commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun calculateDailyCalorie(userProfile: UserProfile) {
        var budgetCalorie = CaloriesManager.getBudgetCalorie(userProfile)
        // A stored budget of 0 is replaced with 2000 and saved before the labels are filled.
        if (budgetCalorie != null && budgetCalorie == 0) {
            budgetCalorie = 2000
            CaloriesManager.setBudgetCalorie(budgetCalorie, userProfile)
        }
        // The description goes through the shared NumberFormat, while the large label prints the
        // plain integer.
        binding.lblCalorieDescription.text = String.format(getString(R.string.daily_goal), nf.format(budgetCalorie.toLong()))
        binding.lblCalories.text = String.format("%d", budgetCalorie);
    }

    override fun onRetrieved(userProfile: UserProfile) {
        this.userProfile = userProfile
        calculateDailyCalorie(userProfile)
        dialogUtils.clearDialog()
        dateValue = getDateValue()
        nf.maximumFractionDigits = 1
        nf.minimumFractionDigits = 0
        // Target weight is read from calorie_gain_lose_weight, or 0f if none is stored. A non-zero
        // value is rounded through nf to one decimal, so 70.26 becomes 70.3, before it is compared
        // with the profile weight.
        var goalWeightKG = sharedPreferences.getFloat("calorie_gain_lose_weight", 0f)

        if (goalWeightKG != 0f) {
            goalWeightKG = nf.format(goalWeightKG).toFloat()
        }

        if (userProfile.weight != null) {
            // A target equal to the current weight shows the custom plans text with no date.
            // Otherwise, or when the profile has no weight, the caption is shown with the
            // projected date.
            if (goalWeightKG == NumberFormatUtils.safeParse(userProfile.weight)) {
                binding.customCalorieText.text = getString(R.string.custom_calories_plans)
            } else {
                setText(binding.customCalorieText, getString(R.string.get_started_custom_plan), dateValue)
            }
        } else {
            setText(binding.customCalorieText, getString(R.string.get_started_custom_plan), dateValue)
        }

    }

    private fun getDateValue(): String {
        nf.maximumFractionDigits = 1
        val goalWeightKG = sharedPreferences.getFloat("calorie_gain_lose_weight", 0f)
        // The weekly rate defaults to 0.5 when unset; for imperial profiles it is converted from
        // pounds to kilograms before use.
        var calorieLoss = sharedPreferences.getFloat("calories_per_week", 0.5f).toDouble()

        if (userProfile.units === UnitsType.IMPERIAL) {
            calorieLoss = UnitsConversionUtils.poundsToKilograms(calorieLoss)
        }
        // If the formatted goal cannot be parsed, setupGoal falls back to the profile weight,
        // which makes the difference 0 and the goal date today.
        val setupGoalWeight = setupGoal(nf, goalWeightKG)
        val weightDiffAbs = abs(setupGoalWeight - userProfile.weightOrDefault)
        val today = Date()
        // Weeks needed times 7 gives days: a goal of 70, a weight of 75 and a rate of 0.5 give 5 /
        // 0.5 * 7 = 70 days, which are added to now in milliseconds.
        val days = abs(Math.round(weightDiffAbs / calorieLoss * 7).toDouble())
        val dateOfGoal = Date(
                today.time + days.toLong() * 60 * 60 * 24 *
                        1000)
        val dateWithSuffix: String = DateUtils.getFormatedDateString(dateOfGoal, "MMMM")
        val dateDetailFormat = getString(R.string.goal_body_detail_date_format)

        // The format string takes the day number, its ordinal suffix and the month name, for
        // example 22, nd and the month.
        return String.format(dateDetailFormat,
                DateUtils.getFormatedDateString(dateOfGoal, "d"),
                suffixForDayInDate(dateOfGoal),
                dateWithSuffix
        )
    }

    private fun setupGoal(nf : NumberFormat, goalWeightKG: Float): Float {
        return try {
            nf.format(goalWeightKG).toFloat()
        } catch (e: NumberFormatException) {
            userProfile.weightOrDefault.toFloat()
        }
    }

    /**
     * Returns the ordinal suffix (st, nd, rd, th) for the day of month of [date].
     */
    private fun suffixForDayInDate(date: Date): String? {
        val cal: Calendar = GregorianCalendar()
        cal.time = date
        val day = cal[Calendar.DAY_OF_MONTH]
        // Days 11 to 13 are checked before the last-digit rule, so 12 gives th while 22 gives nd
        // and 23 gives rd.
        return if (day in 11..13) {
            "th"
        } else when (day % 10) {
            1 -> {
                "st"
            }
            2 -> {
                "nd"
            }
            3 -> {
                "rd"
            }
            else -> {
                "th"
            }
        }
    }
}
