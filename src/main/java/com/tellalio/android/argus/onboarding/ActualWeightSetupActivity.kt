/*
 * Collects the user's current body weight and unit during onboarding, acting as the View side of
 * an ActualWeightContract presenter. onCreate builds the layout and then creates the presenter,
 * giving it a number formatter and the "Calories_Weight" preferences, and calls
 * presenter.onCreate. The presenter then drives the screen through the View overrides below, which
 * cover the dialog, the move to the next screen, the weight text and the radio state. Next taps
 * and unit changes pass the raw field text to the presenter. Lifecycle calls onResume and
 * onDestroy are forwarded to it.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityActualWeightSetupBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.NumberFormatUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import java.text.NumberFormat

class ActualWeightSetupActivity : BaseOnboardingActivity(), ActualWeightContract.View {

    companion object {
        /**
         * Launches with no extras, unlike callNextIntent, which adds a "UnitType" extra for the
         * next screen.
         */
        fun start(context: Context) {
            val intent = Intent(context, ActualWeightSetupActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityActualWeightSetupBinding
    private lateinit var dialogUtils: DialogUtils
    /**
     * Created in onCreate, so every forwarded lifecycle call assumes onCreate has already run.
     */
    private lateinit var presenter: ActualWeightContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two literals differ, so this test is true and fullscreen setup always runs; the
        // check at 51 is likewise false, so its else path is the one taken.
        if (!"FB".equals("CM", ignoreCase = true)) UiUtils.setupFullscreen(this)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = ActivityActualWeightSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dialogUtils = DialogUtils(this)
        setFont()
        setWeight()
        // The presenter gets the same preferences file that onPause writes LAST_ACTIVITY into.
        presenter = ActualWeightPresenter(this, this, getNumberFormat(), getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE))
        // Runs after binding, font and dialogUtils are set up, since any View callback the
        // presenter makes here touches them.
        presenter.onCreate()

        if ("FB".equals("CM", ignoreCase = true)) {
            UiUtils.changeDrawableBackground(binding.bottomlayout, this, R.color.calories_color)
            ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.calories_color),
                ContextCompat.getColor(this, R.color.calories_color)
            )
        } else {
            UiUtils.changeDrawableBackground(binding.bottomlayout, this, R.color.white)
            ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.calorie_color),
                ContextCompat.getColor(this, R.color.calorie_color)
            )
        }

        // The text goes unparsed, so validation is left to the presenter; the boolean is true for
        // kg and false for lbs.
        binding.bottomlayout.setOnClickListener {
            presenter.onNextClick(binding.weightvalue.text.toString(), binding.radioKG.isChecked)
        }
    }

    private fun setFont() {
        val font = Typeface.createFromAsset(assets, getString(com.tellalio.android.argus.core.R.string.font_path_roboto_medium))
        binding.weightvalue.typeface = font
    }

    /**
     * Puts the cursor after any existing text so typing appends to it; an empty field skips
     * setSelection.
     */
    private fun setWeight() {
        if (binding.weightvalue.text.length > 0) {
            binding.weightvalue.setSelection(binding.weightvalue.text.length)
        }
        binding.weightvalue.isFocusable = true
        binding.weightvalue.isSelected = true
    }

    private fun getNumberFormat(): NumberFormat {
        val numberFormat = NumberFormatUtils.newInstance()
        // Up to two decimals, with none forced, so 70.0 formats as "70" and 70.5 as "70.5".
        numberFormat.maximumFractionDigits = 2
        numberFormat.minimumFractionDigits = 0
        return numberFormat
    }

    override fun showAlertDialog(message: String) {
        // An empty message falls back to the stock body-weight confirmation text.
        val body = if (message.isNotEmpty()) message else getString(R.string.confirm_body_weight)
        dialogUtils.showAlertDialog(body, this)
    }

    override fun callNextIntent(unitsType: UnitsType) {
        val intent = Intent(this, ExpectedWeightSetupActivity::class.java)
        // METRIC maps to "kg" and any other unit to "lbs".
        intent.putExtra("UnitType", if (unitsType == UnitsType.METRIC) "kg" else "lbs")
        // This goes through BaseOnboardingActivity.startActivity, which disables the Next button
        // until this screen resumes.
        startActivity(intent)
    }

    override fun initBackArrow() {
        val back = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        back.text = MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        back.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun getNextButton(): View {
        return binding.next
    }

    override fun setWeightValue(userProfile: UserProfile) {
        if (userProfile.weight != null) {
            // A null weight leaves the field untouched; the template prints a Double as, for
            // example, "70.0".
            binding.weightvalue.setText("${userProfile.weight}")
            binding.weightvalue.setSelection(binding.weightvalue.text.length)
        }
    }

    override fun updateWeightValue(weightValue: Double, unitsType: UnitsType) {
        // Uses the value's own string form, not the formatter, so 70.0 shows as "70.0". If
        // setupRadioCheckedListener has run and the checked button changes below, the group
        // listener fires onUnitChanged with this new text.
        binding.weightvalue.setText("$weightValue")

        if (binding.weightvalue.text.length > 0) {
            binding.weightvalue.setSelection(binding.weightvalue.text.length)
        }
        if (unitsType == UnitsType.METRIC) {
            binding.radioKG.isChecked = true
        } else {
            binding.radioLBS.isChecked = true
        }
    }

    override fun setRadioButtonColor(rbKGColor: Int, rbLBSColor: Int) {
        binding.radioKG.setTextColor(ContextCompat.getColor(this, rbKGColor))
        binding.radioLBS.setTextColor(ContextCompat.getColor(this, rbLBSColor))
    }

    override fun finish() {
        super.finish()
        // Fade transition on close, matching the one set in onCreate.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        KeyboardUtils.hideSoftKeyboard(binding.weightvalue)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun updateRadioButtons(unitsType: UnitsType) {
        if (unitsType == UnitsType.METRIC) {
            // Acts only when the target button is not already checked, so repeated calls neither
            // recolor nor re-fire the group listener.
            if (!binding.radioKG.isChecked) {
                binding.radioKG.isChecked = true
                binding.radioKG.setTextColor(ContextCompat.getColor(this, R.color.label_color))
                binding.radioLBS.setTextColor(ContextCompat.getColor(this, R.color.light_grey_color))
            }
        } else if (unitsType == UnitsType.IMPERIAL) {
            if (!binding.radioLBS.isChecked) {
                binding.radioLBS.isChecked = true
                binding.radioLBS.setTextColor(ContextCompat.getColor(this, R.color.label_color))
                binding.radioKG.setTextColor(ContextCompat.getColor(this, R.color.light_grey_color))
            }
        }
    }

    override fun setupRadioCheckedListener() {
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioKG) {
                // Sends the newly chosen unit together with the text as it currently reads.
                presenter.onUnitChanged(UnitsType.METRIC, binding.weightvalue.text.toString())
            } else if (checkedId == R.id.radioLBS) {
                presenter.onUnitChanged(UnitsType.IMPERIAL, binding.weightvalue.text.toString())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // commit writes synchronously, so this class name is stored under LAST_ACTIVITY before
        // onPause returns.
        val editor = getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE).edit()
        editor.putString(LAST_ACTIVITY, javaClass.name)
        editor.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, which has already unregistered the base class's broadcast
        // receiver.
        presenter.onDestroy()
    }
}
