/*
 * Defines a main-menu entry that opens InsightsActivity through an explicit Intent. It uses the
 * "workout" drawable and a styled caption taken from the app module's resources, not core's. The
 * entry is always enabled, uses white text and has no deep link.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.tellalio.android.argus.R
import com.tellalio.android.argus.insights.InsightsActivity

class WorkoutHistoryMenuElement : MenuElement() {
    override fun getDrawableName(): String = "workout"

    override fun getCaption(context: Context): CharSequence {
        return context.getText(R.string.workout_history_menu_element)
    }

    /**
     * Starting from the clicked activity with no flags puts InsightsActivity on top of that
     * activity's task.
     */
    override fun executeOnClick(activity: Activity) {
        activity.startActivity(
            Intent(
                activity,
                InsightsActivity::class.java
            )
        )
    }

    override fun deepLinkUri(): Uri? {
        return null
    }

    override fun isEnabled(): Boolean = true

    override fun textColor(): Int = Color.WHITE
}
