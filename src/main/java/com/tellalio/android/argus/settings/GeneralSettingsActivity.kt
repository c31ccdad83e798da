/*
 * Shows the signed-in user's profile and settings, lets the user edit them, and saves the edits
 * when the screen pauses. The profile comes from TestProfileRepositoryImpl and is wrapped in a
 * SettingsHelper, which fills the personal, advanced and units settings fragments in build(). A
 * ViewSwitcher shows a progress view until build() has run or the fetch fails. When a session is
 * logged in, showUser binds CheckInsSyncService, and the content is only built once the service
 * connects and hands the helper the profile weight. Both onCreate and onResume fetch the profile,
 * and each fetch replaces the helper, so every use of settingsHelper is guarded by isInitialized.
 */
package com.tellalio.android.argus.settings

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.tellalio.android.ProviderCodeSetUpActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileManager
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.rate.KnowledgeBaseActivity
import com.tellalio.android.argus.rate.SuggestionActivity
import com.tellalio.android.argus.rate.TechnicalSupportPresenter
import com.tellalio.android.argus.settings.stepcounting.StepCountingSettingsActivity
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.view.CenteredCustomFontView

import java.io.File

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * Open so subclasses can swap the helper, the build steps, the fallback build and the sub-settings
 * intents. It receives option edits from the settings fragments, acts as the screen and
 * dialog-state listener for TechnicalSupportPresenter, and watches premium status between onResume
 * and onPause.
 */
open class GeneralSettingsActivity : ProviderCodeSetUpActivity(),
    OptionsFragment.OnOptionValueChangeListener, TechnicalSupportPresenter.Screen,
    TechnicalSupportPresenter.DialogStateListener, PremiumStatusHandler.PremiumWatcher {

    /**
     * Set in onServiceConnected and cleared in onPause. While it is non-null, onPause treats the
     * connection as live and unbinds it.
     */
    private var checkInsSyncServiceBinder: CheckInsSyncServiceBinder? = null
    /**
     * Set as soon as showUser calls bindService and cleared after each unbind, so onDestroy
     * unbinds only a binding that onPause has not already released.
     */
    private var isSyncServiceBound = false
    /**
     * Found by id in onCreate; the cast throws if the layout places a different fragment type
     * there.
     */
    private lateinit var userProfileFragment: UserProfileFragment

    /**
     * Public and reset to true in onCreate. Only the sign-out confirmation clears it, so the pause
     * caused by signing out does not push the profile back to the repository.
     */
    var shouldUpdateUser = true

    /**
     * Null when the layout has no support row. Its tag carries a Boolean enabled flag that follows
     * the report-bug dialog's state.
     */
    private var technicalSupport: View? = null

    /**
     * Built from a fetched profile in showUser and again in onResume. Its userProfile is the
     * object that name, quote, image and option edits are written into and that onPause sends.
     */
    protected lateinit var settingsHelper: SettingsHelper

    /**
     * Looked up lazily in the activity's own view tree, so the first access must come after
     * setContentView. onCreate and showUser use the fragment's fields of the same name instead.
     */
    protected val fullNameEditText: EditText by lazy {  findViewById<EditText>(R.id.edit_text_user_full_name) }

    protected val quoteEditText: EditText by lazy {  findViewById<EditText>(R.id.edit_text_user_quote) }

    /**
     * Child 0 is the progress view and child 1 the settings content.
     */
    private val mProgressSettingsSwitcher: ViewSwitcher by lazy { findViewById<ViewSwitcher>(R.id.view_switcher_progress_settings) }


    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // A connection that arrives after the activity is finishing is ignored, and the binder
            // is not kept.
            if (ContextUtils.isGoneOrFinishing(this@GeneralSettingsActivity)) return
            Log.d(LOG_TAG, "Service connected")
            checkInsSyncServiceBinder = service as CheckInsSyncServiceBinder
            // The content is built here only if a helper exists. Otherwise the binder is only
            // kept, and onResume's fetch passes its service to the new helper.
            if (this@GeneralSettingsActivity::settingsHelper.isInitialized) {
                Log.d(LOG_TAG, "updateProfileWeight")
                settingsHelper.updateProfileWeight(checkInsSyncServiceBinder!!.service)
                build()
                mProgressSettingsSwitcher.displayedChild = 1
            }
        }

        // The binder field is not cleared here, so onPause still sees it as non-null and unbinds.
        override fun onServiceDisconnected(name: ComponentName) {
            Log.d(LOG_TAG, "Service disconnected")
        }
    }

    /**
     * Called while this is registered in onResume. Basic and premium layouts always stay hidden,
     * and only the badge follows the premium flag.
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>, data: PremiumStatus) {
        refreshViews(PremiumStatus.isPremium(data))
    }


    /**
     * setContentView has to run before any lazy view or fragment lookup. The profile fetch starts
     * early, and its callback may come after the rest of this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // Child 0 is the progress view. It stays until build() finishes or the profile fetch
        // fails, and child 1 is shown.
        mProgressSettingsSwitcher.displayedChild = 0
        // A recreated activity starts out saving on pause again, even if an earlier instance had
        // cleared the flag.
        shouldUpdateUser = true
        userProfileFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_user_profile) as UserProfileFragment
        // One tint helper supplies every tinted drawable set up in this method.
        val helper = TintDrawableHelper(this)
        setupUserSubscription()
        setupStepCountingView(helper)
        setupCaloriesView(helper)
        setupCalorieBurnView(helper)
        setupSleepTimeView(helper)
        setupHeartRateView(helper)
        setupSignOutView()
        setupTechnicalSupportView()
        // Hides the profile fragment's rows that this screen does not use before any profile is
        // shown.
        updateViewsVisibility()
        // One tinted drawable, with no colours and no state tint passed, is used as the background
        // of both profile edit texts.
        val selector =
            helper.getControlDrawable(
                null,
                null,
                null,
                R.drawable.edit_text_no_undersign_when_no_focus_mtrl_alpha
            )
        userProfileFragment.fullNameEditText.background = selector
        userProfileFragment.quoteEditText.background = selector
        val titleView = findViewById<TextView>(R.id.toolbar_text_view_title)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val changeBackgroundButton = findViewById<Button>(R.id.button_change_background)
        val backgroundPictureContainer =
            findViewById<View>(R.id.container_user_background_picture)
        // Picking an avatar does nothing until a profile has been fetched (see onUserAvatarClick).
        userProfileFragment.userIconImageView.setOnClickListener { onUserAvatarClick() }
        // Some layouts have no change-background button, so its tint is skipped when the button is
        // missing.
        if (changeBackgroundButton != null) {
            val drawable = helper.getControlDrawable(
                null,
                ContextCompat.getColor(
                    this,
                    R.color.user_profile_change_background_color
                ),
                null,
                R.drawable.button_mtrl_am_alpha
            )
            changeBackgroundButton.background = drawable
        }
        // The background image and its container both open the same type 2 picker.
        userProfileFragment.userBackgroundImageView.setOnClickListener { onUserBackgroundChangeClick() }
        backgroundPictureContainer.setOnClickListener { onUserBackgroundChangeClick() }
        titleView.setText(com.tellalio.android.argus.core.R.string.activity_title_settings)
        setSupportActionBar(toolbar)
        val color =
            ContextCompat.getColor(this, R.color.settings_activity_toolbar_text_color)
        toolbar.navigationIcon = helper.getControlDrawable(
            color,
            color,
            null,
            androidx.appcompat.R.drawable.abc_ic_ab_back_material
        )
        // Hides the keyboard and copies the typed name and quote into the profile. onBackPressed
        // repeats that copy, and the pause that follows saves it.
        toolbar.setNavigationOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            if (this::settingsHelper.isInitialized) {
                settingsHelper.userProfile.name = fullNameEditText.text.toString()
                settingsHelper.userProfile.about = quoteEditText.text.toString()
            }
            onBackPressed()
        }

        // Writes the version text into the settings footer view.
        VersionPresenter.setVersion(
            findViewById<View>(R.id.text_view_version) as TextView
        )
        val logoView = findViewById<View>(R.id.image_view_tellalio_logo) as ImageView
        // Attaches SecretSettingsOpener to the logo image.
        SecretSettingsOpener(logoView).enable()
        // Registers this as the value-change listener on all three settings fragments; onDestroy
        // unregisters them by passing null.
        setOnOptionValueChangeListenerToFragments(this)
        // The switcher cross-fades between progress and content over 300 ms in each direction.
        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeIn.duration = 300
        fadeOut.duration = 300
        mProgressSettingsSwitcher.inAnimation = fadeIn
        mProgressSettingsSwitcher.outAnimation = fadeOut
        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE)
    }

    /**
     * Copies the edit texts into the profile before leaving, so that onPause's updateUser sends
     * the current text. Before a fetch there is no profile, and nothing is copied.
     */
    override fun onBackPressed() {
        if (this::settingsHelper.isInitialized) {
            settingsHelper.userProfile.name = fullNameEditText.text.toString()
            settingsHelper.userProfile.about = quoteEditText.text.toString()
        }
        super.onBackPressed()
    }

    /**
     * All six rows hidden here stay hidden; showUser later hides userName again and shows the edit
     * texts.
     */
    private fun updateViewsVisibility() {
        userProfileFragment.friendsFollowingView.visibility = View.GONE
        userProfileFragment.basic.visibility = View.GONE
        userProfileFragment.viewProfile.visibility = View.GONE
        userProfileFragment.arrowIcon.visibility = View.GONE
        userProfileFragment.userName.visibility = View.GONE
        userProfileFragment.premiumLayout.visibility = View.GONE
    }

    /**
     * Called with the premium flag from each status update; the basic and premium layouts are
     * hidden in both cases.
     */
    private fun refreshViews(premium: Boolean) {
        userProfileFragment.basic.visibility = View.GONE
        userProfileFragment.premiumLayout.visibility = View.GONE
        userProfileFragment.premiumBadge.visibility =
            if (premium) View.VISIBLE else View.GONE
    }

    /**
     * Sets up two subscriptions, a one-shot fetch and a stream of profile changes, and passes both
     * to disposeOnDestroy.
     */
    private fun setupUserSubscription() {
        // On success the profile is shown first, and then it is registered as the logged user
        // profile.
        TestProfileRepositoryImpl.getUser().subscribe { profile: UserProfile?, error: Throwable? ->
            if (error != null) {
                Log.e(LOG_TAG, "Failed to fetch user")
                // The content replaces the progress view as on success, only without the
                // profile's rows.
                mProgressSettingsSwitcher.displayedChild = 1
                return@subscribe
            }
            showUser(profile!!)
            UserProfileManager.setLoggedUserProfile(profile)
        }.disposeOnDestroy()
        // A change is shown only if no helper exists yet or the profile differs (by equals) from
        // the one being edited. An equal emission therefore does not recreate the helper or bind
        // the service again.
        TestProfileRepositoryImpl.userProfileChanges()
            .subscribe({ profile: UserProfile? ->
                if (!this::settingsHelper.isInitialized) {
                    UserProfileManager.setLoggedUserProfile(profile)
                    showUser(profile!!)
                } else if (settingsHelper.userProfile != profile) {
                    UserProfileManager.setLoggedUserProfile(profile)
                    showUser(profile!!)
                }

            }) { throwable: Throwable ->
                logOnError(
                    throwable
                )
            }.disposeOnDestroy()
    }

    /**
     * Clicking the row opens a bottom sheet with four entries: knowledge base, suggestion, report
     * bug and cancel. It is wired only if the row exists.
     */
    private fun setupTechnicalSupportView() {
        technicalSupport = findViewById(R.id.action_technical_support)
        if (technicalSupport != null) {
            // Marks the row as enabled in its tag, the same way onResume and the dialog-dismiss
            // callback do.
            setTechnicalSupportEnabled(true)
            technicalSupport!!.setOnClickListener {
                val dialogView =
                    layoutInflater.inflate(R.layout.custom_dialog_technical_support, null)
                val dialog = Dialog(this, R.style.MaterialDialogSheet)
                dialog.setContentView(dialogView)
                dialog.setCancelable(true)
                // Makes the dialog window full width with content height and anchors it to the
                // bottom, so it shows as a sheet.
                dialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog.window!!.setGravity(Gravity.BOTTOM)
                dialog.show()

                val knowledgeBaseIcon =
                    dialog.findViewById<CenteredCustomFontView>(R.id.knowledgeBaseIcon)
                val suggestionIcon =
                    dialog.findViewById<CenteredCustomFontView>(R.id.suggestionIcon)
                val reportBugIcon = dialog.findViewById<CenteredCustomFontView>(R.id.reportBugIcon)
                val cancelIcon = dialog.findViewById<CenteredCustomFontView>(R.id.cancelIcon)

                // Each icon view gets a glyph string from ArgusIconMap, looked up by key.
                knowledgeBaseIcon.text = ArgusIconMap.getInstance()["knowledge_base"]
                suggestionIcon.text = ArgusIconMap.getInstance()["technical_suggestion"]
                reportBugIcon.text = ArgusIconMap.getInstance()["report_bug"]
                cancelIcon.text = ArgusIconMap.getInstance()["cancel"]

                // The knowledge-base and suggestion rows each start their activity and then close
                // the sheet.
                dialog.findViewById<View>(R.id.knowledgeBase).setOnClickListener {
                    val knowledgeBaseIntent =
                        Intent(this, KnowledgeBaseActivity::class.java)
                    startActivity(knowledgeBaseIntent)
                    dialog.dismiss()
                }
                dialog.findViewById<View>(R.id.giveSuggestion).setOnClickListener {
                    val suggestionIntent =
                        Intent(this, SuggestionActivity::class.java)
                    startActivity(suggestionIntent)
                    dialog.dismiss()
                }
                // A new presenter reports dialog show and dismiss back to this activity, which
                // toggles the support row's tag through setTechnicalSupportEnabled.
                dialog.findViewById<View>(R.id.reportBug).setOnClickListener {
                    val presenter = TechnicalSupportPresenter()
                    presenter.setDialogStateListener(this)
                    presenter.open(this, null)
                    dialog.dismiss()
                }
                dialog.findViewById<View>(R.id.dialogButtonCancel).setOnClickListener { dialog.dismiss() }
            }
        }
    }

    /**
     * Clicking the row builds the sign-out deep link and asks the user to confirm; nothing is set
     * up if the row is missing.
     */
    private fun setupSignOutView() {
        val signOutView = findViewById<View>(R.id.action_sign_out)
        if (signOutView != null) {
            signOutView.setOnClickListener { v: View? ->
                val session = SessionController.getDefaultSession()
                // With a session, the user id is added to URI_SIGN_OUT as the userid query
                // parameter. Without one, the bare URI is used.
                val signOutUri = if (session != null) {
                    DeepLinkUtils.URI_SIGN_OUT.buildUpon()
                        .appendQueryParameter("userid", session.userId)
                        .build()
                } else {
                    DeepLinkUtils.URI_SIGN_OUT
                }
                showSignOutDialog(v!!, signOutUri)
            }
        }
    }

    /**
     * Signing out happens only on the positive button, and the negative button just closes the
     * dialog.
     */
    private fun showSignOutDialog(v: View, signOutUri: Uri) {
        val alertDialogBuilder = AlertDialog.Builder(v.context)
        alertDialogBuilder.setTitle(R.string.dialog_sign_out_title)
        alertDialogBuilder.setMessage(R.string.dialog_sign_out_message)
        alertDialogBuilder.setPositiveButton(
            R.string.action_sign_out
        ) { dialog: DialogInterface?, which: Int ->
            val sh = getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE)
            val editor = sh.edit()
            editor.putString(LAST_ACTIVITY, "")
            editor.apply()
            // Cleared before the deep link starts, because leaving this screen triggers onPause,
            // which would otherwise save the profile again.
            shouldUpdateUser = false
            ParseDeepLinkActivity.launchDeepLinkActivity(
                this,
                signOutUri
            )
        }
        alertDialogBuilder.setNegativeButton(
            com.tellalio.android.argus.core.R.string.action_cancel
        ) { dialog: DialogInterface?, which: Int -> }
        alertDialogBuilder.create().show()
    }

    /**
     * Opens CaloriesSettingsActivity with the shared sub-settings request code, so its result
     * comes back through onActivityResult.
     */
    private fun setupCaloriesView(tintDrawableHelper: TintDrawableHelper) {
        setupOptionView(R.id.action_setup_calories, R.id.img_go_to_calories, Runnable {
            startActivityForResult(
                Intent(this, CaloriesSettingsActivity::class.java),
                ACTIVITY_REQUEST_CODE_SUB_SETTINGS
            )
        }, tintDrawableHelper)
    }

    /**
     * Protected overload for subclasses that always shows the option as enabled.
     */
    protected fun setupOptionView(
        layoutRes: Int,
        goDrawableRes: Int,
        onClickAction: Runnable,
        tintDrawableHelper: TintDrawableHelper
    ) {
        setupOptionView(layoutRes, goDrawableRes, onClickAction, tintDrawableHelper, true)
    }

    /**
     * The step-counting intent comes from an overridable factory, so subclasses can add extras or
     * change the target.
     */
    private fun setupStepCountingView(tintDrawableHelper: TintDrawableHelper) {
        setupOptionView(
            R.id.action_setup_step_counting,
            R.id.img_go_to_step_counting,
            Runnable {
                startActivityForResult(
                    createStepCountingActivityIntent(
                        StepCountingSettingsActivity::class.java
                    ), ACTIVITY_REQUEST_CODE_SUB_SETTINGS
                )
            }, tintDrawableHelper
        )
    }

    /**
     * Like step counting, this launches CaloriesSettingsActivity through its own overridable
     * factory rather than the plain intent that setupCaloriesView uses.
     */
    private fun setupCalorieBurnView(tintDrawableHelper: TintDrawableHelper) {
        setupOptionView(
            R.id.action_calorie_burn_setup,
            R.id.img_go_to_calorie_burn,
            Runnable {
                startActivityForResult(
                    createCalorieBurnSetupActivityIntent(
                        CaloriesSettingsActivity::class.java
                    ), ACTIVITY_REQUEST_CODE_SUB_SETTINGS
                )
            }, tintDrawableHelper
        )
    }

    /**
     * The base version returns a plain explicit intent for the given class.
     */
    protected open fun createStepCountingActivityIntent(activityToOpen: Class<StepCountingSettingsActivity>): Intent {
        return Intent(this, activityToOpen)
    }

    protected open fun createCalorieBurnSetupActivityIntent(activityToOpen: Class<CaloriesSettingsActivity>): Intent {
        return Intent(this, activityToOpen)
    }

    private fun setupSleepTimeView(tintDrawableHelper: TintDrawableHelper) {

    }

    private fun setupHeartRateView(tintDrawableHelper: TintDrawableHelper) {
    }

    /**
     * Does nothing when the layout lacks the option. Enabled shows the row, runs the action on
     * click and tints its arrow button, if present; disabled hides the row.
     */
    private fun setupOptionView(
        layoutRes: Int,
        goDrawableRes: Int,
        onClickAction: Runnable,
        tintDrawableHelper: TintDrawableHelper,
        enabled: Boolean
    ) {
        val view = findViewById<View>(layoutRes)
        if (view != null) {
            if (enabled) {
                view.visibility = View.VISIBLE
                view.setOnClickListener { v: View? -> onClickAction.run() }
                // The cast throws if the view with that id is not an ImageButton.
                val goView = view.findViewById<View>(goDrawableRes) as ImageButton?
                if (goView != null) {
                    goView.setImageDrawable(
                        tintDrawableHelper.getControlDrawable(
                            null,
                            null,
                            null,
                            R.drawable.button_go_to_mtrl_am_alpha
                        )
                    )
                }
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * The profile fragment always gets the result first. The helper handles the image picker only
     * after a profile has been fetched; earlier results reach only the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(LOG_TAG, "onActivityResult")
        userProfileFragment.onActivityResult(requestCode, resultCode, data)
        if (this::settingsHelper.isInitialized) {
            settingsHelper.onActivityResult(
                getActivity(),
                requestCode,
                resultCode,
                data,
                object : DefaultCallback() {
                    override fun onImagePicked(
                        imageFile: File?,
                        source: EasyImage.ImageSource,
                        type: Int
                    ) {
                        // A pick with no file changes nothing and sends no update.
                        if (imageFile == null) return
                        // The picked file is stored as a file URI string.
                        val imageUrl = Uri.fromFile(imageFile).toString()
                        // type 1 is the avatar, type 2 the background (see showTakePhotoDialog calls)
                        when (type) {
                            1 -> settingsHelper.userProfile.setPicture(
                                imageUrl
                            )
                            2 -> settingsHelper.userProfile.setBackground(
                                imageUrl
                            )
                        }
                        // Runs for any type, so a type other than 1 or 2 still sends the unchanged
                        // profile.
                        TestProfileRepositoryImpl.updateUser(settingsHelper.userProfile)
                    }

                    override fun onImagePickerError(
                        e: Exception?,
                        source: EasyImage.ImageSource,
                        type: Int
                    ) {
                        Log.e(LOG_TAG, e.toString())
                    }
                })
        }
    }

    /**
     * Re-enables the support row, starts watching premium status and fetches the profile again;
     * each success replaces the helper and rebuilds the settings.
     */
    override fun onResume() {
        super.onResume()
        setTechnicalSupportEnabled(true)
        PremiumStatusHandler.addPremiumObserver(this)
        TestProfileRepositoryImpl.getUser()
            .subscribe { profile: UserProfile?, error: Throwable? ->
                if (error != null) {
                    Log.e(LOG_TAG, "Failed to fetch user")
                    return@subscribe
                }
                // The helper is replaced on every resume, so later edits go into the newly fetched
                // profile object.
                settingsHelper = createSettingsHelper(profile!!)
                settingsHelper.userFullNameEditText = fullNameEditText
                settingsHelper.userQuoteEditText = quoteEditText
                // Applies the weight only if a binder is still held.
                checkInsSyncServiceBinder?.let { settingsHelper.updateProfileWeight(it.service) }
                // The fetched profile is registered as the logged user profile before build()
                // runs.
                UserProfileManager.setLoggedUserProfile(profile)
                build()
            }.disposeOnDestroy()
    }

    /**
     * Keeps PictureProvider's current photo path so it survives the activity being recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("IMAGE_PATH", PictureProvider.mCurrentPhotoPath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        PictureProvider.mCurrentPhotoPath = savedInstanceState.getString("IMAGE_PATH")
    }

    /**
     * Detaches the fragment listeners and releases any binding that onPause has not released.
     */
    override fun onDestroy() {
        setOnOptionValueChangeListenerToFragments(null)
        if (isSyncServiceBound) {
            unbindService(mServiceConnection)
            isSyncServiceBound = false
        }
        super.onDestroy()
    }

    /**
     * Leaving the screen unbinds the sync service, saves the edited profile unless sign-out
     * cleared shouldUpdateUser, and stops premium updates.
     */
    override fun onPause() {
        if (checkInsSyncServiceBinder != null) {
            unbindService(mServiceConnection)
            checkInsSyncServiceBinder = null
            isSyncServiceBound = false
        }
        if (this::settingsHelper.isInitialized && shouldUpdateUser) {
            // The same profile is also passed to the events logger right after the update call.
            TestProfileRepositoryImpl.updateUser(settingsHelper.userProfile, true)
            CleverTapEventsLogger().logCleverTapUserProfileEvents(settingsHelper.userProfile)
        }
        PremiumStatusHandler.removePremiumObserver(this)
        super.onPause()
    }

    /**
     * Sets the view's height to heightValue with full width and settings_view_dimen padding on
     * both sides. It acts on the first view findViewById returns for that id and throws if there
     * is none.
     */
    private fun setLayoutPlacement(heightId: Int, heightValue: Int) {
        val layoutContainer = findViewById<View>(heightId)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            heightValue
        )
        layoutContainer.layoutParams = layoutParams
        layoutContainer.setPadding(
            resources.getDimensionPixelOffset(R.dimen.settings_view_dimen),
            0,
            resources.getDimensionPixelOffset(R.dimen.settings_view_dimen),
            0
        )
    }

    /**
     * Adds rows in order: personal, then advanced, then units. Each placement call sizes the
     * container id used by the row just added, at the calorie cell height.
     */
    protected open fun build() {
        var fragment = getFragmentById(R.id.fragment_settings_personal)
        val calDimen = resources.getDimensionPixelOffset(R.dimen.calorie_cell_height)
        if (fragment != null) {
            settingsHelper.addEditableFullName(fragment)
            settingsHelper.addEmail(fragment)
            settingsHelper.addWeight(fragment)
            settingsHelper.addHeight(fragment)
            setLayoutPlacement(R.id.options_container_id, calDimen)
            settingsHelper.addBirthDay(fragment)
            setLayoutPlacement(R.id.option_datetime_container_id, calDimen)
            settingsHelper.addGender(fragment)
        }
        fragment = getFragmentById(R.id.fragment_settings_advanced)
        if (fragment != null) {
            settingsHelper.addSaveToPhotoGallery(fragment)
            setLayoutPlacement(R.id.option_switch_container_id, calDimen)
            settingsHelper.addLocationClientType(fragment)
            setLayoutPlacement(R.id.option_spinner_container_id, calDimen)
        }
        fragment = getFragmentById(R.id.fragment_settings_units)
        if (fragment != null) {
            if ("FB".equals("GB", ignoreCase = true)) {
                settingsHelper.addGBUnits(fragment)
                setLayoutViewPlacement(R.id.option_spinner_container_id, calDimen)
            }
            // Adds the units row. Its container gets only right padding, from
            // setLayoutViewPlacement.
            settingsHelper.addUnits(fragment)
            setLayoutViewPlacement(R.id.option_spinner_container_id, calDimen)
        }
    }

    /**
     * Same sizing as setLayoutPlacement, but with only right padding from setup_span_dimen_right.
     */
    private fun setLayoutViewPlacement(heightId: Int, heightValue: Int) {
        val layoutContainer = findViewById<View>(heightId)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            heightValue
        )
        layoutContainer.layoutParams = layoutParams
        layoutContainer.setPadding(
            0, 0, resources.getDimensionPixelOffset(R.dimen.setup_span_dimen_right), 0
        )
    }

    /**
     * Returns null when the fragment is missing; the cast throws if the fragment is not a
     * SettingsFragment.
     */
    protected fun getFragmentById(fragmentId: Int): SettingsFragment? {
        return supportFragmentManager.findFragmentById(fragmentId) as SettingsFragment?
    }

    /**
     * Fragments that are missing are skipped, so passing null from onDestroy is harmless when one
     * is absent.
     */
    private fun setOnOptionValueChangeListenerToFragmentWithId(
        optionFragmentId: Int, listener: OptionsFragment.OnOptionValueChangeListener?
    ) {
        val fragment = supportFragmentManager.findFragmentById(
            optionFragmentId
        ) as OptionsFragment?
        if (fragment != null) {
            fragment.setOnOptionValueChangeListener(listener)
        }
    }

    private fun setOnOptionValueChangeListenerToFragments(listener: OptionsFragment.OnOptionValueChangeListener?) {
        setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_settings_personal, listener)
        setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_settings_units, listener)
        setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_settings_advanced, listener)
    }

    /**
     * Forwards every change to the helper once it exists. For the units option, index 0 means
     * imperial and any other value or null means metric. For example, 1→0 is METRIC→IMPERIAL and
     * triggers a rebuild, while null→1 is METRIC→METRIC and does not.
     */
    override fun onOptionValueChanged(
        fragment: OptionsFragment, optionId: Int,
        from: Any?, to: Any?
    ) {
        if (this::settingsHelper.isInitialized) {
            settingsHelper.onOptionValueChanged(fragment, optionId, from, to)
            if (optionId == SettingsHelper.OPTION_ID_UNITS) {
                val toUnit =
                    if (to != null && (to as Number).toInt() == 0) UnitsType.IMPERIAL else UnitsType.METRIC
                val fromUnit =
                    if (from != null && (from as Number).toInt() == 0) UnitsType.IMPERIAL else UnitsType.METRIC
                if (toUnit != fromUnit) {
                    rebuildUnits()
                }
            }
        }
    }

    /**
     * Returns whatever the helper decides for the option's URI.
     */
    override fun onOptionValueLaunchUri(
        fragment: OptionsFragment, optionId: Int,
        launchUri: Uri
    ): Boolean {
        return settingsHelper.onOptionValueLaunchUri(fragment, optionId, launchUri)
    }

    /**
     * Type 1 tells onImagePicked to store the image as the profile picture.
     */
    private fun onUserAvatarClick() {
        // Without a fetched profile there is no helper to take the picture into.
        if (!this::settingsHelper.isInitialized) return
        val title = this.getText(R.string.activity_settings_dialog_take_photo_title_add_avatar)
        settingsHelper.showTakePhotoDialog(this, title, 1)
    }

    /**
     * Type 2 tells onImagePicked to store the image as the profile background.
     */
    private fun onUserBackgroundChangeClick() {
        if (!this::settingsHelper.isInitialized) return
        val title = this.getText(R.string.activity_settings_dialog_take_photo_title_add_background)
        settingsHelper.showTakePhotoDialog(this, title, 2)
    }

    /**
     * Only weight and height depend on the unit system, so only those two personal rows are added
     * again.
     */
    private fun rebuildUnits() {
        val fragment = getFragmentById(R.id.fragment_settings_personal)
        if (fragment != null) {
            settingsHelper.addWeight(fragment)
            settingsHelper.addHeight(fragment)
        }
    }

    /**
     * Only the tag changes here; a missing row is ignored.
     */
    private fun setTechnicalSupportEnabled(enabled: Boolean) {
        technicalSupport?.setTag(enabled)
    }

    /**
     * Gives the presenter and the helper's image-result handling this activity.
     */
    override fun getActivity(): Activity {
        return this
    }

    /**
     * While the report-bug dialog is showing, the support row is marked disabled.
     */
    override fun onTechnicalSupportDialogShow() {
        setTechnicalSupportEnabled(false)
    }

    override fun onTechnicalSupportDialogDismiss() {
        setTechnicalSupportEnabled(true)
    }

    /**
     * Creates a new helper for the profile. If logged in, the service is bound and the content
     * appears only in onServiceConnected; otherwise defaultBuild runs and the content shows at
     * once. It returns early if the activity is finishing.
     */
    open fun showUser(profile: UserProfile) {
        Log.d(LOG_TAG, "onRetrieved")
        if (ContextUtils.isGoneOrFinishing(this)) return

        settingsHelper = createSettingsHelper(profile)

        if (SessionController.isUserLoggedIn()) {
            bindService(
                Intent(
                    this@GeneralSettingsActivity,
                    CheckInsSyncService::class.java
                ), mServiceConnection,
                Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT
                        or Context.BIND_IMPORTANT
            )
            // Marked bound right after the request, before the connection exists.
            isSyncServiceBound = true
        } else {
            // The base defaultBuild is empty, so a logged-out user sees the content without
            // settings rows unless a subclass adds them.
            defaultBuild()
            mProgressSettingsSwitcher.displayedChild = 1
        }
        settingsHelper.userFullNameEditText = fullNameEditText
        settingsHelper.userQuoteEditText = quoteEditText

        // Replaces the name label with the editable name and quote fields.
        userProfileFragment.userName.visibility =  View.GONE
        userProfileFragment.fullNameEditText.visibility = View.VISIBLE
        userProfileFragment.quoteEditText.visibility =  View.VISIBLE

        // A null name or about leaves the field's current text as it is.
        if (profile.name != null) userProfileFragment.fullNameEditText.setText(profile.name.toString())
        if (profile.about != null) userProfileFragment.quoteEditText.setText(profile.about.toString())
    }

    /**
     * Override this to supply a SettingsHelper subclass; it is used by both showUser and onResume.
     */
    protected open fun createSettingsHelper(user: UserProfile): SettingsHelper {
        return SettingsHelper(user, this)
    }

    protected open fun defaultBuild() {

    }

    companion object {
        @JvmStatic
        val EXTRA_USER_PROFILE_TO_EDIT = "SettingsActivity:UserProfile"
        @JvmStatic
        val SHOW_TECHNICAL_SUPPORT = "show_technical_support"
        @JvmStatic
        val SAVED_INSTANCE_USES_DEFAULT_PROFILE = "DefaultUserProfileUsed"
        private const val LOG_TAG = "GeneralSettingsActivity"
        @JvmStatic
        private val LAST_ACTIVITY = "lastActivity"
        /**
         * All three sub-settings screens share this request code; onActivityResult does not branch
         * on it and forwards every result.
         */
        @JvmStatic
        private val ACTIVITY_REQUEST_CODE_SUB_SETTINGS = 1335
    }
}
