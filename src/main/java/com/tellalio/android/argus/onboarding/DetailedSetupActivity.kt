/*
 * Runs the onboarding step that collects height, gender and birthday, then moves on to the next
 * setup screen. A DetailedSetUpPresenter is built in onCreate and calls back through the
 * DetailedSetUpContract.View methods here. updateUserProfile is the only place that sets
 * mSettingsHelper, so it must run before setGoalTextValue, option callbacks or the bottom-bar
 * click, which all dereference the helper with !!. Option edits in the settings fragment go to the
 * helper and are pushed to TestProfileRepositoryImpl. The bottom-bar click stores a budget calorie
 * figure before navigating.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityDetailSetupBinding
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.settings.SettingsFragment
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.UnitsConversionUtils
import com.tellalio.android.argus.view.CenteredCustomFontView

class DetailedSetupActivity : BaseOnboardingActivity(), OptionsFragment.OnOptionValueChangeListener, DetailedSetUpContract.View {
    private var presenter: DetailedSetUpContract.Presenter? = null

    private lateinit var binding: ActivityDetailSetupBinding
    private var mSettingsHelper: SettingsHelper? = null
    private var mSharedPreferences: SharedPreferences? = null
    private var mUserProfile: UserProfile? = null
    /**
     * Public and not read or written anywhere in this class.
     */
    var mUnitsType: UnitsType? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ("FB".equals("CM", ignoreCase = true)) {
            setTheme(R.style.CaloriesMama)
        } else {
            setTheme(R.style.Argus)
            UiUtils.setupFullscreen(this)
        }

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = ActivityDetailSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if ("FB".equals("CM", ignoreCase = true)) {
            ColorUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.calories_color), ContextCompat.getColor(this, R.color.calories_color))
        } else {
            UiUtils.changeDrawableBackground(binding.bottomlayout, this, R.color.white)
        }
        mSharedPreferences = getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE)
        // mSettingsHelper is still null at this point, so the presenter receives null for the
        // helper; the activity's own field is filled later by updateUserProfile.
        presenter = DetailedSetUpPresenter(
            this,
            this,
            mSharedPreferences!!,
            UserProfileRetriever(),
            mSettingsHelper
        )
        presenter!!.onCreate()
        // The daily calorie figure comes from the profile and helper fields at click time. The
        // click fails with a NullPointerException if no profile has been delivered yet, because
        // mSettingsHelper is dereferenced with !!.
        binding.bottomlayout.setOnClickListener { view: View ->


            CaloriesManager.setBudgetCalorie(
                CaloriesManager.getDailyCalories(
                    this,
                    mUserProfile,
                    mSettingsHelper
                ), mSettingsHelper!!.userProfile
            )


            if ("FB".equals("CM", ignoreCase = true)) {
                startActivity(Intent(this, LevelsSetup::class.java))
            } else {
                StepsGoalActivity.start(view.context, "steps", null)
            }
        }
    }

    /**
     * Runs the same fade pair as onCreate, so leaving the screen animates the same way as entering
     * it, whatever path calls finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Detach the listener before dropping the helper, since onOptionValueChanged dereferences it
     * with !!. The presenter's profile subscription is cleared too, so no late profile reaches
     * this screen.
     */
    override fun onDestroy() {
        setOnOptionValueChangeListenerToFragments(null)
        presenter?.onDestroy()
        mSettingsHelper = null
        super.onDestroy()
    }

    /**
     * The listener is re-attached on every resume; onDestroy detaches it again, so fragment
     * callbacks only reach this activity between those two points.
     */
    override fun onResume() {
        super.onResume()
        setOnOptionValueChangeListenerToFragments(this)
    }


    override fun getNextButton(): View {
        return binding.next
    }

    private fun setOnOptionValueChangeListenerToFragmentWithId(optionFragmentId: Int, listener: OptionsFragment.OnOptionValueChangeListener?) {
        val fragment = supportFragmentManager.findFragmentById(optionFragmentId) as OptionsFragment?
        if (fragment != null) {
            fragment.setOnOptionValueChangeListener(listener)
        }
    }

    /**
     * Only the single detail fragment takes a listener; the helper wires to nothing else.
     */
    private fun setOnOptionValueChangeListenerToFragments(listener: OptionsFragment.OnOptionValueChangeListener?) {
        setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_setup_detail, listener)
    }

    /**
     * If the fragment is missing or is not a SettingsFragment, the cast gives null and no rows are
     * added. Each add call is followed by resizing the container id that matches that option type.
     * Each container gets the same calorie_cell_height row height.
     */
    private fun populateValues() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_setup_detail) as SettingsFragment?
        if (fragment != null) {
            val height = resources.getDimensionPixelOffset(R.dimen.calorie_cell_height)
            mSettingsHelper!!.addHeight(fragment)
            setLayoutPlacement(R.id.options_container_id, height)
            mSettingsHelper!!.addGender(fragment)
            setLayoutPlacement(R.id.option_radio_container_id, height)
            mSettingsHelper!!.addBirthDay(fragment)
            setLayoutPlacement(R.id.option_datetime_container_id, height)
        }
    }

    /**
     * findViewById returns the first view in the hierarchy with this id, and the call throws if
     * none exists, because the result is non-null.
     */
    private fun setLayoutPlacement(layoutId: Int, height: Int) {
        val linearLayout = findViewById<View>(layoutId)
        // Replaces any existing params, so margins or weights from the layout are dropped. The
        // parent is assumed to accept LinearLayout params.
        linearLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        linearLayout.setPadding(resources.getDimensionPixelOffset(R.dimen.calories_goal_setup_span_dimen), 0, resources.getDimensionPixelOffset(R.dimen.calories_goal_setup_span_dimen), 0)
    }

    /**
     * Every change is forwarded first, so the helper's profile already holds the new value when it
     * is copied to TestProfileRepositoryImpl below.
     */
    override fun onOptionValueChanged(fragment: OptionsFragment, optionId: Int, from: Any?, to: Any?) {
        mSettingsHelper!!.onOptionValueChanged(fragment, optionId, from, to)
        // The height affects the stride lengths
        if (optionId == SettingsHelper.OPTION_ID_PERSONAL_HEIGHT) {
            updateStrideLengths()
        }

        TestProfileRepositoryImpl.updateUser(mSettingsHelper!!.userProfile)

    }

    override fun onOptionValueLaunchUri(fragment: OptionsFragment, optionId: Int, launchUri: Uri): Boolean {
        return mSettingsHelper!!.onOptionValueLaunchUri(fragment, optionId, launchUri)
    }

    /**
     * Silently does nothing when the detail fragment is absent, so stride rows only refresh while
     * that fragment is attached.
     */
    private fun updateStrideLengths() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_setup_detail) as SettingsFragment?
        if (fragment != null) {
            mSettingsHelper!!.updateStridesLength(fragment)
        }
    }

    /**
     * Records this class's name as the last shown onboarding screen in the same Calories_Weight
     * preferences the presenter uses. commit writes synchronously before onPause returns.
     */
    override fun onPause() {
        super.onPause()
        val editor = mSharedPreferences!!.edit()
        val activityName = javaClass.name
        editor.putString("lastActivity", activityName)
        editor.commit()
    }

    override fun initBackArrow() {
        val backArrow = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        backArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        backArrow.setOnClickListener { v: View? -> finish() }
    }

    override fun setGoalTextValue() {
        val goalTextView = findViewById<TextView>(R.id.goalPlanDetail)
        val calories_goal_weight_detail = getString(R.string.calories_provide_info)
        // The string resource holds a format placeholder that receives the app name.
        val calories_goal_weight_detail_news = String.format(calories_goal_weight_detail, getString(R.string.app_name))
        goalTextView.text = calories_goal_weight_detail_news

        // Rows are added here, after the header text is set, so this callback also needs
        // mSettingsHelper to exist already.
        populateValues()
    }

    /**
     * The weight text is built in kilograms, or in pounds when the profile uses imperial units.
     * Each blue span then covers the first place its text occurs in goalText. Both userProfile and
     * dateText must be non-null here, or the !! throws.
     */
    override fun updateGoalPlanView(visibility: Int, goalWeightKG: Float?, dateText: String?, userProfile: UserProfile?) {
        if ("FB".equals("CM", ignoreCase = true)) {
            binding.goalPlan.visibility = visibility
            var goalWeight = String.format(getString(R.string.goal_body_detail_format), goalWeightKG, "kg")
            if (userProfile!!.getUnits() === UnitsType.IMPERIAL) {
                goalWeight = String.format(getString(R.string.goal_body_detail_format),
                    UnitsConversionUtils.kilogramsToPounds(goalWeightKG!!), "lbs")
            }
            val goalText = String.format(getString(R.string.goal_body_detail_goal_format), goalWeight, dateText)
            val spannableChangePlan = SpannableString(goalText)
            spannableChangePlan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_color)),
                goalText.indexOf(goalWeight),
                goalText.indexOf(goalWeight) + goalWeight.length,
                0)
            spannableChangePlan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_color)),
                goalText.indexOf(dateText!!),
                goalText.indexOf(dateText) + dateText.length,
                0)
            binding.goalPlan.text = spannableChangePlan
        }
    }

    /**
     * Each profile delivery builds a new SettingsHelper, so later option edits act on the newest
     * profile. A null profile throws at the !!.
     */
    override fun updateUserProfile(userProfile: UserProfile?) {
        mUserProfile = userProfile
        mSettingsHelper = SettingsHelper(mUserProfile!!, this)
    }
}
