/*
 * Shows the steps goal screen. onCreate applies the theme, inflates the layout and loads the
 * onboarding background. It then styles the finish button and puts a StepsGoalSettingFragment,
 * built from the intent's type and subtype extras, into the fragment container. The companion
 * start methods write the same extra keys that onCreate reads back. Tapping the finish text opens
 * a Google Fit sync activity, and the toolbar back arrow finishes this screen.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.tellalio.android.DefaultGoogleFitSyncActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityStepsGoalBinding
import com.tellalio.android.argus.databinding.OnboardingBackgroundBinding
import com.tellalio.android.argus.googlefit.BackgroundLoader
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.CenteredCustomFontView

class StepsGoalActivity : BaseCommonActivity() {

    /**
     * Both bindings are assigned in onCreate before use. backgroundBinding is bound over the same
     * root view, so the onboarding background views must sit inside the activity layout.
     */
    private lateinit var binding: ActivityStepsGoalBinding
    private lateinit var backgroundBinding: OnboardingBackgroundBinding
    /**
     * These keys must stay identical to the literals written in the companion start methods, or
     * the extras read in onCreate come back null.
     */
    private val ACTIVITY_TYPE_EXTRA_KEY = "ACTIVITY_TYPE_EXTRA_KEY"
    private val ACTIVITY_SUBTYPE_EXTRA_KEY = "ACTIVITY_SUBTYPE_EXTRA_KEY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each of these checks compares two fixed, different literals, so the else branch is the
        // one that runs: the InstantHeartRate theme plus fullscreen setup. setTheme comes before
        // setContentView so the inflated views pick up the theme.
        if ("FB".equals("CM", ignoreCase = true)) {
            setTheme(R.style.CaloriesMama)
        } else {
            setTheme(R.style.InstantHeartRate)
            UiUtils.setupFullscreen(this)
        }

        binding = ActivityStepsGoalBinding.inflate(layoutInflater)
        backgroundBinding = OnboardingBackgroundBinding.bind(binding.root)
        setContentView(binding.root)

        if ("FB".equals("GB", ignoreCase = true)) {
            BackgroundLoader.loadOnboardingBackground(backgroundBinding.imageBackground, R.drawable.background_asset)
        } else {
            PicassoImageLoader.getInstance().load(R.drawable.background_asset).fit()
                .into(backgroundBinding.imageBackground)
        }

        if ("FB".equals("CM", ignoreCase = true)) {
            UiUtils.changeDrawableBackground(binding.finishLayout, this, R.color.calories_color)
            ColorUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.calories_color),
                ContextCompat.getColor(this, R.color.calories_color))
            val toolbar = findViewById<Toolbar>(R.id.main_menu_toolbar)
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.calories_color))
        } else {
            UiUtils.changeDrawableBackground(binding.finishLayout, this, R.color.white)
            binding.finishText.setTextColor(ContextCompat.getColor(this, R.color.blue_color))
        }

        binding.finishText.setOnClickListener {
            // The target is picked by the same literal comparisons, which resolve to
            // DefaultGoogleFitSyncActivity. This activity is not finished, so pressing back
            // returns here.
            val cls: Class<*> = if ("FB".equals("GB", ignoreCase = true)) {
                GBGoogleFitSyncActivity::class.java
            } else if ("FB".equals("CM", ignoreCase = true)) {
                CMGoogleFitSyncActivity::class.java
            } else {
                DefaultGoogleFitSyncActivity::class.java
            }
            startActivity(Intent(this@StepsGoalActivity, cls))
        }

        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()

        // getStringExtra returns null when an extra is missing, and the first start overload
        // accepts a null subtype, so null values can reach the fragment.
        val activityType = intent.getStringExtra(ACTIVITY_TYPE_EXTRA_KEY)
        val activitySubtype = intent.getStringExtra(ACTIVITY_SUBTYPE_EXTRA_KEY)

        val text = findViewById<TextView>(R.id.activity_with_fragment_toolbar_textview)
        text.setText(R.string.steps_goal)

        initBackArrow()

        val stepsFragment = StepsGoalSettingFragment.newInstance(activityType, activitySubtype)

        // replace swaps out any fragment already in the container. commitAllowingStateLoss commits
        // even after state was saved, and accepts that the transaction may be lost on restore.
        ft.replace(R.id.activity_with_fragment_container, stepsFragment)
        ft.commitAllowingStateLoss()
    }

    /**
     * Shows the left-arrow glyph from the icon map as the button text, and finishes the activity
     * on tap.
     */
    private fun initBackArrow() {
        val backButton = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        backButton.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        backButton.setOnClickListener {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: String, subtype: String?) {
            context.startActivity(Intent(context, StepsGoalActivity::class.java).apply {
                putExtra("ACTIVITY_TYPE_EXTRA_KEY", type)
                putExtra("ACTIVITY_SUBTYPE_EXTRA_KEY", subtype)
            })
        }

        /**
         * Same as the first start, but also puts the CaloriesManager.OPENED_FROM_IHR flag on the
         * intent; onCreate here does not read that flag.
         */
        @JvmStatic
        fun start(context: Context, type: String, subtype: String, openedFromIHR: Boolean) {
            context.startActivity(Intent(context, StepsGoalActivity::class.java).apply {
                putExtra("ACTIVITY_TYPE_EXTRA_KEY", type)
                putExtra("ACTIVITY_SUBTYPE_EXTRA_KEY", subtype)
                putExtra(CaloriesManager.OPENED_FROM_IHR, openedFromIHR)
            })
        }
    }
}
