/*
 * Sets up the settings screen on top of GeneralSettingsActivity. onCreate colors the status bar
 * and toolbar and reads the SHOW_TECHNICAL_SUPPORT extra into showTechnicalSupport, which onResume
 * consumes by clicking the technical support row once. build and defaultBuild size the height and
 * units rows and show or hide the export, logout and technical rows. Both end by wiring the
 * legacy-data row and hiding it unless a legacy database still needs manual migration.
 * defaultBuild also stores params and signUpRequired, which the sign-in click listener reads
 * later.
 */
package com.tellalio.android.argus.settings

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.legacy.LegacyDbDetectorImpl
import com.tellalio.android.argus.legacy.LegacyMigrationActivity
import com.tellalio.android.argus.main_menu.FitnessbuddyParameters
import com.tellalio.android.argus.rate.TechnicalSupportPresenter
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.TintDrawableHelper

class SettingsActivity : GeneralSettingsActivity(), UserProfileRetriever.UserRetrieveListener {
    private var checkIns: List<ICheckIn>? = null
    private var showTechnicalSupport = false
    private val technicalSupportPresenter = TechnicalSupportPresenter()

    companion object {
        fun startAndScrollToHeartRateZonesCalculation(activity: Activity) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ColorUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.default_status_bar_color)
        )
        val drawableHelper = TintDrawableHelper(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val mTitle = findViewById<TextView>(R.id.toolbar_text_view_title)
        mTitle.setTextColor(ContextCompat.getColor(this,R.color.text_color))

        val textColor = ContextCompat.getColor(this, R.color.text_color)

        // Tints the appcompat back arrow with the text color, passing the same color for both
        // color arguments and null for the third.
        val drawableStartIcon = drawableHelper.getControlDrawable(
            textColor,
            textColor,
            null,
            androidx.appcompat.R.drawable.abc_ic_ab_back_material
        )
        toolbar.navigationIcon = drawableStartIcon

        // Runs after the navigation icon is set; the toolbar gets a black background, and its text
        // and icons are colored white.
        setToolBarBackgroundTheme(drawableHelper, toolbar)

        // Defaults to false when the launching intent carries no such extra.
        showTechnicalSupport =
            intent.getBooleanExtra(SHOW_TECHNICAL_SUPPORT, false)
    }

    private fun setToolBarBackgroundTheme(
        drawableHelper: TintDrawableHelper,
        toolbar: Toolbar
    ) {
        // Toolbar background
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black))

        // Toolbar action buttons
        ColorUtils.setToolbarTextAndIconColors(
            toolbar, ContextCompat.getColor(
                this, R.color.white
            )
        )
    }

    override fun build() {
        super.build()

        val fragment = getFragmentById(R.id.fragment_settings_personal)
        // One cell height is shared by the height row and the units row; only their containers and
        // side paddings differ.
        val height = resources.getDimensionPixelOffset(R.dimen.calorie_cell_height)

        val left = resources.getDimensionPixelOffset(R.dimen.settings_left_dimen)
        val right = resources.getDimensionPixelOffset(R.dimen.settings_view_dimen)
        // Each row is placed only if its fragment exists, so a missing fragment leaves the
        // matching container as the layout declares it.
        if (fragment != null) {
            settingsHelper.addHeight(fragment)
            setLayoutPlacement(R.id.options_container_id, height, left, right)
        }

        val fragmentUnitSp = getFragmentById(R.id.fragment_settings_units)
        if (fragmentUnitSp != null) {
            settingsHelper.addUnits(fragmentUnitSp)
            setLayoutPlacement(
                R.id.option_spinner_container_id, height, resources.getDimensionPixelOffset(
                    R.dimen.left_dimen
                ), 0
            )
        }

        // Unlike defaultBuild, this path shows the logout and technical rows and hides the export
        // row and the non-logged-user view.
        findViewById<View>(R.id.nonLoggedUserView).visibility = View.GONE
        val actionExport = findViewById<View>(R.id.action_export)
        val logoutView = findViewById<View>(R.id.logoutView)
        val technicalView = findViewById<View>(R.id.technicalView)
        val termsView = findViewById<View>(R.id.action_terms_of_service)

        actionExport.visibility = View.GONE
        logoutView.visibility = View.VISIBLE
        technicalView.visibility = View.VISIBLE

        termsView.setOnClickListener {
            TermsAndConditionsActivity.start(this)
        }

        // The legacy row gets its click target first; setupLegacyViewVisibility then decides
        // whether it is shown at all.
        setupOptionView(R.id.action_legacy_support, 0, { LegacyMigrationActivity.start(activity) }, TintDrawableHelper(this))
        setupLegacyViewVisibility()
    }

    /**
     * Replaces the view's layout params with new LinearLayout params, so any margins or weight
     * from XML are dropped. Width becomes MATCH_PARENT and height becomes h, and top and bottom
     * padding are forced to 0. For the units row, left is left_dimen and right is 0.
     */
    protected fun setLayoutPlacement(id: Int, h: Int, left: Int, right: Int) {
        val view = findViewById<View>(id)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, h
        )
        view.layoutParams = layoutParams
        view.setPadding(left, 0, right, 0)
    }

    override fun defaultBuild() {
        super.defaultBuild()
        val generalView = findViewById<TextView>(R.id.generalView)
        val generalFrame = findViewById<View>(R.id.generalFrame)
        generalView.visibility = View.GONE
        generalFrame.visibility = View.GONE
        val height = resources.getDimensionPixelOffset(R.dimen.calorie_cell_height)

        val fragmentUnitSp = getFragmentById(R.id.fragment_settings_units)
        if (fragmentUnitSp != null) {
            settingsHelper.addUnits(fragmentUnitSp)
            setLayoutPlacement(
                R.id.option_spinner_container_id, height, resources.getDimensionPixelOffset(
                    R.dimen.left_dimen
                ), 0
            )
        }

        //SIGN UP / LOGIN
        params = FitnessbuddyParameters(this)
        val savedOnboardings =
            AZB.getOnboardings()
        if ("FB".equals("FB", ignoreCase = true) || "FB".equals(
                "FB+",
                ignoreCase = true
            )) {
            // signUpRequired changes only when the onboarding map exists and has the key;
            // otherwise it keeps its previous value, false at first. The stored value must be a
            // Boolean or the cast throws.
            if (savedOnboardings != null && savedOnboardings.containsKey("signupRequired")) {
                signUpRequired = savedOnboardings["signupRequired"] as Boolean
            }
            // Runs after params and signUpRequired are set; the listener reads both at click time
            // and dereferences params with !!.
            signOutAction()
        }

        //HIDE EXPORT
        val actionExport = findViewById<View>(R.id.action_export)
        val logoutView = findViewById<View>(R.id.logoutView)
        actionExport.visibility = View.GONE
        logoutView.visibility = View.GONE

        val tintDrawableHelper = TintDrawableHelper(this)

        // LEGACY DATA SUPPORT
        setupOptionView(
            R.id.action_legacy_support, 0, { LegacyMigrationActivity.start(activity) },
            tintDrawableHelper
        )
        setupLegacyViewVisibility()
    }

    private var params: FitnessbuddyParameters? = null
    private var signUpRequired: Boolean = false

    /**
     * Chooses authentication flags at click time. Only a new user with signUpRequired true gets
     * NO_ANIMATION alone, while every other combination also gets ALLOW_SKIP. For example,
     * isNewUser true with signUpRequired true gives one flag, and isNewUser false gives two
     * whatever signUpRequired is.
     */
    private fun signOutAction() {
        val actionSignIn = findViewById<View>(R.id.action_sign_in)

        // If the layout lacks action_sign_in, no listener is attached and nothing else changes.
        if (actionSignIn != null) {
            actionSignIn.setOnClickListener(View.OnClickListener {
                if (params!!.isNewUser) {
                    if (!signUpRequired) {
                        AuthenticationActivity.start(
                            this,
                            AuthenticationActivity.Params.ALLOW_SKIP,
                            AuthenticationActivity.Params.NO_ANIMATION
                        )
                    } else {
                        AuthenticationActivity.start(
                            this,
                            AuthenticationActivity.Params.NO_ANIMATION
                        )
                    }
                } else {
                    AuthenticationActivity.start(
                        this,
                        AuthenticationActivity.Params.ALLOW_SKIP,
                        AuthenticationActivity.Params.NO_ANIMATION
                    )
                }
            })
        }
    }

    /**
     * Shows the legacy row only when a legacy database exists and manual migration has not
     * completed; for example, hasLegacyDb true with manualMigrationCompleted true hides it.
     */
    private fun setupLegacyViewVisibility() {
        val detector = LegacyDbDetectorImpl(
            this
        )
        findViewById<View>(R.id.action_legacy_support).visibility =
            if (detector.hasLegacyDb() && !detector.manualMigrationCompleted()) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // showTechnicalSupport is set in onCreate and cleared here, so the click happens once per
        // activity instance.
        if (showTechnicalSupport) {
            showTechnicalSupport = false
            // performClick runs whatever listener is attached to the technical support row, as if
            // the user had tapped it.
            findViewById<View>(R.id.action_technical_support).performClick()
        }
    }

    override fun onRetrieved(userProfile: UserProfile) {
    }

}
