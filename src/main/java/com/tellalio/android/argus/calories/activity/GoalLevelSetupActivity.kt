/*
 * Runs the activity-level step of goal setup: five radio buttons, from sedentary to extreme, each
 * showing a caption and a description. The choice is saved to the "Calories_Weight" preferences
 * whenever it changes. The Next button then opens GoalBodyDetailSetupActivity. Two entry points in
 * the companion set intent flags that choose between a calorie mode and an instant-heart-rate
 * (IHR) mode; the flags change the theme, the title, the text colors and which flags are forwarded
 * to the next step. A result code of 10001 coming back from a later step is passed on to this
 * screen's caller, and this screen then closes.
 */
package com.tellalio.android.argus.calories.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.FragmentGoalSetup3Binding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.FillingView
import com.fasterxml.jackson.annotation.JsonValue

/**
 * Screen for picking the activity level. It depends on the flags that handleExtras reads from the
 * intent, and those must be read before any view is styled.
 */
class GoalLevelSetupActivity : BaseFragmentActivity() {

    /**
     * Jackson writes a level as its stringValue, so UNKNOWN is written as null. The preference key
     * used by this screen stores the constant's name instead.
     */
    enum class NormalLevel(@get:JsonValue val stringValue: String?) {

        UNKNOWN(null), SEDENTARY("Sedentary"), LIGHTLY_ACTIVE("Lightly Active"), ACTIVE("Active"), VERY_ACTIVE("Very Active"), EXTREME("Extreme");
    }

    /**
     * Set in onCreate before any other method reads it; the later `!!` uses assume it is already
     * set.
     */
    private lateinit var binding: FragmentGoalSetup3Binding
    private var isEditMode: Boolean = false
    private var isOpenedFromGoals: Boolean = false
    /**
     * Chooses the IHR look and the IHR argument set for the next step; left false when the calorie
     * overload of start launched the screen.
     */
    private var openedFromIHR = false
    private var showCholestrolView = false
    private var showSodiumView = false
    /**
     * Assigned in onCreate before initRadioButtons and the change listener use it with `!!`.
     */
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Copies each flag that is present in the extras and leaves the field's default of false for
     * any missing key. A key stored with a null Boolean reads back as false through
     * Bundle.getBoolean.
     */
    private fun handleExtras() {
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey(CaloriesManager.EDIT_MODE_KEY)) {
                isEditMode = extras.getBoolean(CaloriesManager.EDIT_MODE_KEY)
            }
            if (extras.containsKey(CaloriesManager.OPENED_FROM_GOALS_KEY)) {
                isOpenedFromGoals = extras.getBoolean(CaloriesManager.OPENED_FROM_GOALS_KEY)
            }

            if (extras.containsKey(CaloriesManager.OPENED_FROM_IHR)) {
                openedFromIHR = extras.getBoolean(CaloriesManager.OPENED_FROM_IHR)
            }
            if (extras.containsKey(CaloriesManager.SHOW_CHOLESTROL_VIEW)) {
                showCholestrolView = extras.getBoolean(CaloriesManager.SHOW_CHOLESTROL_VIEW)
            }
            if (extras.containsKey(CaloriesManager.SHOW_SODIUM_VIEW)) {
                showSodiumView = extras.getBoolean(CaloriesManager.SHOW_SODIUM_VIEW)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that openedFromIHR is known before the theme is chosen
        // below.
        handleExtras()
        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // picks it up.
        if (!openedFromIHR)
            setTheme(R.style.Calories)
        else setTheme(R.style.InstantHeartRate)

        binding = FragmentGoalSetup3Binding.inflate(layoutInflater)
        val view: View = binding!!.root
        setContentView(view)
        val headerTitle = findViewById<TextView>(
                R.id.activity_with_fragment_toolbar_textview
        )
        // Looks up the toolbar arrow in the content view, so it must run after setContentView.
        initBackArrow()
        val fillingView =
                findViewById<FillingView>(R.id.main_menu_toolbars)
        fillingView.setVisibility(View.VISIBLE)
        fillingView.setBackground(
                ContextCompat.getDrawable(
                        this, com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow
                ))
        // Each radio button gets its own drawable instance, because one Drawable object shared
        // between several views would share its checked state too.
        val drawableHelper = TintDrawableHelper(this)
        var sedentaryDrawable = drawableHelper.getControlDrawable(
                null,
                null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
        )
        var lightlyDrawable = drawableHelper.getControlDrawable(
                null,
                null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
        )
        var activeDrawable = drawableHelper.getControlDrawable(
                null,
                null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
        )
        var veryActiveDrawable = drawableHelper.getControlDrawable(
                null,
                null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
        )
        var extremeDrawable = drawableHelper.getControlDrawable(
                null,
                null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
        )
        // In calorie mode only the title and the status bar change. IHR mode also recolors the
        // title text and the Next button, and passes a second color to setStatusBarColor.
        if (!openedFromIHR) {
            headerTitle.text = resources.getString(R.string.goal_setup)
            ColorUtils.setStatusBarColor(
                    this,
                    ContextCompat.getColor(this, com.tellalio.android.argus.core.R.color.black)
            )
        } else {
            headerTitle.text = resources.getString(R.string.ihr_goal_setup)
            binding!!.textTitle.setTextColor(
                    ContextCompat.getColor(
                            this, R.color.white
                    )
            )
            ColorUtils.setStatusBarColor(
                    this,
                    ContextCompat.getColor(this, R.color.black),
                    ContextCompat.getColor(
                            this,
                            R.color.activity_main_background
                    )
            )
            binding!!.nextbtn.setBackgroundResource(com.tellalio.android.argus.core.R.drawable.rounded_blue)
            sedentaryDrawable = drawableHelper.getControlDrawable(
                    null,
                    null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
            )
            lightlyDrawable = drawableHelper.getControlDrawable(
                    null,
                    null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
            )
            activeDrawable = drawableHelper.getControlDrawable(
                    null,
                    null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
            )
            veryActiveDrawable = drawableHelper.getControlDrawable(
                    null,
                    null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
            )
            extremeDrawable = drawableHelper.getControlDrawable(
                    null,
                    null, null, androidx.appcompat.R.drawable.abc_btn_radio_material
            )
        }

        // Must be set before initRadioButtons, which reads the saved level from it.
        sharedPreferences = getSharedPreferences("Calories_Weight", MODE_PRIVATE)
        // The `!!` casts fail here if the helper returned null for any drawable.
        initRadioButtons(
                sedentaryDrawable!!, lightlyDrawable!!, activeDrawable!!, veryActiveDrawable!!,
                extremeDrawable!!
        )

        // The change listener is attached last. Checking the saved button inside initRadioButtons
        // therefore does not write back to preferences.
        nextButtonClick()
        radioGroupChangeListener()
    }

    /**
     * Saves the level for the checked button as its enum name under "calorie_goal_active". For
     * example, checking the "active" button writes "ACTIVE".
     */
    private fun radioGroupChangeListener() {

        findViewById<RadioGroup>(R.id.radio_group_normal_level).setOnCheckedChangeListener( object:RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                if (checkedId == R.id.radio_button_lightly_active) {
                    sharedPreferences!!.edit().putString("calorie_goal_active",
                        NormalLevel.LIGHTLY_ACTIVE.toString()).apply()
                } else if (checkedId == R.id.radio_button_active) {
                    sharedPreferences!!.edit().putString("calorie_goal_active", NormalLevel.ACTIVE.toString()).apply()
                } else if (checkedId == R.id.radio_button_very_active) {
                    sharedPreferences!!.edit().putString("calorie_goal_active", NormalLevel.VERY_ACTIVE.toString()).apply()
                } else if (checkedId == R.id.radio_button_extreme) {
                    sharedPreferences!!.edit().putString("calorie_goal_active", NormalLevel.EXTREME.toString()).apply()
                } else if (checkedId == R.id.radio_button_sedentary) {
                    sharedPreferences!!.edit().putString("calorie_goal_active", NormalLevel.SEDENTARY.toString()).apply()
                } else {
                    sharedPreferences!!.edit().putString("calorie_goal_active", NormalLevel.SEDENTARY.toString()).apply()
                }
            }
        })
    }

    /**
     * Which flags are forwarded depends on the mode. IHR mode sends the IHR flag plus the
     * cholesterol and sodium flags; calorie mode sends the edit and goals flags.
     */
    private fun nextButtonClick() {
        binding!!.nextbtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (openedFromIHR) {
                    GoalBodyDetailSetupActivity.start(
                        v.context, openedFromIHR,
                        showCholestrolView, showSodiumView
                    )
                } else GoalBodyDetailSetupActivity.start(v.context, isEditMode, isOpenedFromGoals)
                // Logged after the next screen has been asked to start, each time Next is tapped.
                CleverTapEventsLogger().logEvent("Calories Goal Setup - Activity Level");
            }
        })
    }

    /**
     * Replaces each button's standard radio circle with the given drawable on its right side. Then
     * it builds the two-part labels and checks the button for the stored level.
     */
    private fun initRadioButtons(
            sedentaryDrawable: Drawable?, lightlyDrawable: Drawable?,
            activeDrawable: Drawable?, veryActiveDrawable: Drawable?, extremeDrawable: Drawable?
    ) {
        // Clearing buttonDrawable removes the built-in circle, so the compound drawable set below
        // is the only indicator shown.
        val radioButtonSedentary = findViewById<RadioButton>(R.id.radio_button_sedentary)
        radioButtonSedentary.buttonDrawable = null
        val radioButtonLightlyActive =
                findViewById<RadioButton>(R.id.radio_button_lightly_active)
        radioButtonLightlyActive.buttonDrawable = null
        val radioButtonActive = findViewById<RadioButton>(R.id.radio_button_active)
        radioButtonActive.buttonDrawable = null
        val radioButtonVeryActive = findViewById<RadioButton>(R.id.radio_button_very_active)
        radioButtonVeryActive.buttonDrawable = null
        val radioButtonExtreme = findViewById<RadioButton>(R.id.radio_button_extreme)
        radioButtonExtreme.buttonDrawable = null

        radioButtonSedentary
            .setCompoundDrawablesWithIntrinsicBounds(
                null, null, sedentaryDrawable,
                null
            )
        radioButtonLightlyActive
            .setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                lightlyDrawable, null
            )
        radioButtonActive
            .setCompoundDrawablesWithIntrinsicBounds(
                null, null, activeDrawable,
                null
            )
        radioButtonVeryActive
            .setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                veryActiveDrawable, null
            )
        radioButtonExtreme
            .setCompoundDrawablesWithIntrinsicBounds(
                null, null, extremeDrawable,
                null
            )
        // Each label pairs a short caption string with a longer description string, both combined
        // by setRadioButton.
        val sedentary: String = getString(R.string.sedentary)
        val sedentaryString: String = getString(R.string.sedentary_activity)
        setRadioButton(radioButtonSedentary, sedentary, sedentaryString)

        val lightlyActiveActivity: String = getString(R.string.lightly_active)
        val lightlyActiveString: String = getString(R.string.lightly_active_activity)

        setRadioButton(radioButtonLightlyActive, lightlyActiveActivity, lightlyActiveString)
        val activeActivity: String = getString(R.string.active)
        val activeString: String = getString(R.string.active_activity)
        setRadioButton(radioButtonActive, activeActivity, activeString)

        val veryActive: String = getString(R.string.very_active)
        val veryActiveString: String = getString(R.string.very_active_activity)
        setRadioButton(radioButtonVeryActive, veryActive, veryActiveString)

        val extreme: String = getString(R.string.extreme)
        val extremeString: String = getString(R.string.extreme_activity)
        setRadioButton(radioButtonExtreme, extreme, extremeString)

        // With nothing stored the default is "SEDENTARY". The stored text must uppercase to the
        // exact name of a constant, because valueOf throws IllegalArgumentException for any other
        // text.
        val savedNormalLevelString =
                sharedPreferences!!.getString("calorie_goal_active", NormalLevel.SEDENTARY
                        .toString())

        // The level is stored under its enum name
        val savedNormalLevel =
                NormalLevel.valueOf(savedNormalLevelString!!.uppercase());

        // UNKNOWN falls into the else branch, so the sedentary button is checked for it as well.
        when (savedNormalLevel) {
            NormalLevel.LIGHTLY_ACTIVE -> radioButtonLightlyActive.isChecked = true
            NormalLevel.ACTIVE -> radioButtonActive.isChecked = true
            NormalLevel.VERY_ACTIVE -> radioButtonVeryActive.isChecked = true
            NormalLevel.EXTREME -> radioButtonExtreme.isChecked = true
            NormalLevel.SEDENTARY -> radioButtonSedentary.isChecked = true
            else -> radioButtonSedentary.isChecked = true
        }


    }

    /**
     * Draws the back arrow as a character from the icon map's "arrow_left" entry. Tapping it only
     * finishes this activity and sets no result.
     */
    private fun initBackArrow() {
        val backArrow =
                findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        backArrow.text =
                MaterialDesignIconMap.getInstance().get(
                        "arrow_left"
                ).toString()
        backArrow.setOnClickListener { finish() }
    }

    /**
     * Builds one spannable label: the caption is colored and sized, then a newline and the
     * description follow in grey. The IHR mode picks white and a separate grey for these parts.
     */
    private fun setRadioButton(
            radioButton: RadioButton,
            caption: String,
            description: String
    ) {

        val text = SpannableStringBuilder()
        // from is always 0 because the builder starts empty. For a caption "Active", the two
        // caption spans cover offsets 0 to 6.
        val from = text.length
        text.append(caption)
        if (!openedFromIHR)
            text.setSpan(
                    ForegroundColorSpan(
                            ContextCompat.getColor(
                                    this,
                                    R.color.calories_text
                            )
                    ),
                    from, from + caption.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        else text.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(
                                this,
                                R.color.white
                        )
                ),
                from, from + caption.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // A null family and a null color list leave those parts unchanged, so only the size from
        // the dimension resource is applied on top of the color span above.
        text.setSpan(
                TextAppearanceSpan(
                        null,
                        Typeface.NORMAL,
                        resources.getDimensionPixelSize(
                                R.dimen.calories_goal_setup_span_dimen
                        ),
                        null,
                        null
                ),
                from, from + caption.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // trimIndent removes the common leading indent and any blank first and last lines of the
        // description before the newline is prepended.
        val finalString = "\n" + description.trimIndent();
        // The description span starts where the caption ends. With caption "Active" and
        // description "x", finalString is "\nx" and the span covers offsets 6 to 8.
        val from2 = text.length
        text.append(finalString);

        if (!openedFromIHR)
            text.setSpan(
                    ForegroundColorSpan(
                            ContextCompat.getColor(
                                    this,
                                    R.color.grey_colortxt
                            )
                    ),
                    from2, from2 + finalString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        else text.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(
                                this,
                                R.color.grey_ihr_color
                        )
                ),
                from2, from2 + finalString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Setting the spannable as the text keeps its spans, so the caption and the description
        // show different colors and sizes.
        radioButton.text = text
    }

    /**
     * Any result code other than 10001 leaves this screen open, so the user can change the level
     * and press Next again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Pass the completion result back to the caller and close this step
        if (resultCode == 10001) {
            setResult(10001)
            finish()
        }
        // Called for every result, after the 10001 handling above has run.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Both overloads cast context to Activity, so calling them with a non-Activity context throws
     * ClassCastException. Each launches with request code 0, so the caller gets the 10001 result
     * that onActivityResult forwards.
     */
    companion object {
        /**
         * Calorie-mode entry. It does not set OPENED_FROM_IHR, so the screen shows the calorie
         * theme.
         */
        @JvmStatic
        fun start(context: Context, isInEditMode: Boolean?, openedFromGoals: Boolean?) {
            val intent = Intent(context, GoalLevelSetupActivity::class.java)
            // The nullable Boolean is stored as a boxed value; passing null leaves the flag false
            // once handleExtras reads it.
            intent.putExtra(CaloriesManager.OPENED_FROM_GOALS_KEY, openedFromGoals)
            intent.putExtra(CaloriesManager.EDIT_MODE_KEY, isInEditMode)
            (context as Activity).startActivityForResult(intent, 0)
        }

        /**
         * IHR-mode entry. The edit and goals flags are not set, so both stay false on this screen.
         */
        @JvmStatic
        fun start(
                context: Context, openedFromIHR: Boolean?, showCholestrolView: Boolean?,
                showSodiumView: Boolean?
        ) {
            val intent = Intent(context, GoalLevelSetupActivity::class.java)
            intent.putExtra(CaloriesManager.OPENED_FROM_IHR, openedFromIHR)
            intent.putExtra(CaloriesManager.SHOW_CHOLESTROL_VIEW, showCholestrolView)
            intent.putExtra(CaloriesManager.SHOW_SODIUM_VIEW, showSodiumView)
            (context as Activity).startActivityForResult(intent, 0)
        }
    }
}
