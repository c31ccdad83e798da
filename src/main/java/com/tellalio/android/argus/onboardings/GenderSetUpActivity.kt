/*
 * Runs the onboarding step where the user picks a gender. The female and male buttons act as
 * mutually exclusive toggles, and the Next button stays disabled until one of them is selected.
 * onCreate inflates the layout, resets both buttons to their unselected image and grey text, and
 * then wires the listeners. Each tap toggles one button, forces the other off, redraws both
 * backgrounds and checks Next again. The choice lives only in each button's isSelected flag, which
 * setGradient and checkAndEnableNextButton read. Pressing Next saves the choice to fbPrefs.gender
 * and opens GoalsActivity.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.KFBActionButton
import com.tellalio.android.argus.common.UIUtility
import com.tellalio.android.argus.databinding.ActivityGenderSetupBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger

class GenderSetUpActivity : OnBoardingBaseActivity() {
    private var topPadding = 0
    private var width = 0
    private var height = 0

    private lateinit var binding: ActivityGenderSetupBinding

    /**
     * List read from the launching intent's extras; it stays null when the intent carries no
     * extras.
     */
    private var onBoardingViews: ArrayList<String>? = null
    private var mEventsLogger: AppEventsLogger? = null

    companion object {
        private const val AA_ONBOARDING_GENDER = "AA_Onboarding - Gender"
        private const val FEMALE = "Female"
        private const val MALE = "Male"
        private const val GENDER = "Gender"

        private val LOG_TAG: String = GenderSetUpActivity::class.java.simpleName

        @JvmStatic
        fun start(context: Context, vararg intentFlags: Int?) {
            Asserts.assertNotNull("context", context)
            val activityIntent = Intent(context, GenderSetUpActivity::class.java)
            for (flag in intentFlags) {
                activityIntent.addFlags(flag!!)
            }
            context.startActivity(activityIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenderSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both sizes are pixel values from UIUtility.dpToPx: 60 dp for width and height, and 15 dp
        // for topPadding.
        width = UIUtility.shared.dpToPx(60, this)
        height = UIUtility.shared.dpToPx(60, this)
        topPadding = UIUtility.shared.dpToPx(15, this)
        var extras = intent.extras
        if(extras!=null){
            // The cast is unchecked. A missing key leaves null, and a value that is not an
            // ArrayList throws ClassCastException.
            onBoardingViews = extras.get(OnBoardingBaseActivity.ON_BOARDING_ACTIVITIES) as ArrayList<String>?
        }
        UiUtils.changeDrawableBackground(binding.nextBtnView, this@GenderSetUpActivity, R.color.white)
        mEventsLogger = AppEventsLogger.newLogger(this@GenderSetUpActivity)
        ColorUtils.setStatusBarColor(this@GenderSetUpActivity, Color.BLACK, Color.WHITE)

        initBackArrow()

        val femaleButtonImage: ImageView = findViewById(R.id.femaleButtonImage)
        femaleButtonImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.i_female_off))
        binding.femaleButton.setTitleText(getString(R.string.female))
        binding.femaleButton.setTextColor(Color.LTGRAY)

        val maleButtonImage: ImageView = findViewById(R.id.maleButtonImage)
        maleButtonImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.i_male_off))

        binding.maleButton.setTitleText(getString(R.string.male))
        binding.maleButton.setTextColor(Color.LTGRAY)

        // Both buttons start unselected, so the first tap on either one selects it and Next begins
        // disabled.
        binding.femaleButton.isSelected = false
        binding.maleButton.isSelected = false

         setupGenderSelection()
        setupNextBtn()
    }

    private fun setupGenderSelection() {
        // The tapped button is toggled, so tapping an already selected female button deselects it
        // and leaves neither chosen. Male is forced off either way. Both backgrounds are redrawn
        // only after the flags settle, because setGradient picks its layers from isSelected.
        binding.femaleButton.setOnClickListener {
                toggleFemale()
                binding.maleButton.isSelected = false
                setMaleButtonImage(R.drawable.i_male_off)
                binding.maleButton.setTextColor(Color.LTGRAY)
                setGradient(binding.femaleButton)
                setGradient(binding.maleButton)
                checkAndEnableNextButton()
        }

        binding.maleButton.setOnClickListener {
                toggleMale()
                binding.femaleButton.isSelected = false
                setFemaleButtonImage(R.drawable.i_female_off)
                binding.femaleButton.setTextColor(Color.LTGRAY)
                setGradient(binding.maleButton)
                setGradient(binding.femaleButton)
                checkAndEnableNextButton()
        }
    }

    /**
     * Image and text colour are chosen from the state before the flip, and isSelected is flipped
     * last. The setGradient call inside therefore still sees false and draws the plain gradient.
     * The click listener's later setGradient adds the border.
     */
    private fun toggleMale() {
        if (!binding.maleButton.isSelected) {
            setMaleButtonImage(R.drawable.i_male_on)
            binding.maleButton.setTextColor(Color.WHITE)
            setGradient(binding.maleButton)
        } else {
            setMaleButtonImage(R.drawable.i_male_off)
            binding.maleButton.setTextColor(Color.LTGRAY)
        }
        binding.maleButton.isSelected = !binding.maleButton.isSelected
    }

    private fun toggleFemale() {
        if (!binding.femaleButton.isSelected) {
            setFemaleButtonImage(R.drawable.i_female_on)
            binding.femaleButton.setTextColor(Color.WHITE)
            setGradient(binding.femaleButton)
        } else {
            setFemaleButtonImage(R.drawable.i_female_off)
            binding.femaleButton.setTextColor(Color.LTGRAY)
        }
        binding.femaleButton.isSelected = !binding.femaleButton.isSelected
    }

    private fun setMaleButtonImage(drawableRes: Int) {
        val maleButtonImage: ImageView = findViewById(R.id.maleButtonImage)
        maleButtonImage.setImageDrawable(ContextCompat.getDrawable(this, drawableRes))
    }

    private fun setFemaleButtonImage(drawableRes: Int) {
        val femaleButtonImage: ImageView = findViewById(R.id.femaleButtonImage)
        femaleButtonImage.setImageDrawable(ContextCompat.getDrawable(this, drawableRes))
    }

    /**
     * Rebuilds the background from isSelected. Unselected gives a bare 12 dp-radius gradient.
     * Selected gives that gradient with cell_selected_border layered on top, or an empty
     * GradientDrawable on top if the border resource loads as null.
     */
    private fun setGradient(button: KFBActionButton) {
        button.setBackgroundColor(Color.TRANSPARENT)
        // 12 dp is converted to pixels at the button's display density, for example 36 px at
        // density 3.0.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, button.context.resources.displayMetrics)
        val gradient = UIUtility.shared.setupGradient(radius)
        if (button.isSelected) {
            val selectedBorder = ContextCompat.getDrawable(button.context, R.drawable.cell_selected_border)
            val layers = arrayOf<Drawable>(gradient, selectedBorder ?: GradientDrawable())
            val layerDrawable = LayerDrawable(layers)
            button.background = layerDrawable
        } else
            button.background = gradient
    }

    private fun checkAndEnableNextButton() {
        // Next is enabled exactly when either button is selected. The text colour then follows, so
        // a disabled Next reads grey.
        binding.nextbtn.isEnabled = binding.femaleButton.isSelected || binding.maleButton.isSelected
        if (binding.nextbtn.isEnabled)
            binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        else
            binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.grey_colortxt))
    }

    private fun setupNextBtn() {
        // Next starts disabled and grey until the first selection calls checkAndEnableNextButton.
        binding.nextbtn.isEnabled = false
        binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.grey_colortxt))

        // A tap only reaches here while Next is enabled, that is while one button is selected. So
        // anything other than male being selected is saved as FEMALE.
        binding.nextbtn.setOnClickListener {
            // The later onboarding screens read the chosen gender from fbPrefs.
            fbPrefs.gender = if (binding.maleButton.isSelected) MALE else FEMALE
            GoalsActivity.start(this)
        }
    }

    private fun initBackArrow() {
        val backArrow: CenteredCustomFontView = findViewById(R.id.toolbar_back_arrow)
        // The arrow is a font glyph looked up under "arrow_left". Tapping it finishes this
        // activity and returns to the screen that started it.
        backArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        backArrow.setOnClickListener { this@GenderSetUpActivity.finish() }
    }
}
