/*
 * Defines a main-menu entry that opens WorkoutPlanActivity. Its caption is a fixed English string
 * that ignores the context, and it shares the "workout" drawable. The entry is always enabled,
 * uses white text and has no deep link.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.tellalio.android.argus.workoutplan.WorkoutPlanActivity

class WorkoutPlanMenuElement : MenuElement() {

    override fun getDrawableName(): String = "workout"

    override fun getCaption(context: Context): CharSequence {
        return "Workout Plan"
    }

    override fun executeOnClick(activity: Activity) {
        val intent = Intent(activity, WorkoutPlanActivity::class.java)
        // NEW_TASK lets the platform place the activity in the task that matches its affinity,
        // instead of always stacking it on the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    override fun isEnabled(): Boolean = true

    override fun textColor(): Int = Color.WHITE

    override fun deepLinkUri(): Uri? = null
}
