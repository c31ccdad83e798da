/*
 * Shows an onboarding screen for a measurement that does not complete. onCreate sets the layout,
 * passes Color.BLACK and Color.WHITE to ColorUtils.setStatusBarColor and tints the
 * start-measurement view with R.color.buttonColor. Tapping that view only finishes the activity
 * and returns no result. start(context) opens the screen with a plain explicit intent that carries
 * no extras or flags.
 */
package com.tellalio.android.argus.heartrate_setup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.onboardings.OnBoardingBaseActivity
import com.tellalio.android.argus.utils.UiUtils
import kotlinx.android.synthetic.main.activity_measurement_not_completing.*

class MeasurementINotCompletingActivity : OnBoardingBaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_measurement_not_completing)

        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE)

        // The tint has to be applied after setContentView, because that call creates
        // startMeasurementView.
        UiUtils.changeDrawableBackground(startMeasurementView, this, R.color.buttonColor)

        startMeasurementView.setOnClickListener {
            finish()
        }

    }


    companion object {

        private const val LOG_TAG: String = "MeasurementINotCompletingActivity"

        fun start(context: Context) {
            val intent = Intent(context, MeasurementINotCompletingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
