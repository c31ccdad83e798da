/*
 * Shows blood pressure history by pushing a BloodPressureFragment onto the fragment stack of
 * BaseFragmentActivity, inside a full-screen window that uses the activity_workout_plan layout.
 */
package com.tellalio.android.argus.bloodpressure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.utils.UiUtils
import java.io.Serializable

class BloodPressureHistoryActivity : BaseFragmentActivity(), Serializable {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        setContentView(R.layout.activity_workout_plan)
        push(BloodPressureFragment.newInstance())
    }

    /**
     * Runs the base back handling first, then passes 0 for both animations so no window transition
     * is shown.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0,0)
    }

    companion object {

    /**
     * The annotation lets Java callers use BloodPressureHistoryActivity.start(context) without
     * going through Companion.
     */
    @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, BloodPressureHistoryActivity::class.java)
            context.startActivity(i)
        }
    }
}
