/*
 * Onboarding screen where the user picks a gym or home workout environment. A tap stores the
 * choice in fbPrefs, highlights the chosen image, clears the other, and enables the Next button,
 * which opens WorkoutGoalActivity. Each onResume reads the stored choice back and applies the same
 * highlighting, so a returning user sees their earlier pick already selected.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityWorkoutEnvironmentBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

class WorkoutEnvironmentActivity : OnBoardingBaseActivity() {
    private lateinit var binding: ActivityWorkoutEnvironmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkoutEnvironmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        R.drawable.gym_workout.also { loadImage(it, binding.gymImage) }
        R.drawable.home_workout.also { loadImage(it, binding.homeImage) }
        // Next starts disabled and is enabled only once an environment is chosen, either by a tap
        // or by onResume restoring a saved choice.
        binding.nextBtnView.isEnabled = false
        UiUtils.changeDrawableBackground(binding.nextBtnView, this, R.color.white)
        binding.gymWorkout.setOnClickListener {
            onEnvironmentClick(GYM, binding.gymImage, binding.homeImage)
        }
        binding.homeWorkout.setOnClickListener {
            onEnvironmentClick(HOME, binding.homeImage, binding.gymImage)
        }
        initBackArrow()

        binding.nextBtnView.setOnClickListener {
            WorkoutGoalActivity.start(this)
        }
    }

    private fun loadImage(image: Int, imageView: ImageView) {
        PicassoImageLoader.loadRoundedImage(image, imageView)
    }

    /**
     * Gives the selected image a green-tinted border, removes the other image's background and
     * enables Next. An empty workoutEnvironment skips the write to fbPrefs, so the styling can be
     * applied without saving.
     */
    private fun onEnvironmentClick(
        workoutEnvironment: String,
        selectedEnvironment: ImageView,
        unselectedEnvironment: ImageView
    ) {
        if (workoutEnvironment.isNotEmpty()) {
            fbPrefs.workoutEnvironment = workoutEnvironment
        }
        selectedEnvironment.background = getDrawable(R.drawable.rectangle_border_fb)
        selectedEnvironment.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green_color))
        unselectedEnvironment.background = null
        binding.nextBtnView.isEnabled = true
        binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
    }

    /**
     * Passes an empty string so the stored value is only displayed, not written again. A stored
     * value other than GYM or HOME leaves both images unmarked and Next disabled.
     */
    override fun onResume() {
        super.onResume()
        if (fbPrefs.workoutEnvironment == GYM) {
            onEnvironmentClick("", binding.gymImage, binding.homeImage)
        } else if (fbPrefs.workoutEnvironment == HOME) {
            onEnvironmentClick("", binding.homeImage, binding.gymImage)
        }
    }

    private fun initBackArrow() {
        binding.toolbarBackArrow.text =
            MaterialDesignIconMap.getInstance().get("arrow_left")
                .toString()
        /* Handle back button */
        binding.toolbarBackArrow.setOnClickListener {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent: Intent = Intent(context, WorkoutEnvironmentActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * These are the exact strings written to fbPrefs.workoutEnvironment and compared against
         * in onResume.
         */
        private const val GYM = "Gym"
        private const val HOME = "Home"
    }
}
