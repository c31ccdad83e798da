/*
 * Runs an onboarding screen where the user picks one of two workout focus cards, with images and
 * labels chosen by the saved workout goal and gender. onCreate fills both cards, disables the next
 * button and routes each card tap to onFocusClick. onFocusClick saves the choice in fbPrefs,
 * highlights the tapped image, clears the other one and enables next. onResume replays
 * onFocusClick with empty strings so that a saved choice is highlighted again without being
 * rewritten.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityWorkoutFocusBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

class WorkoutFocusActivity : OnBoardingBaseActivity() {

    private lateinit var binding: ActivityWorkoutFocusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkoutFocusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any goal other than WEIGHT_LOSS, including an unset one, takes the else branch, and any
        // gender other than MALE gets the female images.
        if (fbPrefs.workoutGoal == WEIGHT_LOSS) {
            if (fbPrefs.gender == MALE) {
                loadImage(R.drawable.get_abs_or_flat_stomach_male, binding.absImage)
                loadImage(R.drawable.get_lean_male, binding.attractiveBodyImage)
            } else {
                loadImage(R.drawable.get_abs_or_flat_stomach_female, binding.absImage)
                loadImage(R.drawable.get_attractive_body_female, binding.attractiveBodyImage)
            }
            binding.attractiveBodyText.text = getString(R.string.get_lean)
            binding.absText.text = getString(R.string.get_abs_flat_stomach)

        } else {
            if (fbPrefs.gender == MALE) {
                PicassoImageLoader.loadRoundedImage(R.drawable.get_stronger_male, binding.absImage)
                PicassoImageLoader.loadRoundedImage(
                    R.drawable.get_attractive_body_male,
                    binding.attractiveBodyImage
                )
            } else {
                PicassoImageLoader.loadRoundedImage(R.drawable.get_stronger_female, binding.absImage)
                PicassoImageLoader.loadRoundedImage(
                    R.drawable.get_attractive_body_female,
                    binding.attractiveBodyImage
                )
            }
            binding.attractiveBodyText.text = getString(R.string.get_attractive_body)
            binding.absText.text = getString(R.string.get_stronger)
        }

        // Next stays disabled until a focus is chosen, but because onResume runs after onCreate, a
        // focus that is already saved enables it again before the user sees the screen.
        binding.nextBtnView.isEnabled = false
        UiUtils.changeDrawableBackground(binding.nextBtnView, this, R.color.white)

        // The stored key is fixed per card, while the label saved with it follows the goal: under
        // WEIGHT_LOSS this card stores GET_ATTRACTIVE together with the get_abs_flat_stomach text.
        binding.absLayout.setOnClickListener {
            onFocusClick(
                GET_ATTRACTIVE,
                binding.absImage,
                binding.attractiveBodyImage,
                binding.absText.text.toString()
            )
        }

        binding.getLeanLayout.setOnClickListener {
            onFocusClick(
                GET_LEAN,
                binding.attractiveBodyImage,
                binding.absImage,
                binding.attractiveBodyText.text.toString()
            )
        }

        initBackArrow()

        binding.nextBtnView.setOnClickListener {
            WorkoutProgramDetailActivity.start(this)
        }
    }

    /**
     * Thin wrapper that sends every image through the rounded Picasso loader.
     */
    private fun loadImage(
        image: Int,
        imageView: ImageView,
    ) {
        PicassoImageLoader.loadRoundedImage(image, imageView)
    }


    private fun onFocusClick(
        workoutFocus: String,
        selectedWorkoutFocus: ImageView,
        unselectedWorkoutFocus: ImageView,
        selectedWorkoutFocusString: String
    ) {
        // An empty key or label means "highlight only", which lets onResume reuse this method
        // without overwriting the saved values.
        if (workoutFocus.isNotEmpty()) {
            fbPrefs.workoutFocus = workoutFocus
        }
        selectedWorkoutFocus.background = getDrawable(R.drawable.rectangle_border_fb)
        selectedWorkoutFocus.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green_color))
        // Clearing the other card's background keeps at most one card highlighted when the user
        // switches between them.
        unselectedWorkoutFocus.background = null
        binding.nextbtn.setTextColor(ContextCompat.getColor(this, R.color.buttonColor))
        binding.nextBtnView.isEnabled = true
        if (selectedWorkoutFocusString.isNotEmpty()) {
            fbPrefs.selectedWorkoutFocus = selectedWorkoutFocusString
        }
    }

    private fun initBackArrow() {
        binding.toolbarBackArrow.text =
            MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        binding.toolbarBackArrow.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restore the highlight of a previously chosen focus without saving it again
        if (fbPrefs.workoutFocus == GET_ATTRACTIVE) {
            // For example, a saved GET_ATTRACTIVE highlights absImage and enables next, while both
            // fbPrefs values stay unchanged.
            onFocusClick("", binding.absImage, binding.attractiveBodyImage, "")
        } else if (GET_LEAN == fbPrefs.workoutFocus) {
            onFocusClick("", binding.attractiveBodyImage, binding.absImage, "")
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WorkoutFocusActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * These values are compared with strings read from fbPrefs, so they must match exactly
         * what earlier onboarding screens stored.
         */
        private const val WEIGHT_LOSS = "Weight_Loss"
        private const val MALE = "Male"
        private const val FEMALE = "Female"
        private const val GET_LEAN = "Get_Lean"
        private const val GET_ATTRACTIVE = "Get_Attractive"
        private const val BUILD_MUSCLE = "Build_Muscle"
    }
}
