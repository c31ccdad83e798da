/*
 * A non-cancelable overlay dialog that shows an insight hint; its next button dismisses it.
 */
package com.tellalio.android.argus.mealplans.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.databinding.FragmentInsightdetailsOverlayBinding
import com.tellalio.android.argus.utils.UiUtils

class InsightDetailsOverlayDialog(context: Context?, themeResId: Int) :
        Dialog(context!!, themeResId) {
    private lateinit var binding: FragmentInsightdetailsOverlayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog, so the next button is the usual
        // way to close it.
        this.setCancelable(false)

        binding = FragmentInsightdetailsOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        UiUtils.changeDrawableBackground(binding.nextBtnView, context, R.color.fitnessbuddy_blue)
        UiUtils.changeDrawableBackground(binding.mealplanTestHint, context, com.tellalio.android.argus.R.color.white)

        binding.nextBtnView.setOnClickListener { v: View? ->
            dismiss()
        }
    }

    override fun onBackPressed() {
        // Because the dialog is not cancelable, super does not cancel it; the process is then
        // ended with System.exit(0).
        super.onBackPressed()
        System.gc()
        System.exit(0)
    }
}
