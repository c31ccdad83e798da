/*
 * Onboarding screen where the user picks one of three workout-frequency options. A tap saves the
 * option's constant to the inherited fbPrefs.workoutFrequency, highlights the tapped row, resets
 * the other two and enables Next. Next opens WorkoutEnvironmentActivity without saving anything
 * itself, so it depends on the value already stored. onResume reads the stored value back and
 * repaints the matching row, so the choice still shows after returning to this screen.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityWorkoutFrequencyBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import kotlin.jvm.JvmStatic

class WorkoutFrequencyActivity : OnBoardingBaseActivity() {

    private lateinit var binding: ActivityWorkoutFrequencyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkoutFrequencyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBackArrow()
        // Next begins white and disabled. Only onClickLayout enables it, so it stays unusable
        // until a row has been chosen or restored.
        UiUtils.changeDrawableBackground(binding.nextBtnView, this, R.color.white)
        binding.nextBtnView.isEnabled = false
        setupClickListeners()
        binding.nextBtnView.setOnClickListener {
            WorkoutEnvironmentActivity.start(this)
        }
    }

    /**
     * Each listener passes its own row and label as the selected pair and the other two rows as
     * unselected. This keeps exactly one row highlighted at a time.
     */
    private fun setupClickListeners() {
        binding.beActiveLayout.setOnClickListener {
            onClickLayout(
                BE_ACTIVE,
                binding.beActiveLayout,
                binding.activeText,
                binding.notAtAllText,
                binding.weeklyText,
                binding.notAtAllLayout,
                binding.weeklyLayout
            )
        }
        binding.notAtAllLayout.setOnClickListener {
            onClickLayout(
                NOT_AT_ALL,
                binding.notAtAllLayout,
                binding.notAtAllText,
                binding.activeText,
                binding.weeklyText,
                binding.beActiveLayout,
                binding.weeklyLayout
            )
        }
        binding.weeklyLayout.setOnClickListener {
            onClickLayout(
                WEEKLY_ACTIVITY,
                binding.weeklyLayout,
                binding.weeklyText,
                binding.notAtAllText,
                binding.activeText,
                binding.notAtAllLayout,
                binding.beActiveLayout
            )
        }
    }

    /**
     * A selected row gets a buttonColor background with white text. The unselected rows get white
     * backgrounds with buttonColor text. The order of the two unselected labels or layouts does
     * not matter, because each pair is styled the same way.
     */
    private fun onClickLayout(
        workoutFrequency: String,
        selectedLayout: LinearLayout,
        selectedLayoutText: TextView,
        unselectedText1: TextView,
        unselectedText2: TextView,
        unSelectedLayoutOne: LinearLayout,
        unSelectedLayoutTwo: LinearLayout
    ) {
        // An empty frequency skips the write and only repaints the rows.
        if (workoutFrequency.isNotEmpty()) {
            fbPrefs.workoutFrequency = workoutFrequency
        }
        UiUtils.changeDrawableBackground(selectedLayout, this, R.color.buttonColor)
        binding.nextBtnView.isEnabled = true
        // The Next label is recoloured to buttonColor whenever a row is selected.
        binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        selectedLayoutText.setTextColor(ContextCompat.getColor(this, R.color.white))
        unselectedText1.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        unselectedText2.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        UiUtils.changeDrawableBackground(unSelectedLayoutOne, this, R.color.white)
        UiUtils.changeDrawableBackground(unSelectedLayoutTwo, this, R.color.white)
    }

    private fun initBackArrow() {
        findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow).apply {
            // Draws the back arrow as the icon-map glyph for "arrow_left". Tapping it finishes
            // this activity.
            text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
            setOnClickListener {
                finish()
            }
        }
    }

    /**
     * If the stored value matches none of the three constants, for example when nothing is saved
     * yet, no branch runs and Next stays disabled.
     */
    override fun onResume() {
        super.onResume()
        // Restore the saved selection; an empty frequency avoids saving it again
        when (fbPrefs.workoutFrequency) {
            BE_ACTIVE -> onClickLayout(
                "",
                binding.beActiveLayout,
                binding.activeText,
                binding.weeklyText,
                binding.notAtAllText,
                binding.notAtAllLayout,
                binding.weeklyLayout,
            )
            WEEKLY_ACTIVITY -> onClickLayout(
                "",
                binding.weeklyLayout,
                binding.weeklyText,
                binding.notAtAllText,
                binding.activeText,
                binding.notAtAllLayout,
                binding.beActiveLayout,
            )
            NOT_AT_ALL -> onClickLayout(
                "",
                binding.notAtAllLayout,
                binding.notAtAllText,
                binding.activeText,
                binding.weeklyText,
                binding.beActiveLayout,
                binding.weeklyLayout
            )
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WorkoutFrequencyActivity::class.java)
            context.startActivity(intent)
        }
        /**
         * These strings are both written to fbPrefs and compared in onResume. If one is renamed,
         * values saved under the old name will no longer restore a selection.
         */
        private const val BE_ACTIVE = "Be_Active"
        private const val WEEKLY_ACTIVITY = "Weekly_Activity"
        private const val NOT_AT_ALL = "Not_At_All"
    }
}
