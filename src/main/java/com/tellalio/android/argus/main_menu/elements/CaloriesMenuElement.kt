/*
 * Main-menu entry for calories whose click branches on login state. getCaption stores the Context
 * that the login dialog is later built with. The first click creates the events logger that the
 * dialog buttons use, so a caption request and a click must both come before a button press.
 * Logged-out users get a prompt that logs their choice and can open authentication. Logged-in
 * users go to goal setup or to nutrition tracking, depending on their calorie budget.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.calories.activity.GoalWeightSetupActivity
import com.tellalio.android.argus.calories.activity.NutritionActivity
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.core.R
import com.facebook.appevents.AppEventsLogger

class CaloriesMenuElement : MenuElement() {

    private var mEventsLogger: AppEventsLogger? = null
    /**
     * Set only by getCaption. setupAuthDialog builds its AlertDialog and starts authentication
     * with this Context, so it holds a value only after a caption was requested.
     */
    private var context: Context? = null

    companion object {
        private val KEY_LOGGED_EVENT = "AA_SettingsTab_CaloriesLoginPrompt"
        private val KEY_SELECTION_SCREEN = "Selection"
        private val SHARED_PREFERENCES_NAME = "FB_Preferences"
    }

    override fun getDrawableName(): String {
        return "ate_late"
    }

    override fun getCaption(context: Context): CharSequence {
        this.context = context
        return "Calories"
    }

    override fun executeOnClick(activity: Activity) {
        // Created before either branch and then reused, so both dialog buttons can log through it.
        if (mEventsLogger == null) mEventsLogger = AppEventsLogger.newLogger(activity)
        if (!SessionController.isUserLoggedIn()) {
            setupAuthDialog()
        } else {
            setupCalories(activity)
        }

    }

    private fun setupCalories(activity: Activity) {
        TestProfileRepositoryImpl.getUser().subscribe { it ->
            val intent: Intent
            // A budget below 1 counts as no goal set. A budget of 0 opens GoalWeightSetupActivity,
            // while 1800 opens NutritionActivity.
            if (CaloriesManager.getBudgetCalorie(it) < 1) {
                intent = Intent(activity, GoalWeightSetupActivity::class.java)
            } else {
                intent = Intent(activity, NutritionActivity::class.java)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }


    private fun setupAuthDialog() {
        // Both buttons share one bundle. The pressed button writes its Selection value, "login" or
        // "cancel", before the event is logged.
        val bundle = Bundle()
        AlertDialog.Builder(context)
            .setMessage("Login to setup your Calorie Goals and start tracking your diet")
            .setPositiveButton("Login") { dialogInterface, _ ->
                bundle.putString(KEY_SELECTION_SCREEN, "login")
                mEventsLogger!!.logEvent(KEY_LOGGED_EVENT, bundle)
                dialogInterface.cancel()

                // Stores SHOW_CALORIES as true in the private FB_Preferences file before
                // authentication starts.
                context!!.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean("SHOW_CALORIES", true).apply()

                // Authentication opens with ALLOW_SKIP, using the Context saved by getCaption
                // rather than the clicked Activity.
                AuthenticationActivity.start(
                    this@CaloriesMenuElement.context,
                    AuthenticationActivity.Params.ALLOW_SKIP
                )
            }
            .setNegativeButton(R.string.action_cancel) { dialogInterface, _ ->
                bundle.putString(KEY_SELECTION_SCREEN, "cancel")
                mEventsLogger!!.logEvent(KEY_LOGGED_EVENT, bundle)
                dialogInterface.cancel()
            }
            .create()
            .show()
    }

    override fun deepLinkUri(): Uri? {
        return null
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun textColor(): Int {
        return -1
    }
}
