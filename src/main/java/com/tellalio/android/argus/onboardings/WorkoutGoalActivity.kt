/*
 * Onboarding screen where the user picks one of two workout goals, weight loss or muscle building,
 * each shown with a rounded image chosen by the stored gender. Tapping a goal's layout highlights
 * that image, clears the other one, saves the goal constant to fbPrefs and enables the next
 * button, which opens WorkoutFocusActivity. onResume reads the saved goal back and restores the
 * highlight and the enabled button without saving again, so a user who returns to this screen
 * still sees their earlier choice.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityWorkoutGoalBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

class WorkoutGoalActivity : OnBoardingBaseActivity() {
    private lateinit var binding: ActivityWorkoutGoalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkoutGoalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any gender value other than exactly "Male", including null or "Female", gets the female
        // images.
        if (MALE == fbPrefs.gender) {
            loadImage(R.drawable.build_muscle_male, binding.buildMuscleImage)
            loadImage(R.drawable.weight_loss_male, binding.weightLossImage)
        } else {
            loadImage(R.drawable.build_muscle_female, binding.buildMuscleImage)
            loadImage(R.drawable.weight_loss_female, binding.weightLossImage)
        }
        // Next stays disabled until a goal is tapped or restored in onResume.
        binding.nextBtnView.isEnabled = false
        UiUtils.changeDrawableBackground(binding.nextBtnView, this, R.color.white)
        binding.weighLossLayout.setOnClickListener {
            onClickLayout(binding.weightLossImage, binding.buildMuscleImage, WEIGHT_LOSS)
            binding.nextBtnView.isEnabled = true
            binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        }
        binding.buildMuscleLayout.setOnClickListener {
            onClickLayout(binding.buildMuscleImage, binding.weightLossImage, BUILD_MUSCLE)
            binding.nextBtnView.isEnabled = true
            binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        }
        initBackArrow()
        binding.nextBtnView.setOnClickListener {
            WorkoutFocusActivity.start(this)
        }
    }

    // Highlights the selected image; an empty goal only updates the UI without saving.
    private fun onClickLayout(imageFromView: ImageView, imageToView: ImageView, workoutfocus: String) {
        imageFromView.background = getDrawable(R.drawable.rectangle_border_fb)
        imageFromView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green_color))
        // Clearing the other image's background keeps only one goal highlighted at a time.
        imageToView.background = null
        if (workoutfocus.isNotEmpty()) {
            fbPrefs.workoutGoal = workoutfocus
        }
    }

    private fun loadImage(id: Int, imageView: ImageView) {
        PicassoImageLoader.loadRoundedImage(id, imageView)
    }

    private fun initBackArrow() {
        // The toolbar shows the "arrow_left" glyph from the icon map as its text, and tapping it
        // only finishes this activity.
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        binding.toolbarBackArrow.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onCreate, so a goal saved on an earlier visit re-enables Next even
        // though onCreate disabled it. The empty string restores the highlight without writing the
        // same goal back.
        if (WEIGHT_LOSS == fbPrefs.workoutGoal) {
            onClickLayout(binding.weightLossImage, binding.buildMuscleImage, "")
        } else if (BUILD_MUSCLE == fbPrefs.workoutGoal) {
            onClickLayout(binding.buildMuscleImage, binding.weightLossImage, "")
        }
        if (WEIGHT_LOSS == fbPrefs.workoutGoal || BUILD_MUSCLE == fbPrefs.workoutGoal) {
            binding.nextBtnView.isEnabled = true
            binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WorkoutGoalActivity::class.java))
        }

        private const val MALE = "Male"
        private const val FEMALE = "Female"
        /**
         * These exact strings are stored in fbPrefs.workoutGoal and compared in onResume, so
         * renaming them would stop previously saved goals from restoring.
         */
        private const val WEIGHT_LOSS = "Weight_Loss"
        private const val BUILD_MUSCLE = "Build_Muscle"
    }
}
