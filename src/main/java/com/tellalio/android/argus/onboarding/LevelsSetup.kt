/*
 * Shows an onboarding screen with five radio buttons for a normal activity level. It preselects
 * the level stored in the "Calories_Weight" preferences and passes clicks to a LevelSetUpContract
 * presenter. onCreate builds the view binding and styles each button with a trailing radio
 * drawable and two-part spanned text. It then creates the presenter, calls its onCreate, and
 * checks the stored level. The presenter calls back through the View methods: callNextIntent reads
 * the checked button, logs it and opens the next screen, while initBackArrow and
 * radioCheckedListener wire the toolbar arrow and the group listener.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityLevelSetupBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger
import androidx.core.content.ContextCompat

/**
 * Onboarding screen to set up the normal activity level
 */
class LevelsSetup :
    BaseOnboardingActivity(),
    LevelSetUpContract.View {
    private lateinit var presenter: LevelSetUpContract.Presenter
    private lateinit var binding: ActivityLevelSetupBinding
    /**
     * Display label of the chosen level. It starts as "Sedentary", is set by updateRadioLevel and
     * callNextIntent, and is the value sent with the analytics event.
     */
    private var selectedLevel: String = "Sedentary"
    private lateinit var eventsLogger: AppEventsLogger
    /**
     * Opened in onCreate before the presenter is built, because the presenter, updateRadioLevel
     * and onPause all use it.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Gives the base onboarding activity the view that acts as the next button.
     */
    override fun getNextButton(): View = binding.next

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if ("FB".equals("CM", ignoreCase = true)) {
            setTheme(R.style.Calories)
        } else {
            setTheme(R.style.Argus)
            UiUtils.setupFullscreen(this)
        }
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        // The binding must exist before every later step, because each button and layout is
        // reached through it.
        binding = ActivityLevelSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        eventsLogger = AppEventsLogger.newLogger(this)
        if ("FB".equals("CM", ignoreCase = true)) {
            ColorUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.calories_color),
                ContextCompat.getColor(this, R.color.calories_color))
        } else {
            UiUtils.changeDrawableBackground(binding.nextbtnLayout, this, R.color.white)
        }
        val mTintDrawableHelper = TintDrawableHelper(this)

        setRadioButtonDrawables(mTintDrawableHelper)
        setRadioButtonText()
        sharedPreferences = getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE)
        presenter = LevelSetUpPresenter(this, this, sharedPreferences, UserProfileRetriever())
        presenter.onCreate()
        // With no saved "calorie_goal_active" value, the default is the constant name "SEDENTARY",
        // which updateRadioLevel turns back into the enum.
        updateRadioLevel(sharedPreferences.getString("calorie_goal_active", NormalLevel.SEDENTARY.toString()))
        // Whether Next moves on is decided by the presenter, not here.
        binding.nextbtnLayout.setOnClickListener { presenter.onNextClick() }
    }

    /**
     * checks the radio button matching the stored level
     */
    private fun updateRadioLevel(normalLevel: String?) {
        // valueOf needs an enum constant name, so the stored text is uppercased first, e.g.
        // "active" becomes "ACTIVE" and then ACTIVE. A null value fails at the !! and text with no
        // matching constant makes valueOf throw IllegalArgumentException. UNKNOWN goes to the else
        // case, which checks the sedentary button but leaves selectedLevel as it was.
        when (NormalLevel.valueOf(normalLevel!!.uppercase())) {
            NormalLevel.SEDENTARY -> {
                binding.radioButtonSedentary.isChecked = true
                selectedLevel = "Sedentary"
            }
            NormalLevel.LIGHTLY_ACTIVE -> {
                binding.radioButtonLightlyActive.isChecked = true
                selectedLevel = "Lightly Active"
            }
            NormalLevel.ACTIVE -> {
                binding.radioButtonActive.isChecked = true
                selectedLevel = "Active"
            }
            NormalLevel.VERY_ACTIVE -> {
                binding.radioButtonVeryActive.isChecked = true
                selectedLevel = "Very Active"
            }
            NormalLevel.EXTREME -> {
                binding.radioButtonExtreme.isChecked = true
                selectedLevel = "Extreme"
            }
            else -> binding.radioButtonSedentary.isChecked = true
        }
    }

    /**
     * Moves the radio indicator from the usual button slot to the right end of each button's text.
     */
    private fun setRadioButtonDrawables(mTintDrawableHelper: TintDrawableHelper) {
        // Each button gets its own drawable instance, because a Drawable keeps a single set of
        // bounds and state.
        val checkMark: Drawable? = mTintDrawableHelper.getControlDrawable(null, null, null,
            androidx.appcompat.R.drawable.abc_btn_radio_material)
        val checkMark1: Drawable? = mTintDrawableHelper.getControlDrawable(null, null, null,
            androidx.appcompat.R.drawable.abc_btn_radio_material)
        val checkMark2: Drawable? = mTintDrawableHelper.getControlDrawable(null, null, null,
            androidx.appcompat.R.drawable.abc_btn_radio_material)
        val checkMark3: Drawable? = mTintDrawableHelper.getControlDrawable(null, null, null,
            androidx.appcompat.R.drawable.abc_btn_radio_material)
        val checkMark4: Drawable? = mTintDrawableHelper.getControlDrawable(null, null, null,
            androidx.appcompat.R.drawable.abc_btn_radio_material)

        // Clearing the standard button drawable stops the indicator from showing twice once the
        // compound drawable is added.
        binding.radioButtonSedentary.buttonDrawable = (null)
        binding.radioButtonLightlyActive.buttonDrawable = (null)
        binding.radioButtonActive.buttonDrawable = (null)
        binding.radioButtonVeryActive.buttonDrawable = (null)
        binding.radioButtonExtreme.buttonDrawable = (null)

        // The drawable goes in the right-hand (third) slot, sized to its intrinsic bounds.
        binding.radioButtonSedentary.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark, null)
        binding.radioButtonLightlyActive.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark1, null)
        binding.radioButtonActive.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark2, null)
        binding.radioButtonVeryActive.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark3, null)
        binding.radioButtonExtreme.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark4, null)
    }

    /**
     * Pairs each button with its caption and description resources. The order of the calls does
     * not matter, since each call targets only one button.
     */
    private fun setRadioButtonText() {
        setRadioButton(binding.radioButtonSedentary, getString(R.string.sedentary),
            getString(R.string.sedentary_activity))
        setRadioButton(binding.radioButtonLightlyActive, getString(R.string.lightly_active),
            getString(R.string.lightly_active_activity))
        setRadioButton(binding.radioButtonActive, getString(R.string.active),
            getString(R.string.active_activity))
        setRadioButton(binding.radioButtonVeryActive, getString(R.string.very_active),
            getString(R.string.very_active_activity))
        setRadioButton(binding.radioButtonExtreme, getString(R.string.extreme),
            getString(R.string.extreme_activity))
    }

    /**
     * Start the next onboarding step
     */
    override fun callNextIntent(userProfile: UserProfile?) {
        if ("FB".equals("CM", ignoreCase = true)) {
            StepsGoalActivity.start(this, "steps", null)
        } else {
            // The checked button is read when Next is pressed, so any change made after start-up
            // is used. With nothing checked the id is -1, and the earlier label stays.
            selectedLevel = when (binding.radioGroupNormalLevel.checkedRadioButtonId) {
                binding.radioButtonSedentary.id -> "Sedentary"
                binding.radioButtonLightlyActive.id -> "Lightly Active"
                binding.radioButtonActive.id -> "Active"
                binding.radioButtonVeryActive.id -> "Very Active"
                binding.radioButtonExtreme.id -> "Extreme"
                else -> selectedLevel
            }
            val bundle = Bundle()
            // The label is sent under the "activitylevel" key of the "AA_onboarding_activitylevel"
            // event.
            bundle.putString("activitylevel", selectedLevel)
            eventsLogger.logEvent("AA_onboarding_activitylevel", bundle)
            // This activity is not finished here, so going back from the next screen returns to
            // it.
            startActivity(Intent(this, DetailedSetupActivity::class.java))
        }
    }

    /**
     * initBackArrow will display the back arrow
     */
    override fun initBackArrow() {
        // The toolbar arrow is looked up by id rather than through the binding, and then cast. A
        // view of another type would throw ClassCastException.
        val mBackArrow = findViewById<View>(
            R.id.toolbar_back_arrow) as CenteredCustomFontView
        mBackArrow.text = MaterialDesignIconMap
            .getInstance()["arrow_left"]
            .toString()
        mBackArrow.setOnClickListener { v: View? -> finish() }
    }

    /**
     * radioCheckedListener method will add the radio group with the checked change
     */
    override fun radioCheckedListener() {
        // Only the new checked id goes to the presenter; the group argument is ignored.
        binding.radioGroupNormalLevel.setOnCheckedChangeListener { _: RadioGroup?, i: Int ->
            presenter.onRadioButtonCheckChange(i)
        }
    }

    /**
     * finish the activity with the fade transition
     */
    override fun finish() {
        super.finish()
        // Set after super.finish so the closing animation matches the fade used on entry in
        // onCreate.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    /**
     * onBackPressed method will override the back press
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * function will update the radiobutton with the spanned text
     */
    private fun setRadioButton(radioButton: RadioButton, caption: String, description: String) {
        // Builds the caption and then the description in one spannable, each styled over its own
        // range. For example, the caption "Active" spans 0 to 6, and the description starts at 6
        // with its leading newline.
        val builder = SpannableStringBuilder()
        val startHeaderCaption = builder.length
        builder.append(caption)
        val endHeaderCaption = caption.length + startHeaderCaption
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.calorie_color)),
            startHeaderCaption,
            endHeaderCaption,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A TextAppearanceSpan with no family or colours and style 0 changes only the text size,
        // given in pixels.
        builder.setSpan(TextAppearanceSpan(null, 0, resources
            .getDimensionPixelSize(R.dimen.calories_goal_setup_span_dimen), null, null),
            startHeaderCaption,
            endHeaderCaption,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The newline puts the description on a second line under the caption.
        val descriptionFinal = "\n" + "$description ".trimIndent()
        val startTextCaption = builder.length
        builder.append(descriptionFinal)
        val endTextCaption = descriptionFinal.length + startTextCaption
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.grey_colortxt)),
            startTextCaption,
            endTextCaption,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(TextAppearanceSpan(null, 0, resources
            .getDimensionPixelSize(R.dimen.calories_goal_setup_span1_dimen), null, null),
            startTextCaption,
            endTextCaption,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        radioButton.text = builder
    }

    override fun onPause() {
        super.onPause()
        // commit writes synchronously, so the value is stored before onPause returns.
        val editor = sharedPreferences.edit()
        editor.putString("lastActivity", javaClass.name)
        editor.commit()
    }

    companion object{
        @JvmStatic
        fun start(context: Context) {
            // Plain launch with no extras, because the screen reads its starting level from
            // preferences.
            val intent = Intent(context, LevelsSetup::class.java)
            context.startActivity(intent)
        }
    }
}
