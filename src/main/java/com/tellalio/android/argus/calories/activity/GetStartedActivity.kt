/*
 * Runs the calorie goal setup screen. It reads mode flags from the launching intent, styles itself
 * for either the calories flow or the IHR flow, and shows the daily calorie budget taken from the
 * user profile. The companion start methods launch it for result. The button paths, and any child
 * activity that returns 10001, finish with result 10001 so the caller can close as well. Profile
 * lookups are subscriptions that are released when the activity is destroyed.
 */
package com.tellalio.android.argus.calories.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.BaseApplication
import com.tellalio.android.argus.R
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.FragmentGetstartedBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.view.CenteredCustomFontView
import java.text.NumberFormat
import com.tellalio.android.argus.core.R as CoreR

class GetStartedActivity : DisposableActivity() {

    private var mLblCalories: TextView? = null
    private var isEditMode = false
    private var mOpenedFromIHR = false
    private var showCholestrolView = false
    private var showSodiumView = false
    private lateinit var binding: FragmentGetstartedBinding

    /**
     * Flags are read before super.onCreate so the theme and every later branch can use them.
     * getBoolean yields false for a missing key, so any flag the launcher omits counts as off.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras != null) {
            isEditMode = extras.getBoolean(CaloriesManager.EDIT_MODE_KEY)
            if (extras.containsKey(CaloriesManager.OPENED_FROM_IHR)) {
                mOpenedFromIHR = extras.getBoolean(CaloriesManager.OPENED_FROM_IHR)
            }
            if (extras.containsKey(CaloriesManager.SHOW_CHOLESTROL_VIEW)) {
                showCholestrolView = extras.getBoolean(CaloriesManager.SHOW_CHOLESTROL_VIEW)
            }
            if (extras.containsKey(CaloriesManager.SHOW_SODIUM_VIEW)) {
                showSodiumView = extras.getBoolean(CaloriesManager.SHOW_SODIUM_VIEW)
            }
        }
        super.onCreate(savedInstanceState)
        // setTheme runs before the layout is inflated, so the inflated views pick up the flow's
        // styling. The else-if is simply the opposite case.
        if (!mOpenedFromIHR) {
            setTheme(R.style.Calories)
        } else if (mOpenedFromIHR) {
            setTheme(R.style.InstantHeartRate)
        }
        binding = FragmentGetstartedBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initBackArrow()

        with(binding.mainMenuToolbars) {
            visibility = View.VISIBLE
            background =
                ContextCompat.getDrawable(context, CoreR.drawable.activity_with_fragment_toolbar_shadow)
        }

        // Show the custom plan label when the saved plan weight equals the current weight
        TestProfileRepositoryImpl
            .getUser()
            .subscribe({ profile ->
                val weightPureLBS: Float = profile.weightOrDefault.toFloat()
                // A stored plan weight is required here; if it is null, the !! throws.
                val planWeightPureLBS: Float =
                    SharedPreferencesHelper.getCaloriesGainLossWeight()!!
                // The floats must match exactly. For example, a plan weight of 180.0 and a profile
                // weight of 180.0 swap in the custom plan text, while 180.5 against 180.0 keeps
                // the layout's default text.
                if (planWeightPureLBS.compareTo(weightPureLBS) == 0) binding.customPlanText.text =
                    getString(R.string.custom_calories_plans)
            }, { logOnError(it) })
            .disposeOnDestroy()


        if (!mOpenedFromIHR) {
            binding.activityWithFragmentToolbarTextview.text = getString(R.string.goal_setup)
            ColorUtils.setStatusBarColor(this, ContextCompat.getColor(this, CoreR.color.black))
        } else if (mOpenedFromIHR) {
            // The IHR flow recolors the circle and the button. INVISIBLE hides the congratulation
            // text but keeps its layout space, so the views around it stay in place.
            binding.circleView.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.calories_color
                    )
                )
            )
            binding.txtcong.visibility = View.INVISIBLE
            binding.activityWithFragmentToolbarTextview.text = getString(R.string.ihr_goal_setup)
            ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.activity_main_background)
            )
            binding.getstartedbtn.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.getstartedbtn.setBackgroundResource(CoreR.drawable.rounded_blue)
        }
        // When a cholesterol or sodium screen follows in the IHR flow, the button reads Next
        // instead of its default label.
        if (mOpenedFromIHR && (showCholestrolView || showSodiumView)) {
            binding.getstartedbtn.setText(R.string.next)
        }

        // This must be assigned before calculateDailyCalorie, because its callback dereferences
        // the label with !!.
        mLblCalories = findViewById(R.id.lblCalories)

        calculateDailyCalorie()

        // The three branches cover every flag combination, so one always runs. IHR with no
        // cholesterol or sodium view closes at once, and so does calories edit mode. Any other
        // case opens the nutrition activity, asking it to create a check-in if none exists, and
        // then closes.
        binding.getstartedbtn.setOnClickListener {
            if (mOpenedFromIHR && !showCholestrolView && !showSodiumView) {
                setResult(10001)
                finish()
            } else if (isEditMode && !mOpenedFromIHR) {
                setResult(10001)
                finish()
            } else if (!mOpenedFromIHR || showCholestrolView || showSodiumView) {
                val bundle = Bundle()
                bundle.putBoolean(CaloriesManager.CREATE_CHECKIN_IF_NOT_EXISTS, true)
                (application as BaseApplication).openNutritionActivity(this, bundle)
                setResult(10001)
                finish()
            }
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    /**
     * The arrow glyph comes from the icon map. Finishing here sets no result, so the caller
     * receives Android's default cancelled result rather than 10001.
     */
    private fun initBackArrow() {
        findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow).run {
            text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
            setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Passes a child's 10001 on up the chain regardless of request code, so a finished setup
     * closes each screen in turn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 10001) {
            setResult(10001)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The budget is shown twice. The description uses locale grouping, so 2000 appears as "2,000"
     * in a US locale, while the large label shows plain digits, "2000".
     */
    private fun calculateDailyCalorie() {
        TestProfileRepositoryImpl
            .getUser()
            .subscribe({ profile ->
                val dailyCalorieBudget =
                    CaloriesManager.getBudgetCalorie(profile)
                val format = NumberFormat.getInstance()
                binding.lblCalorieDescription.text =
                    String.format(getString(R.string.daily_goal), format.format(dailyCalorieBudget))
                mLblCalories!!.text = String.format("%d", dailyCalorieBudget)

            }, { logOnError(it) })
            .disposeOnDestroy()
    }

    companion object {
        private const val LOG_TAG = "GetStartedActivity"

        @JvmStatic
        fun start(context: Context, isEditMode: Boolean?) {
            val i = Intent(context, GetStartedActivity::class.java)
            i.putExtra(CaloriesManager.EDIT_MODE_KEY, isEditMode)
            (context as Activity).startActivityForResult(i, 0)
        }

        /**
         * Puts all four flags into the intent. The keys must match the ones onCreate reads.
         */
        @JvmStatic
        fun start(
            context: Context,
            isEditMode: Boolean?,
            openedFromIHR: Boolean?,
            showCholestrolView: Boolean?,
            showSodiumView: Boolean?
        ) {
            val i = Intent(context, GetStartedActivity::class.java)
            i.putExtra(CaloriesManager.EDIT_MODE_KEY, isEditMode)
            i.putExtra(CaloriesManager.OPENED_FROM_IHR, openedFromIHR)
            i.putExtra(CaloriesManager.SHOW_CHOLESTROL_VIEW, showCholestrolView)
            i.putExtra(CaloriesManager.SHOW_SODIUM_VIEW, showSodiumView)
            (context as Activity).startActivityForResult(i, 0)
        }
    }
}
