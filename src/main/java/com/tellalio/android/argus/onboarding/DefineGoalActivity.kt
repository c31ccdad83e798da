/*
 * Shows the onboarding screen where the user picks one of three goals. onCreate builds a
 * DefineGoalsPresenter with this activity as its view and a Facebook app-events logger, then
 * forwards each goal-tile click to it. The two show methods are the view-contract hooks that open
 * the next onboarding screens. The close icon and the complete-later link both finish the screen,
 * and the link also opens the main menu.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityDefineGoalsBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.main_menu.MainActivity
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger

class DefineGoalActivity : BaseOnboardingActivity(), DefineGoalsContract.View {

    /**
     * Nullable only until onCreate assigns it; the click listeners and onDestroy dereference it
     * with !!, so they rely on onCreate having run first.
     */
    private var presenter: DefineGoalsContract.Presenter? = null

    private lateinit var binding: ActivityDefineGoalsBinding

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, DefineGoalActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both operands are fixed literals that differ, so this condition is true and fullscreen
        // setup runs on every create. The mirrored check below likewise always takes its else
        // branch, leaving the complete-later link visible.
        if (!"FB"
                .equals("CM", ignoreCase = true)
        ) {
            UiUtils.setupFullscreen(this)
        }
        // The binding must be inflated and set as content before the binding views or the
        // findViewById lookups below are used, or those calls would fail.
        binding = ActivityDefineGoalsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val logger = AppEventsLogger.newLogger(this)
        presenter = DefineGoalsPresenter(this, this, logger)
        UiUtils.changeDrawableBackground(binding.loseWeightLayout, this, R.color.calories_color)
        UiUtils.changeDrawableBackground(binding.buildMuscleLayout, this, R.color.darker_blue)
        UiUtils.changeDrawableBackground(binding.beActiveLayout, this, R.color.white)
        if ("FB"
                .equals("CM", ignoreCase = true)
        ) {
            ColorUtils.setStatusBarColor(
                this, ContextCompat.getColor(this, R.color.calories_color),
                ContextCompat.getColor(this, R.color.calories_color)
            )
            binding.completeLater.visibility = View.GONE
        } else {
            binding.completeLater.visibility = View.VISIBLE
        }
        val cross = findViewById<CenteredCustomFontView>(R.id.cross)
        cross.setText(ArgusIconMap.getInstance()["close"])
        cross.setOnClickListener { finish() }
        // finish() only schedules this screen's teardown, so starting the main menu right after it
        // still uses a valid context.
        binding.completeLater.setOnClickListener {
            finish()
            MainActivity.start(this@DefineGoalActivity)
        }
        val logo = findViewById<CenteredCustomFontView>(R.id.argus_logo)
        logo.setText(ArgusIconMap.getInstance()["argus_logo"])
        // Goal choices are not handled here; each tile click goes to the presenter, which decides
        // the next step.
        binding.loseWeightLayout.setOnClickListener { presenter!!.loseWeightClick() }
        binding.buildMuscleLayout.setOnClickListener { presenter!!.buildMuscleClick() }
        binding.beActiveLayout.setOnClickListener { presenter!!.beActiveClick() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.onDestroy()
    }

    override fun getNextButton(): View {
        return binding.completeLater
    }

    override fun showActualWeightSetupView() {
        ActualWeightSetupActivity.start(this)
    }

    override fun showLevelsSetupView() {
        LevelsSetup.start(this)
    }
}
