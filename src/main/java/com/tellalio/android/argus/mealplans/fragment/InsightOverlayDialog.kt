/*
 * Shows a blocking insight overlay dialog: onCreate inflates the view binding, tints five views
 * through UiUtils, and wires the next button, which opens InsightDetailsOverlayDialog and then
 * dismisses this dialog 500 ms later.
 */
package com.tellalio.android.argus.mealplans.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.FragmentInsightOverlayBinding
import com.tellalio.android.argus.utils.UiUtils

class InsightOverlayDialog(
    context: Context?,
    theme: Int
) : Dialog(context!!, theme) {

    private lateinit var binding: FragmentInsightOverlayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the next button is its only
        // exit.
        setCancelable(false)
        binding = FragmentInsightOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        UiUtils.changeDrawableBackground(binding.measurementView,context,R.color.food_details_tag_text_color)
        UiUtils.changeDrawableBackground(binding.nextBtnView,context,com.tellalio.android.argus.core.R.color.fitnessbuddy_blue)
        UiUtils.changeDrawableBackground(binding.measurementTooltipView,context,R.color.white)
        UiUtils.changeDrawableBackground(binding.mealplanTestHint,context,R.color.white)
        UiUtils.changeDrawableBackground(binding.learnMorehint,context,R.color.white)


        binding.nextBtnView.setOnClickListener{
            // The details dialog uses the same context and a full-screen translucent theme, so it
            // stacks on top of this one.
            InsightDetailsOverlayDialog(
                context,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
            ).apply { show() }
            // Dismiss this overlay only after the details overlay has appeared on top of it
            Handler().postDelayed({
                dismiss()
            }, 500)
        }
    }

}
