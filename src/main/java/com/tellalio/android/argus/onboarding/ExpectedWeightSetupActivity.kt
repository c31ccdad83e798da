/*
 * Collects the weight figure for this onboarding step together with a kg or lbs unit choice, then
 * moves on to the next setup screen. onCreate reads the unit from the launching intent and the
 * saved weight from the "Calories_Weight" preferences, then builds an ExpectedWeightPresenter from
 * the unit, those preferences and a one-decimal number format. User actions (Next taps and unit
 * switches) go to the presenter. It calls back through the ExpectedWeightContract.View methods to
 * fill the field, color the unit labels, show alerts and choose the next activity.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityExpectedWeightSetupBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.NumberFormatUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import java.text.DecimalFormat
import java.text.NumberFormat

class ExpectedWeightSetupActivity : BaseOnboardingActivity(), ExpectedWeightContract.View {
    private var dialogUtils: DialogUtils? = null
    var format: DecimalFormat? = null
    private var weightValueData: Float? = null
    private var unitsType: UnitsType? = null
    private var presenter: ExpectedWeightContract.Presenter? = null
    private var mSharedPreferences: SharedPreferences? = null
    private lateinit var binding: ActivityExpectedWeightSetupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two literals never match, so this condition is always true and fullscreen setup
        // always runs.
        if (!"FB".equals("CM", ignoreCase = true)) {
            UiUtils.setupFullscreen(this)
        }
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        // Initialize ViewBinding
        binding = ActivityExpectedWeightSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dialogUtils = DialogUtils(this)

        val extras = intent.extras
        extras?.getString(UNIT_TYPE)?.let {
            if (extras.containsKey(UNIT_TYPE)) {
                // Only a "kg" value (any case) selects METRIC; any other string, such as "lb",
                // selects IMPERIAL.
                unitsType = if (it.equals(KG_UNIT, ignoreCase = true)) UnitsType.METRIC else UnitsType.IMPERIAL
            }
        }

        // Without the UnitType extra, unitsType is null and no button is checked here. It runs
        // before the presenter exists, so the checked-change listener, which dereferences
        // presenter, must not be registered yet.
        updateRadioButtons(unitsType)

        UiUtils.changeDrawableBackground(binding.bottomlayout, this, R.color.white)
        binding.weightvalue.isFocusable = true
        binding.weightvalue.isSelected = true

        setFont()

        format = DecimalFormat()
        format!!.isDecimalSeparatorAlwaysShown = false

        // Get a reference to the application's shared preferences.
        mSharedPreferences = getSharedPreferences("Calories_Weight", MODE_PRIVATE)

        // A missing key reads as 0f, which setWeight treats as "no weight yet" and shows as an
        // empty field.
        weightValueData = mSharedPreferences!!.getFloat("calorie_gain_lose_weight", 0f)
        setWeight()

        val numberFormat = numberFormat

        if ("FB".equals("CM", ignoreCase = true)) {
            ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.calories_color),
                ContextCompat.getColor(this, R.color.calories_color)
            )
        }

        // Built only after unitsType and the preferences exist, since both are handed in here;
        // every later presenter!! relies on this assignment.
        presenter = ExpectedWeightPresenter(
            this,
            this,
            mSharedPreferences,
            UserProfileRetriever(),
            numberFormat,
            unitsType
        )
        presenter!!.onCreate()

        binding.bottomlayout.setOnClickListener {
            // The raw text goes unparsed, along with whether kg is checked, so the presenter does
            // its own validation.
            presenter!!.onNextClick(binding.weightvalue.text.toString(), binding.radioKG.isChecked)
        }
    }

    private fun setFont() {
        val weightFont = Typeface.createFromAsset(assets, "fonts/roboto_medium.ttf")
        binding.weightvalue.typeface = weightFont
    }

    /**
     * Each read builds a new formatter that shows at most one fractional digit and drops a zero
     * fraction, so 70.0 prints as "70".
     */
    private val numberFormat: NumberFormat
        get() {
            val numberFormat = NumberFormatUtils.newInstance()
            numberFormat.maximumFractionDigits = 1
            numberFormat.minimumFractionDigits = 0
            return numberFormat
        }

    private fun setWeight() {
        if (weightValueData == 0f) {
            binding.weightvalue.setText("")
        }
        setCursorPosition()
    }

    override fun onResume() {
        super.onResume()
        presenter!!.onResume()
    }

    override fun getNextButton(): View {
        return binding.next
    }

    override fun showAlertDialog(message: String) {
        // An empty message falls back to the confirm_body_weight string, so the dialog is never
        // blank.
        dialogUtils!!.showAlertDialog(if (message.isNotEmpty()) message else getString(R.string.confirm_body_weight), this)
    }

    override fun callNextIntent(value: Int) {
        KeyboardUtils.hideSoftKeyboard(binding.weightvalue)

        var cls: Class<*>? = null
        try {
            // The presenter's integer codes pick the next screen: the detailed setup code opens
            // DetailedSetupActivity, and the lose/gain code opens WeightLoseGainSetupActivity.
            if (value == ExpectedWeightPresenter.CLASS_DETAILED_SETUP) {
                cls = Class.forName(
                    DetailedSetupActivity::class.java.name
                )
            } else if (value == ExpectedWeightPresenter.CLASS_LOSEGAIN_SETUP) {
                cls = Class.forName(
                    WeightLoseGainSetupActivity::class.java.name
                )
            }
        } catch (e: ClassNotFoundException) {
            Log.e("TAG", "Exception " + e.message)
        }
        startActivity(Intent(this, cls))
    }

    override fun initBackArrow() {
        val backView = findViewById<View>(R.id.toolbar_back_arrow) as CenteredCustomFontView
        backView.text =
            MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        backView.setOnClickListener { finish() }
    }

    override fun setWeightValue(weightValueData: Float?) {
        // Zero means no stored weight and clears the field; otherwise the float's string form is
        // shown, e.g. 72.5f becomes "72.5".
        if (weightValueData == 0f) {
            binding.weightvalue.setText("")
        } else {
            binding.weightvalue.setText("" + weightValueData)
        }
        setCursorPosition()
    }

    override fun updateWeightValue(mCurrentValue: String?, unitsType: UnitsType?) {
        binding.weightvalue.setText(mCurrentValue)
        setCursorPosition()
    }

    /**
     * Moves the caret to the end of any text so typing appends to the shown value instead of
     * inserting at the start.
     */
    private fun setCursorPosition() {
        val len: Int = binding.weightvalue.getText().length
        if (len > 0) {
            binding.weightvalue.setSelection(binding.weightvalue.getText().length)
        }
    }

    override fun setRadioButtonColor(radioKGColor: Int, radioLBSColor: Int) {
        val radioKG = binding.radioKG
        radioKG.setTextColor(ContextCompat.getColor(this, radioKGColor))
        binding.radioLBS.setTextColor(ContextCompat.getColor(this, radioLBSColor))
    }

    override fun updateRadioButtons(unitsType: UnitsType?) {
        if (unitsType != null) {
            if (unitsType == UnitsType.METRIC) {
                // The isChecked guard matters because checking a button in the group fires the
                // group's checked-change listener once registered, which would call
                // presenter.onUnitChanged again. The chosen label gets label_color and the other
                // light_grey_color.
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
    }

    override fun setupRadioCheckedListener() {
        // Sends the newly chosen unit along with the current text, so the presenter can re-express
        // the entered value in that unit.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioKG) {
                presenter!!.onUnitChanged(UnitsType.METRIC, binding.weightvalue.text.toString())
            } else if (checkedId == R.id.radioLBS) {
                presenter!!.onUnitChanged(UnitsType.IMPERIAL, binding.weightvalue.text.toString())
            }
        }
    }

    override fun finish() {
        super.finish()
        // Also runs when onBackPressed calls finish, so every exit uses the same fade animation as
        // the entry in onCreate.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onPause() {
        super.onPause()

        // Records this class as "lastActivity" in the same "Calories_Weight" file that holds the
        // weight, on every pause; commit writes synchronously before onPause returns.
        val editor = mSharedPreferences!!.edit()

        // Store the current class name as the last visited activity.
        var className = javaClass.name

        editor.putString(
            "lastActivity",
            className
        )

        editor.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.onDestroy()
    }

    companion object {
        private const val KG_UNIT = "kg"
        private const val UNIT_TYPE = "UnitType"

        @JvmStatic
        fun start(context: Context) {
            // Starts the activity with no UnitType extra, so unitsType stays null and no unit
            // button is preselected in onCreate.
            context.startActivity(
                Intent(context, ExpectedWeightSetupActivity::class.java)
            )
        }
    }
}
