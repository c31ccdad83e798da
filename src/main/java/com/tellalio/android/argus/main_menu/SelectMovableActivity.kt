/*
 * Shows the activity definitions from ActivityDefinitionsProvider as a selectable list, filtered
 * by the mode extra, and either returns the tapped definition to the caller or opens a check-in
 * deep link for it. onCreate inflates the binding, filters a copy of the provider's list through
 * an Rx chain and hands the result to the content view together with the shared click listener.
 * The intent extras are read lazily, so they are fixed once first read. The companion builds
 * launch intents that always request result mode.
 */
package com.tellalio.android.argus.main_menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivitySelectFullUserActivityBinding
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity
import com.tellalio.android.argus.utils.KeyguardUtils
import com.tellalio.android.argus.utils.WindowUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.logOnError

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * Lists the available activities that the user can choose from.
 * It supports two modes:
 * 1) Only activities of type "activity" (MODE_EXERCISE_ACTIVITY set, the default).
 * 2) Only activities with GPS available (MODE_EXERCISE_ACTIVITY not set).
 * It supports two ways of handling the selected activity:
 * 1) Return it as the result (START_FOR_RESULT set).
 * 2) Open the check-in deep link for it.
 * Selecting requires premium status.
 */
class SelectMovableActivity : DisposableActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only between those two calls.
     */
    private var _binding: ActivitySelectFullUserActivityBinding? = null

    /**
     * Keyguard flags are added while the window is attached and removed just before it detaches,
     * so they never outlive this window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        WindowUtils.addKeyguardFlags(window)
    }

    override fun onDetachedFromWindow() {
        WindowUtils.clearKeyguardFlags(window)
        super.onDetachedFromWindow()
    }

    /**
     * Defaults to false, so an intent not built by createIntent makes a tap open the deep link
     * instead of returning a result.
     */
    val startForResultMode: Boolean by lazy {
        intent.getBooleanExtra(START_FOR_RESULT, false)
    }

    /**
     * Defaults to true, which selects the type filter in getFilterFunction.
     */
    val modeExcerciseActivity: Boolean by lazy {
        intent.getBooleanExtra(MODE_EXERCISE_ACTIVITY, true)
    }

    /**
     * Throws IllegalStateException if used before onCreate or after onDestroy.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySelectFullUserActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Copies the provider's list so that filtering works on a snapshot.
        val list =
            ArrayList(ActivityDefinitionsProvider.getInstance().activities)
        // With no scheduler set, the chain runs synchronously here, so the filtered list reaches
        // the layout before the header is hidden. Errors go to logOnError, and the subscription is
        // handed to disposeOnDestroy.
        disposeOnDestroy(
            Observable.fromIterable(list)
                .filter(getFilterFunction())
                .toList()
                .subscribe(Consumer { items ->
                    binding.content
                        .insertDataIntoLayout(items, activityClick)
                }, logOnError)
        )
        binding.content.setHeaderVisibility(View.GONE)
        ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.default_status_bar_color)
        )
        initToolbar()
    }

    /**
     * Example: in the default mode, a definition whose getType() is "activity" is kept even if it
     * has no GPS; in the other mode, only isGPSAvailable matters and the type is ignored.
     */
    private fun getFilterFunction(): Predicate<ActivityDefinition> {
        return if (modeExcerciseActivity) {
            Predicate { "activity" == it.getType() }
        } else {
            Predicate { it.isGPSAvailable }
        }
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar
                .setBackground(
                        ContextCompat.getDrawable(
                                this,
                                com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow
                        )
                )
        // The toolbar's navigation icon goes through onBackPressed, while the home menu item below
        // calls finish directly.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbarTitle.text = getString(R.string.cardio_page_title)
        ColorUtils.setToolbarTextAndIconColors(
                binding.toolbar, ContextCompat.getColor(
                this,
                R.color.settings_activity_toolbar_text_color
        )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Every exit through finish, including the result and deep-link paths, gets the fade
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            androidx.appcompat.R.anim.abc_fade_in,
            androidx.appcompat.R.anim.abc_fade_out
        )
    }

    /**
     * The binding is released after super.onDestroy so that it stays readable during the
     * superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Shared by every list row; each row's tag must hold its ActivityDefinition.
     */
    private val activityClick = object : View.OnClickListener {

        override fun onClick(view: View) {
            val premiumStatus = UserProfile.getPremiumStatus()
            // A non-premium user only gets the premium screen request, and this activity stays
            // open with nothing selected.
            if (!PremiumStatus.isPremium(premiumStatus)) {
                TellalioEventBus.premiumScreenRequested(
                        this@SelectMovableActivity
                )
                return
            }
            val activityDefinition = view.getTag() as ActivityDefinition
            // The keyguard check comes before the result check, so when the alert is shown,
            // confirming it opens the deep link even in result mode.
            if (KeyguardUtils.displayKeyguardAlert(activityDefinition)) {
                val keyguardAlert = KeyguardUtils.buildAlertDialog(this@SelectMovableActivity) { dialog, which -> openParseDeepLinkActivity(activityDefinition) }
                keyguardAlert.show()
            } else if (startForResultMode) {
                val intent = Intent()
                // The definition is cast to Parcelable for the extra; a definition that is not
                // Parcelable throws ClassCastException here.
                intent.putExtra(ACTIVITY_DEFINITION,
                    activityDefinition as Parcelable
                )
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                openParseDeepLinkActivity(activityDefinition)
            }
        }

        private fun openParseDeepLinkActivity(activityDefinition: ActivityDefinition) {
            // If no URI can be built, nothing is launched and this activity stays open.
            var deepLink = DeepLinkUtils.newCheckInAddUri(activityDefinition)
            if (deepLink != null) {
                // Here intent is this activity's launch intent, not a new one.
                val originalIntent = intent
                // Example: if the launch intent has addway set to "menu", the deep link gets
                // ?addway=menu appended before launch.
                if (originalIntent != null && originalIntent.hasExtra("addway")) {
                    val source = originalIntent.getStringExtra("addway")
                    deepLink = deepLink.buildUpon().appendQueryParameter("addway", source).build()
                }
                ParseDeepLinkActivity.launchDeepLinkActivity(this@SelectMovableActivity, deepLink)
                finish()
            }
        }
    }

    companion object {

        const val ACTIVITY_DEFINITION = "activityDefinition"

        /**
         * If set, the selected activity is returned as the intent extra [ACTIVITY_DEFINITION] with RESULT_OK.
         * If not set, the check-in deep link for the selected activity is opened.
         */
        const val START_FOR_RESULT = "modeStartForResult"

        /**
         * If set (the default), only activities of type "activity" are listed;
         * otherwise only activities with GPS available.
         */
        const val MODE_EXERCISE_ACTIVITY = "modeExerciseActivity"

        /**
         * Both overloads build the same intent through createIntent, so START_FOR_RESULT is always
         * true and the definition comes back in onActivityResult.
         */
        fun startForResult(
                context: Activity, code: Int,
                modeExercise: Boolean = true
        ) {
            val intent = createIntent(context, modeExercise)
            context.startActivityForResult(intent, code)
        }

        fun startForResult(
                fragment: Fragment, code: Int,
                modeExercise: Boolean = true
        ) {
            // requireContext throws if the fragment is not attached.
            val intent = createIntent(fragment.requireContext(), modeExercise)
            fragment.startActivityForResult(intent, code)
        }

        private fun createIntent(
                context: Context, modeExercise: Boolean
        ): Intent {
            val intent =
                    Intent(
                            context,
                            SelectMovableActivity::class.java
                    )
            intent.putExtra(START_FOR_RESULT, true)
            intent.putExtra(MODE_EXERCISE_ACTIVITY, modeExercise)

            return intent
        }
    }
}
