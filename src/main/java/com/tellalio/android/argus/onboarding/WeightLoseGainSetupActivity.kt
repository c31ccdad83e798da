/*
 * Runs the onboarding step where the user picks how fast to lose or gain weight, from four radio
 * buttons. The activity builds the layout, gives each button a tinted radio mark, and then hands
 * control to a presenter that shares the "Calories_Weight" preferences. The presenter drives the
 * screen through the view methods, which select the stored rate, relabel the buttons in kg or lb,
 * and track the chosen label. On Next, the presenter calls callNextIntent, which logs an analytics
 * event with the start weight, the stored target and the chosen label, then opens the next step.
 */
package com.tellalio.android.argus.onboarding

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityLoseGainWeightSetupBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger

class WeightLoseGainSetupActivity : BaseOnboardingActivity(), WeightLoseGainContract.View {
    private lateinit var binding: ActivityLoseGainWeightSetupBinding
    private lateinit var presenter: WeightLoseGainContract.Presenter
    private lateinit var mEventsLogger: AppEventsLogger
    /**
     * Label of the currently checked button. It is first read in onCreate, replaced by
     * updateRadioText, and sent as "Speed" in the completion event.
     */
    private lateinit var radioText: String
    /**
     * The same preferences object is passed to the presenter, read in callNextIntent and written
     * in onPause, so every part sees one store.
     */
    private lateinit var mSharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Build flavor check: "CM" builds use the Calories theme
        if ("FB".equals("CM", ignoreCase = true)) {
            setTheme(R.style.Calories)
        } else {
            setTheme(R.style.Argus)
            UiUtils.setupFullscreen(this)
        }

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = ActivityLoseGainWeightSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mEventsLogger = AppEventsLogger.newLogger(this)

        if ("FB".equals("CM", ignoreCase = true)) {
            ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.system_bar_color),
                ContextCompat.getColor(this, R.color.system_bar_color)
            )
        } else {
            UiUtils.changeDrawableBackground(binding.nextbtnLayout, this, R.color.white)
        }

        // Each button gets its own drawable from a separate call, so no two buttons share one
        // tinted drawable object.
        setRadioButtonDrawables(TintDrawableHelper(this))
        mSharedPreferences = getSharedPreferences("Calories_Weight", MODE_PRIVATE)
        presenter = WeightLoseGainPresenter(
            this,
            this,
            mSharedPreferences,
            UserProfileRetriever()
        )
        // Runs after the binding and preferences exist, because the presenter receives both this
        // view and the preferences.
        presenter.onCreate()

        // Read after presenter.onCreate, so a button checked during that call is the one whose
        // label is captured.
        val checkedRadioButton = findViewById<RadioButton>(binding.radioGroupNormalLevel.checkedRadioButtonId)
        radioText = checkedRadioButton.text.toString()

        binding.nextbtnLayout.setOnClickListener {
            presenter.onNextClick()
        }

    }

    override fun getNextButton(): View = binding.next

    private fun setRadioButtonDrawables(tintDrawableHelper: TintDrawableHelper) {
        val firstRadioButtonTint: Drawable? = tintDrawableHelper.getControlDrawable(
            null,
            null,
            null,
            androidx.appcompat.R.drawable.abc_btn_radio_material
        )

        val secondRadioButtonTint: Drawable? = tintDrawableHelper.getControlDrawable(
            null,
            null,
            null,
            androidx.appcompat.R.drawable.abc_btn_radio_material
        )

        val thirdRadioButtonTint: Drawable? = tintDrawableHelper.getControlDrawable(
            null,
            null,
            null,
            androidx.appcompat.R.drawable.abc_btn_radio_material
        )

        val fourthRadioButtonTint: Drawable? = tintDrawableHelper.getControlDrawable(
            null,
            null,
            null,
            androidx.appcompat.R.drawable.abc_btn_radio_material
        )

        // Clearing the built-in button mark and placing the tinted radio drawable in the right
        // slot moves the indicator to the right of the text.
        binding.radioButtonLoseWeight1.setButtonDrawable(null)
        binding.radioButtonLoseWeight2.setButtonDrawable(null)
        binding.radioButtonLoseWeight3.setButtonDrawable(null)
        binding.radioButtonLoseWeight4.setButtonDrawable(null)
        binding.radioButtonLoseWeight1.setCompoundDrawablesWithIntrinsicBounds(null, null, firstRadioButtonTint, null)
        binding.radioButtonLoseWeight2.setCompoundDrawablesWithIntrinsicBounds(null, null, secondRadioButtonTint, null)
        binding.radioButtonLoseWeight3.setCompoundDrawablesWithIntrinsicBounds(null, null, thirdRadioButtonTint, null)
        binding.radioButtonLoseWeight4.setCompoundDrawablesWithIntrinsicBounds(null, null, fourthRadioButtonTint, null)
    }

    /**
     * Called by the presenter when Next is handled; this activity is not finished, so going back
     * returns here.
     */
    override fun callNextIntent(userProfile: UserProfile?) {
        // These two fixed strings never match ignoring case, so the else branch is the path that
        // runs.
        if ("FB".equals("CM", ignoreCase = true)) {
            startActivity(Intent(this@WeightLoseGainSetupActivity, DetailedSetupActivity::class.java))
        } else {
            val bundle = Bundle()
            // The profile and its weight are required here, because the !! throws on a null
            // profile.
            bundle.putString("WeightStart", "" + userProfile!!.weight)
            // A missing "calorie_gain_lose_weight" entry falls back to 0.0f and is logged as
            // "0.0".
            bundle.putString("WeightEnd", "" + mSharedPreferences.getFloat("calorie_gain_lose_weight", 0.0f))
            bundle.putString("Speed", radioText)
            mEventsLogger.logEvent("AA_onboarding_weightgoal_complete", bundle)
            startActivity(Intent(this@WeightLoseGainSetupActivity, LevelsSetup::class.java))
        }
    }

    override fun initBackArrow() {
        val backArrow = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        // The arrow is a glyph from an icon font, set as text on a custom font view.
        backArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        backArrow.setOnClickListener { finish() }
    }

    override fun radioCheckedListener() {
        // Every selection change is forwarded to the presenter as the checked view id.
        binding.radioGroupNormalLevel.setOnCheckedChangeListener { _, checkedId ->
            presenter.onRadioButtonCheckChange(checkedId)
        }
    }

    override fun updateRadioText(checkedId: Int) {
        val checkedRadioButton = findViewById<View>(checkedId) as RadioButton
        radioText = checkedRadioButton.text.toString()
    }

    /**
     * The stored rate is matched exactly against 0.25, 0.5, 0.75 and 1.0 per week. These values
     * are exact as floats, so for example 0.5f becomes 0.5 and checks the second button. Any other
     * value, such as 0.3, checks nothing, and a null rate throws.
     */
    override fun setKGRadioButtonValues(caloriesPerWeek: Float?, gainLoseWeight: Float?, userWeight: Float?,unitsType:UnitsType?) {

        when (caloriesPerWeek!!.toDouble()) {
            0.25 -> binding.radioButtonLoseWeight1.setChecked(true)
            0.5-> binding.radioButtonLoseWeight2.setChecked(true)
            0.75 -> binding.radioButtonLoseWeight3.setChecked(true)
            1.0 -> binding.radioButtonLoseWeight4.setChecked(true)
        }


        // With no target the labels stay as they are. A target above the current weight gives
        // "Gain" labels. An equal or lower target, such as 70 against 80, gives "Lose" labels.
        gainLoseWeight?.let {
            if (it > userWeight!!) {
                setRadioValues(
                    0.25,
                    0.5,
                    0.75,
                    1.0,
                    KG_UNIT,
                    GAIN_WEIGHT,unitsType!!
                )
            } else setRadioValues(
                0.25,
                0.5,
                0.75,
                1.0,
                KG_UNIT,
                LOSE_WEIGHT,unitsType!!
            )
        }
    }

    /**
     * Same as the metric version, but with the steps 0.5, 1.0, 1.5 and 2.0 and the "lb" unit.
     */
    override fun setLBSRadioButtonValues(caloriesPerWeek: Float?, gainLoseWeight: Float?, userWeight: Float?,unitsType:UnitsType?) {

        when (caloriesPerWeek!!.toDouble()) {
            0.5 -> binding.radioButtonLoseWeight1.setChecked(true)
            1.0-> binding.radioButtonLoseWeight2.setChecked(true)
            1.5 -> binding.radioButtonLoseWeight3.setChecked(true)
            2.0 -> binding.radioButtonLoseWeight4.setChecked(true)
        }

        gainLoseWeight?.let {
            if (it > userWeight!!) {
                setRadioValues(
                    0.5,
                    1.0,
                    1.5,
                    2.0,
                    LB_UNIT,
                    GAIN_WEIGHT,unitsType!!
                )
            } else setRadioValues(
                0.5,
                1.0,
                1.5,
                2.0,
                LB_UNIT,
                LOSE_WEIGHT,unitsType!!
            )
        } }

    /**
     * Adds the same fade used on entry whenever the screen closes, including through the back
     * arrow.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The builder starts empty, so length is 0 and both spans cover the whole description. It is
     * coloured with calorie_color and sized from calories_goal_setup_span_dimen. The null family
     * keeps the button's font.
     */
    private fun setRadioButton(radioButton: RadioButton, description: String) {
        val dynamicText = SpannableStringBuilder()
        val length = dynamicText.length
        dynamicText.append(description)
        dynamicText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.calorie_color)),
            length,
            length + description.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dynamicText.setSpan(
            TextAppearanceSpan(
                null,
                Typeface.NORMAL,
                resources.getDimensionPixelSize(R.dimen.calories_goal_setup_span_dimen),
                null,
                null
            ),
            length,
            length + description.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        radioButton.text = dynamicText
    }

    /**
     * Builds all four labels in order, button 1 to 4, from the four step values. Each label is
     * weight_format filled with the direction word and a weight text. The weight text comes from
     * the kilogram format when unitsType is METRIC, and from the general format otherwise, with
     * the value and unit as arguments.
     */
    private fun setRadioValues(
        valuea: Double,
        valueb: Double,
        valuec: Double,
        valued: Double,
        unit: String,
        gainlose: String,
        unitsType: UnitsType
    ) {
        val getWeightText: (WeightLoseGainSetupActivity, String, Double, Boolean) -> String = { activity, unit, value, isMetric ->
            String.format(
                activity.getString(if (isMetric) R.string.goal_body_detail_kilogram_format else R.string.goal_body_detail_format),
                value,
                unit
            )
        }

        val setRadioButtonValue: (WeightLoseGainSetupActivity, String, String, RadioButton, Double, Boolean) -> Unit = { activity, gainlose, unit, button, value, isMetric ->
            activity.setRadioButton(
                button,
                String.format(
                    activity.getString(R.string.weight_format),
                    gainlose,
                    getWeightText(activity, unit, value, isMetric)
                )
            )
        }

        val isMetric = unitsType == UnitsType.METRIC

        setRadioButtonValue(this, gainlose, unit, binding.radioButtonLoseWeight1, valuea, isMetric)
        setRadioButtonValue(this, gainlose, unit, binding.radioButtonLoseWeight2, valueb, isMetric)
        setRadioButtonValue(this, gainlose, unit, binding.radioButtonLoseWeight3, valuec, isMetric)
        setRadioButtonValue(this, gainlose, unit, binding.radioButtonLoseWeight4, valued, isMetric)
    }


    /**
     * Records this class name under "lastActivity" each time the screen leaves the foreground. The
     * apply() call writes the value in the background.
     */
    override fun onPause() {
        super.onPause()
        val editor = mSharedPreferences.edit()
        editor.putString("lastActivity",this::class.java.name)
        editor.apply()
    }

    /**
     * The direction words and unit strings are inserted as-is into the formatted button labels.
     */
    companion object {
        private const val LOSE_WEIGHT = "Lose"
        private const val GAIN_WEIGHT = "Gain"
        private const val KG_UNIT = "kg"
        private const val LB_UNIT = "lb"
    }
}
