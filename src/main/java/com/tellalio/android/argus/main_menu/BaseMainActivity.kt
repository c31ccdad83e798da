/*
 * Shared base for main-screen activities: it creates a disposable container in onCreate, disposes
 * it in onDestroy, and reads an optional launch-source extra from the starting intent. The
 * companion object decides how to enter the main screen. With no default session it opens
 * authentication and clears the first-launch flag; otherwise it opens MainActivity on a fresh
 * task. Subclasses may use disposables only between onCreate and onDestroy, because the lateinit
 * field is unset before onCreate runs.
 */
package com.tellalio.android.argus.main_menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.onboarding.ArgusParameters
import io.reactivex.disposables.CompositeDisposable

abstract class BaseMainActivity : BaseCommonActivity() {
    @JvmField
    protected var launchedFrom: String? = ""

    protected lateinit var disposables: CompositeDisposable;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created right after super.onCreate, so a subclass can add subscriptions in its own
        // onCreate once it has called super.
        disposables = CompositeDisposable()
        intent.extras?.let {
            if (it.containsKey(LAUNCHED_FROM)) {
                launchedFrom = it.getString(LAUNCHED_FROM)
            }
        }
    }

    override fun onDestroy() {
        // Disposes every subscription added to the container, so none outlives the activity.
        // RxJava then disposes anything added later at once.
        disposables.dispose();
        super.onDestroy()
    }


    @JvmField
    var showPager: Boolean = false

    /**
     * Open so subclasses can report a real count; the base class reports 0.
     */
    open val checkInCount: Int = 0

    companion object {
        @JvmStatic
        var referrerValue = ""
        const val LAUNCHED_FROM = "LaunchedFrom"
        const val SHOW_DIALOG = "ShowDialog"

        const val INTENT_PARAM_ACTIVE_DRAWER_KEY = "active drawer"
        const val INTENT_PARAM_ACTIVE_DRAWER_VALUE_MENU = "menu"
        const val INTENT_PARAM_ACTIVE_DRAWER_VALUE_NOTIFICATIONS = "notifications"
        const val INTENT_PARAM_ACTIVE_TAB_KEY = "active tab"
        const val INTENT_PARAM_ACTIVE_TAB_VALUE_DISCOVER = "discover"
        const val INTENT_PARAM_ACTIVE_TAB_VALUE_MY_ACTIVITY = "my activity"
        const val INTENT_PARAM_ACTIVE_TAB_VALUE_NEWS_FEED = "news feed"
        @JvmStatic
        fun start(context: Context) {
            val argusParameters = ArgusParameters(context)
            // No default session: authentication opens on a cleared, new task without animation,
            // and first launch is marked as done.
            if (SessionController.getDefaultSession() == null) {
                AuthenticationActivity.start(
                    context,
                    AuthenticationActivity.Params.CLEAR_TASK,
                    AuthenticationActivity.Params.NEW_TASK,
                    AuthenticationActivity.Params.NO_ANIMATION
                )
                argusParameters.setIsFirstLaunch(false)
            } else {
                val intent = Intent(context, MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK replaces the whole back stack, so MainActivity
                // becomes the only activity in its task.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun start(context: Context, activeTab: Int) {
        }
    }
}
