package com.tellalio.android.argus.onboardings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.main_menu.MainActivity
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.utils.framework.DisposableActivity

/**
 * Asks for the location permission that cardio recording and step tracking use, then goes on: in
 * the onboarding to its next step, otherwise back to where the user was. The answer does not
 * matter for going on.
 */
class ActivateServicesActivity : DisposableActivity() {

    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            PermissionsHandler.withContextOf(this).tryToObtain(permissions, REQUEST_CODE, { proceed() }, { proceed() })
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            proceed()
        }
    }

    private fun proceed() {
        when (intent.getStringExtra(EXTRA_NEXT)) {
            NEXT_WORKOUT_QUESTIONS -> WorkoutFrequencyActivity.start(this)
            NEXT_END_OF_ONBOARDING -> if (SessionController.isUserLoggedIn()) {
                MainActivity.startWithFlags(this, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else {
                AuthenticationActivity.start(
                    this,
                    AuthenticationActivity.Params.NEW_TASK,
                    AuthenticationActivity.Params.CLEAR_TASK,
                    AuthenticationActivity.Params.ALLOW_SKIP
                )
            }
        }
        finish()
    }

    companion object {
        private const val REQUEST_CODE = 1008
        private const val EXTRA_NEXT = "ActivateServicesActivity:next"
        private const val NEXT_WORKOUT_QUESTIONS = "workout_questions"
        private const val NEXT_END_OF_ONBOARDING = "end_of_onboarding"

        /**
         * From the goals step the onboarding goes on to the workout questions; from its last offer
         * it ends; from anywhere else the user just returns.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ActivateServicesActivity::class.java)
            when (context) {
                is GoalsActivity -> intent.putExtra(EXTRA_NEXT, NEXT_WORKOUT_QUESTIONS)
                is OnBoardingBaseActivity -> intent.putExtra(EXTRA_NEXT, NEXT_END_OF_ONBOARDING)
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
