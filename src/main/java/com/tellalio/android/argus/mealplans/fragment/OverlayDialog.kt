/*
 * Shows a non-cancelable overlay with two hint stages over a transparent layout. The first tap on
 * the next button swaps the meal-plan hint and its arrow for the learn-more hint and its arrow,
 * and relabels the button. A second tap, recognised by that new label, closes the dialog.
 */
package com.tellalio.android.argus.mealplans.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.databinding.FragmentTranparentBinding
import com.tellalio.android.argus.utils.UiUtils

class OverlayDialog(context: Context?, theme: Int) : Dialog(context!!, theme) {
    private lateinit var binding: FragmentTranparentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside the dialog do not dismiss it, so the next button is how the user moves
        // through it.
        setCancelable(false)
        binding = FragmentTranparentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tints every hint and button background before anything is shown. The next button takes
        // its color from the core module's resources and the other three from the app module's.
        UiUtils.changeDrawableBackground(
            binding.nextBtnView,
            context, R.color.fitnessbuddy_blue
        )
        UiUtils.changeDrawableBackground(
            binding.takeMealPlan,
            context,
            com.tellalio.android.argus.R.color.green_color
        )
        UiUtils.changeDrawableBackground(binding.mealplanTestHint, context, com.tellalio.android.argus.R.color.white)
        UiUtils.changeDrawableBackground(binding.learnMorehint, context, com.tellalio.android.argus.R.color.white)
        binding.nextBtnView.setOnClickListener {
            // The button's label holds the stage. Once it reads the gotit string (compared
            // ignoring case), the second hint is already showing, so this tap dismisses.
            if (binding.nextbtn.text.toString()
                    .equals(context.getString(com.tellalio.android.argus.R.string.gotit), ignoreCase = true)
            ) {
                dismiss()
            } else {
                // The label change is what the next tap checks, so it must stay in step with the
                // visibility swap below.
                binding.nextbtn.setText(com.tellalio.android.argus.R.string.gotit)
                binding.learnMore.visibility = View.VISIBLE
                binding.learnMorehint.visibility = View.VISIBLE
                binding.arrow1.visibility = View.VISIBLE
                binding.mealplanTestHint.visibility = View.INVISIBLE
                binding.takeMealPlan.visibility = View.INVISIBLE
                binding.arrow.visibility = View.INVISIBLE
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        System.gc()
        System.exit(0)
    }
}
