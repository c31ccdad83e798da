/*
 * Lets the user edit calorie-related profile settings, shows how accurate the calorie estimate
 * will be, and saves the profile with a new daily calorie budget. onCreate starts a profile
 * retrieval. Its onRetrieved callback creates the SettingsHelper and binds CheckInsSyncService.
 * When the service connects, the weight is refreshed, the option rows are built, and the
 * ViewSwitcher moves from the progress view to the settings. A repository subscription, made on
 * the first resume, replaces the helper on each emission. Option changes pass through the helper
 * before the accuracy label and done button are refreshed.
 */
package com.tellalio.android.argus.settings

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.view.CenteredCustomFontView

class CaloriesSettingsActivity : DisposableActivity(),
    OptionsFragment.OnOptionValueChangeListener,
    UserProfileRetriever.UserRetrieveListener {

    companion object {
        private const val LOG_TAG = "CaloriesSettingsActivity"
        /**
         * Bundle key that onCreate reads to restore mUsesDefaultProfile; if the key is missing,
         * the flag is false.
         */
        private const val SAVED_INSTANCE_USES_DEFAULT_PROFILE = "DefaultUserProfileUsed"
    }

    /**
     * Null until onRetrieved or the first repository emission, replaced on each emission, and
     * cleared in onDestroy; many methods dereference it with !!, so they must not run before it is
     * set.
     */
    private var mSettingsHelper: SettingsHelper? = null

    /**
     * Set only in onServiceConnected; onResume refreshes the weight only once this is non-null.
     */
    private var mCheckInsSyncServiceBinder: CheckInsSyncServiceBinder? = null
    private var mCaloriesAccuracyTextView: TextView? = null
    private var mProgressSettingsSwitcher: ViewSwitcher? = null
    private var mUsesDefaultProfile = false
    /**
     * Becomes true right after bindService in onRetrieved; onDestroy unbinds only when this is
     * true.
     */
    private var mServiceBound = false
    /**
     * Keeps onResume from adding a second subscription to the repository on later resumes.
     */
    private var mUserSubscribed = false

    /**
     * Hidden at start; updateCaloriesAccuracy shows it once the accuracy counts as complete.
     */
    private var mDoneActionView: CenteredCustomFontView? = null

    private val mServiceConnection:  ServiceConnection = object : ServiceConnection {
        // Relies on onRetrieved having created mSettingsHelper before binding. The weight is
        // refreshed from the service before the accuracy and the rows are computed, so both
        // reflect it.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mCheckInsSyncServiceBinder = service as CheckInsSyncServiceBinder
            mSettingsHelper!!.updateProfileWeight(mCheckInsSyncServiceBinder!!.service)
            updateCaloriesAccuracy()
            build()
            // Child 1 is the settings view; it replaces the progress view with the fade set up in
            // onCreate.
            mProgressSettingsSwitcher!!.displayedChild = 1
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calories_settings)

        // False on a fresh start, because the bundle is then null.
        mUsesDefaultProfile = (savedInstanceState != null
                && savedInstanceState.getBoolean(SAVED_INSTANCE_USES_DEFAULT_PROFILE, false))

        // Retrieval reports back through onRetrieved, which builds the helper and starts the
        // service binding.
        retrieveUserProfile()

        // Must run before setToolBarView, because setToolBarBackgroundTheme dereferences
        // mDoneActionView with !!.
        saveCalorieSettings()

        mCaloriesAccuracyTextView = findViewById<View>(R.id.text_view_calories_accuracy) as TextView?

        updateCaloriesAccuracy()

        // Makes this activity the listener of the settings fragment; onDestroy removes it by
        // passing null.
        setOnOptionValueChangeListenerToFragments(this)

        mProgressSettingsSwitcher =
            findViewById<View>(R.id.view_switcher_progress_settings) as ViewSwitcher
        // Child 0, the progress view, stays shown until the service connection builds the rows.
        mProgressSettingsSwitcher!!.displayedChild = 0


        // Both directions use a 300 ms alpha fade.
        val inAnimation = AlphaAnimation(0f, 1f)
        val outAnimation = AlphaAnimation(1f, 0f)
        inAnimation.duration = 300
        outAnimation.duration = 300
        mProgressSettingsSwitcher!!.inAnimation = inAnimation
        mProgressSettingsSwitcher!!.outAnimation = outAnimation

        setToolBarView()
    }

    private fun setToolBarView() {
        val tintDrawableHelper = TintDrawableHelper(this)
        val toolbarTitle = findViewById<View>(R.id.toolbar_text_view_title) as TextView
        val toolbar = findViewById<View>(R.id.toolbar_main) as Toolbar
        toolbarTitle.setText(R.string.activity_title_calories_settings)
        setSupportActionBar(toolbar)
        tintDrawableHelper.setupToolbarBackgroundFromTheme(toolbar)
        tintDrawableHelper.setupStatusBarBackgroundFromTheme(this)
        toolbar.navigationIcon =
            tintDrawableHelper.getToolbarDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        ColorUtils.setStatusBarColor(this, -0x1000000, -0x1000000)
        ColorUtils.setToolbarTextAndIconColors(
            toolbar,
            ContextCompat.getColor(this, R.color.settings_activity_toolbar_text_color)
        )
        // Runs last, so its workout background and white text and icons override the themed
        // background and text colour set above.
        setToolBarBackgroundTheme(tintDrawableHelper, toolbar)
    }

    private fun retrieveUserProfile() {
        val retriever = UserProfileRetriever()
        retriever.setRetrieveListener(this)
        val retrieveDisposable = retriever.retrieveFromProfileRepository()
        // Ties the retrieval to the activity's lifetime, so it is disposed in onDestroy.
        disposeOnDestroy(retrieveDisposable)
    }

    private fun saveCalorieSettings() {
        mDoneActionView = findViewById<View>(R.id.toolbar_done) as CenteredCustomFontView?
        if (mDoneActionView != null) {
            mDoneActionView!!.visibility = View.INVISIBLE
            // Throws if the helper is still null. Otherwise it writes the helper's profile to the
            // repository, derives the daily calories from that profile and the helper, stores the
            // budget and closes the activity.
            mDoneActionView!!.setOnClickListener(View.OnClickListener {
                val modifiedProfile =
                    mSettingsHelper?.userProfile
                TestProfileRepositoryImpl.updateUser(modifiedProfile!!)
                val newBudget = CaloriesManager.getDailyCalories(
                    this@CaloriesSettingsActivity,
                    modifiedProfile,
                    mSettingsHelper
                )
                CaloriesManager.setBudgetCalorie(newBudget, mSettingsHelper!!.userProfile)
                finish()
                return@OnClickListener
            })
        }
    }

    private fun setToolBarBackgroundTheme(
        tintDrawableHelper: TintDrawableHelper,
        toolbar: Toolbar
    ) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.workout))
        ColorUtils.setToolbarTextAndIconColors(
            toolbar,
            ContextCompat.getColor(this, R.color.white)
        )
        mDoneActionView!!.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only logs the condition; nothing is recovered here.
        if (mSettingsHelper == null) {
            Log.d(LOG_TAG, "SettingsHelper cannot be null at this point!")
        }
    }

    override fun onResume() {
        super.onResume()
        if (mCheckInsSyncServiceBinder != null) {
            // Picks up any weight change made while the activity was paused, then re-adds the
            // weight row to show it.
            mSettingsHelper!!.updateProfileWeight(mCheckInsSyncServiceBinder!!.service)
            val optionsFragment: SettingsFragment? =
                supportFragmentManager.findFragmentById(R.id.fragment_settings_setup_calories) as SettingsFragment?
            if (optionsFragment != null) {
                mSettingsHelper!!.addWeight(optionsFragment)
            }
        }

        // The first resume adds the single subscription, which is disposed in onDestroy. Each
        // emission replaces mSettingsHelper and rebuilds the unit-dependent rows.
        if (!mUserSubscribed) {
            mUserSubscribed = true
            val subscriptionDisposable = TestProfileRepositoryImpl.user.subscribe({
                // Each emitted profile gets a new helper; errors go to logOnError instead of
                // ending in a crash.
                mSettingsHelper = SettingsHelper(it,this)
                rebuildUnits()
            }, logOnError)

            disposeOnDestroy(subscriptionDisposable)
        }

    }

    /**
     * Called from onServiceConnected. It adds the rows in a fixed order, and after each add it
     * resizes that row kind's container to the calorie_burn_cell_height row height. If the
     * fragment is missing, nothing is built.
     */
    protected fun build() {
        val optionsFragment: SettingsFragment? =
            supportFragmentManager.findFragmentById(R.id.fragment_settings_setup_calories) as SettingsFragment?
        if (optionsFragment != null) {
            mSettingsHelper!!.addWeight(optionsFragment)

            val rowHeight = resources
                .getDimensionPixelOffset(R.dimen.calorie_burn_cell_height)

            mSettingsHelper!!.addUnits(optionsFragment)

            // The spinner container is sized after the units row and again after the body type
            // row.
            setLayoutViewPlacement(R.id.option_spinner_container_id, rowHeight)
            mSettingsHelper!!.addHeight(optionsFragment)

            // After the height row, the options container gets padding on both sides.
            setLayoutPlacement(R.id.options_container_id, rowHeight)
            mSettingsHelper!!.addBirthDay(optionsFragment)
            setLayoutPlacement(R.id.option_datetime_container_id, rowHeight)
            mSettingsHelper!!.addGender(optionsFragment)
            setGenderLayoutPlacement(R.id.option_radio_container_id, rowHeight)
            mSettingsHelper!!.addBodyType(optionsFragment)
            setLayoutViewPlacement(R.id.option_spinner_container_id, rowHeight)
        }
    }

    /*
     * Pads the start side only.
     */
    private fun setLayoutViewPlacement(containerResId: Int, rowHeight: Int) {
        // Replaces the layout params from XML with full width and a fixed height, so margins from
        // XML are lost. Top, end and bottom padding become 0. The id must exist in the current
        // layout, or the assignment throws.
        val currentWorkoutHeader = findViewById<View>(containerResId)
        val parms = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            rowHeight
        )
        currentWorkoutHeader.layoutParams = parms
        val dimensionPixelOffset = resources
            .getDimensionPixelOffset(R.dimen.calories_burn_goal_setup_span_dimen)
        currentWorkoutHeader.setPadding(dimensionPixelOffset, 0, 0, 0)
    }

    /*
     * Pads the start and end sides.
     */
    private fun setLayoutPlacement(containerResId: Int, rowHeight: Int) {
        // Same sizing as setLayoutViewPlacement, but with the span padding on both sides.
        val currentWorkoutHeader = findViewById<View>(containerResId)
        val parms = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            rowHeight
        )
        currentWorkoutHeader.layoutParams = parms
        val dimensionPixelOffset = resources
            .getDimensionPixelOffset(R.dimen.calories_burn_goal_setup_span_dimen)
        currentWorkoutHeader.setPadding(dimensionPixelOffset, 0, dimensionPixelOffset, 0)
    }

    /*
     * Sets start and end margins, then pads the start and end sides.
     */
    private fun setGenderLayoutPlacement(containerResId: Int, rowHeight: Int) {
        val parms = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            rowHeight
        )
        val dimensionPixelOffset = resources
            .getDimensionPixelOffset(R.dimen.calories_burn_goal_setup_span_dimen)
        // With span d, the content sits 2d from each edge of the parent: a margin of d plus
        // padding of d.
        parms.setMargins(dimensionPixelOffset, 0, dimensionPixelOffset, 0)
        // Besides padding, this applies the margin-bearing params to the view.
        setViewPadding(containerResId, parms)
    }

    private fun setViewPadding(containerResId: Int, parms: LinearLayout.LayoutParams) {
        val currentWorkoutHeader = findViewById<View>(containerResId)
        currentWorkoutHeader.layoutParams = parms
        val dimensionPixelOffset = resources
            .getDimensionPixelOffset(R.dimen.calories_burn_goal_setup_span_dimen)
        currentWorkoutHeader.setPadding(dimensionPixelOffset, 0, dimensionPixelOffset, 0)
    }

    protected fun updateCaloriesAccuracy() {
        // With no helper the accuracy is 0.0, so the done button stays hidden.
        val userProfile =
            mSettingsHelper?.userProfile
        val caloriesAccuracy = userProfile?.calculateCaloriesAccuracy() ?: 0.0f

        if (mCaloriesAccuracyTextView != null) {

            val caloriesAccuracyText = getText(R.string.activity_calories_settings_calories_accuracy_format)
            // Uses the last "%s" in the format string, and the string must contain one. Starting
            // the builder from getText keeps any styling of the surrounding text.
            val firstArgumentStartIndex = caloriesAccuracyText.toString().lastIndexOf("%s")
            val formattedCalorieAccuracyBuilder = SpannableStringBuilder(caloriesAccuracyText)
            // Example: an accuracy of 0.847 gives round(84.7) = 85, so "%s" becomes "85%".
            formattedCalorieAccuracyBuilder.replace(
                firstArgumentStartIndex,
                firstArgumentStartIndex + 2,
                "${Math.round(caloriesAccuracy * 100.0f)}%"
            )

            mCaloriesAccuracyTextView?.text = formattedCalorieAccuracyBuilder
        }

        mDoneActionView?.visibility =
            if (UserProfile.isCaloriesSetupCompleteForAccuracy(caloriesAccuracy)) 0 else 4
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so the fragment no longer calls into this destroyed activity.
        setOnOptionValueChangeListenerToFragments(null)
        if (mServiceBound) {
            mServiceBound = false
            unbindService(mServiceConnection)
        }
        mSettingsHelper = null
        mCaloriesAccuracyTextView = null
        mDoneActionView = null
    }

    private fun setOnOptionValueChangeListenerToFragmentWithId(
        fragmentId: Int,
        listener: OptionsFragment.OnOptionValueChangeListener?
    ) {
        val optionsFragment: OptionsFragment? =
            supportFragmentManager.findFragmentById(fragmentId) as OptionsFragment?
        optionsFragment?.setOnOptionValueChangeListener(listener)
    }

    private fun setOnOptionValueChangeListenerToFragments(listener: OptionsFragment.OnOptionValueChangeListener?) {
        setOnOptionValueChangeListenerToFragmentWithId(
            R.id.fragment_settings_setup_calories,
            listener
        )
    }

    override fun onOptionValueChanged(
        fragment: OptionsFragment,
        optionId: Int,
        from: Any?,
        to: Any?
    ) {
        // The helper applies the change first, so any rebuild and the accuracy below use the
        // updated profile.
        mSettingsHelper!!.onOptionValueChanged(fragment, optionId, from, to)
        if (optionId == SettingsHelper.OPTION_ID_UNITS) {
            unitChange(from, to)
        }
        updateCaloriesAccuracy()
    }

    override fun onOptionValueLaunchUri(
        fragment: OptionsFragment,
        optionId: Int,
        launchUri: Uri
    ): Boolean {
        return mSettingsHelper!!.onOptionValueLaunchUri(fragment, optionId, launchUri)
    }

    private fun unitChange(previous: Any?, current: Any?) {
        // A value of 0 means IMPERIAL; any other number, or null, means METRIC. A non-Number value
        // throws. For example, null to 1 is METRIC to METRIC, so no rebuild happens.
        val currentType = if (current != null && (current as Number).toInt() == 0) {
            UnitsType.IMPERIAL
        } else {
            UnitsType.METRIC
        }
        val previousType = if (previous != null && (previous as Number).toInt() == 0) {
            UnitsType.IMPERIAL
        } else {
            UnitsType.METRIC
        }
        // Enum entries are singletons, so comparing references here works the same as comparing
        // values.
        if (currentType !== previousType) {
            rebuildUnits()
        }
    }

    private fun rebuildUnits() {
        // Rebuilds only the weight and height rows, whose values change with the unit type; other
        // rows are left as they are.
        val optionsFragment: SettingsFragment? =
            supportFragmentManager.findFragmentById(R.id.fragment_settings_setup_calories) as SettingsFragment?
        if (optionsFragment != null) {
            mSettingsHelper!!.addWeight(optionsFragment)
            mSettingsHelper!!.addHeight(optionsFragment)
        }
    }

    override fun onRetrieved(userProfile: UserProfile) {
        // Created before bindService, because onServiceConnected dereferences the helper.
        mSettingsHelper = SettingsHelper(userProfile, this@CaloriesSettingsActivity)
        bindService(
            Intent(
                this@CaloriesSettingsActivity,
                CheckInsSyncService::class.java
            ), mServiceConnection,
            Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT or Context.BIND_IMPORTANT
        )
        mServiceBound = true
    }
}
