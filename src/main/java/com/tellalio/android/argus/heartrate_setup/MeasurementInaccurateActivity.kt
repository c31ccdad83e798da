/*
 * Shows an onboarding screen for an inaccurate measurement. onCreate sets the layout and passes
 * Color.BLACK and Color.WHITE to ColorUtils.setStatusBarColor. It tints gotItBtn with
 * R.color.buttonColor, and tapping the button just finishes the activity. start(context) launches
 * the screen with an explicit intent that has no extras or flags.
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
import kotlinx.android.synthetic.main.activity_measurement_is_inaccurate.*

class MeasurementInaccurateActivity : OnBoardingBaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_measurement_is_inaccurate)

        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE)

        UiUtils.changeDrawableBackground(gotItBtn, this, R.color.buttonColor)

        // Finishing returns the user to the screen that launched this one, and no result is set.
        gotItBtn.setOnClickListener {
            finish()
        }

    }


    companion object {

        private const val LOG_TAG: String = "MeasurementInaccurateActivity"

        fun start(context: Context) {
            val intent = Intent(context, MeasurementInaccurateActivity::class.java)
            context.startActivity(intent)
        }
    }
}
