/*
 * Hosts a screen for editing the user's social profile: name, quote, avatar and background
 * picture. onCreate restores the follow-up intent and the default-profile flag, then waits for the
 * repository's user before onUserReady styles the embedded UserProfileFragment and toolbar and
 * subscribes to later profile emissions. Each emission goes through showUser, which builds the
 * SettingsHelper, fills the edit fields and wires the click handlers. The done action, option
 * changes and image-picker results all write through mSettingsHelper.userProfile and back to
 * TestProfileRepositoryImpl.updateUser, and several handlers first check that mSettingsHelper
 * exists, since it is created only by showUser.
 */
package com.tellalio.android.argus.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.logOnError
import java.io.File
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * Implements OnOptionValueChangeListener so the personal-settings OptionsFragment can report
 * edits; onUserReady registers this activity and onDestroy clears it.
 */
class SocialSettingsActivity : DisposableActivity(), OptionsFragment.OnOptionValueChangeListener {

    /**
     * The toolbar's done text; it is assigned in onUserReady and stays INVISIBLE until
     * updateDoneButtonState runs with a helper present.
     */
    private lateinit var mDoneActionView: TextView

    private var mTintDrawableHelper:TintDrawableHelper? = null
    private var userProfile: UserProfile? = null
    /**
     * Becomes true in showUser when the launching intent has no EXTRA_USER_PROFILE_TO_EDIT, and is
     * kept across recreation through onSaveInstanceState; while false, showUser starts the
     * follow-up intent and finishes.
     */
    private var mUsesDefaultProfile: Boolean = false

    /**
     * Assigned in onUserReady, so updateViewsVisibility, showUser and onActivityResult rely on
     * that having run first.
     */
    lateinit  private var userProfileFragment: UserProfileFragment

    /**
     * Rebuilt by every showUser call; members that can run before the first emission guard it with
     * isInitialized.
     */
    private lateinit var mSettingsHelper: SettingsHelper
    /**
     * Optional intent started when this screen closes after an explicit profile; it comes from the
     * launch extras on first creation and from the saved state afterwards.
     */
    private var mIntentToLaunchWhenDone: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_settings)
        // The saved state takes precedence over the extras, because onSaveInstanceState writes the
        // value back under the same key.
        mIntentToLaunchWhenDone =
            if (savedInstanceState == null) intent.getParcelableExtra(EXTRA_INTENT_TO_LAUNCH_WHEN_DONE) as Intent?
            else savedInstanceState.getParcelable(EXTRA_INTENT_TO_LAUNCH_WHEN_DONE) as Intent?
        if (savedInstanceState != null) {
            mUsesDefaultProfile = savedInstanceState.getBoolean(SAVED_INSTANCE_USES_DEFAULT_PROFILE, false)
        }
        // The whole screen is set up only once the user arrives; the non-null assertion makes a
        // null user throw inside the success callback.
        TestProfileRepositoryImpl.getUser().subscribe(
            {onUserReady(it!!)},
            logOnError
        ).disposeOnDestroy()
    }

    private fun onUserReady(userProfile: UserProfile) {

        this.userProfile = userProfile
        // The fragment comes from the layout; the non-null cast throws if the id holds no fragment
        // or a different type.
        userProfileFragment = supportFragmentManager.findFragmentById(R.id.fragment_user_profile) as UserProfileFragment
        mTintDrawableHelper = TintDrawableHelper(this)
        // Each edit text is restyled only if the fragment reports it as initialized, so an unready
        // view is left alone.
        if (userProfileFragment.isFullNameEditTextInitialized()) {
            userProfileFragment.fullNameEditText.background = mTintDrawableHelper!!
                .getControlDrawable(
                null,
                null,
                null,
                R.drawable.edit_text_no_undersign_when_no_focus_mtrl_alpha
            )
        }

        if (userProfileFragment.isQuoteEditTextInitialized()) {
            userProfileFragment.quoteEditText.background = mTintDrawableHelper!!
                .getControlDrawable(
                    null,
                    null,
                    null,
                    R.drawable.edit_text_no_undersign_when_no_focus_mtrl_alpha
                )
        }

        // Starts both user subscriptions; every emission is routed into showUser.
        subscribeUserChanges()
        mTintDrawableHelper = TintDrawableHelper(this)
        mDoneActionView = findViewById(R.id.toolbar_done) as TextView
        mDoneActionView.visibility = View.INVISIBLE

        val titleTextView = findViewById(R.id.toolbar_text_view_title) as TextView
        val tb = findViewById(R.id.toolbar_main) as Toolbar

        // Nullable cast: the layout may omit the change-background button, and then its tinting is
        // skipped.
        val changeBackgroundButton = findViewById(R.id.button_change_background) as Button?
        if (changeBackgroundButton != null) {
            changeBackgroundButton.background = mTintDrawableHelper!!
                .getControlDrawable(
                    null, ContextCompat.getColor(this, R.color.user_profile_change_background_color),
                    null, R.drawable.button_mtrl_am_alpha
                )
        }
        updateViewsVisibility()
        titleTextView.setText(R.string.activity_title_social_settings)
        setSupportActionBar(tb)
        mTintDrawableHelper!!.setupToolbarBackgroundFromTheme(tb)
        mTintDrawableHelper!!.setupStatusBarBackgroundFromTheme(this)
        titleTextView.setTextColor(mTintDrawableHelper!!.toolbarColorStateList)
        tb.navigationIcon = mTintDrawableHelper!!.getToolbarDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        tb.setNavigationOnClickListener(View.OnClickListener { v -> onBackPressed() })
        // Registers this activity as the listener of the personal-settings OptionsFragment;
        // onDestroy passes null to undo it.
        setOnOptionValueChangeListenerToFragments(this)
        mDoneActionView.setTextColor(ContextCompat.getColor(this, R.color.settings_activity_toolbar_text_color))
        // These colors run after the theme-based toolbar and status bar setup above, so they
        // override it.
        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.BLACK)
        ColorUtils.setToolbarTextAndIconColors(
            tb,
            ContextCompat.getColor(this, R.color.settings_activity_toolbar_text_color)
        )

    }

    /**
     * Switches the shared profile fragment into edit mode: the friends count, basic view,
     * view-profile link, arrow and name label are hidden, and the two edit texts are shown.
     */
    private fun updateViewsVisibility() {

        userProfileFragment.friendsFollowingView.visibility = View.GONE                  //hiding friends count view
        userProfileFragment.basic.visibility = View.GONE
        userProfileFragment.viewProfile.visibility = View.GONE
        userProfileFragment.arrowIcon.visibility = View.GONE

        userProfileFragment.userName.visibility = View.GONE
        userProfileFragment.fullNameEditText.visibility = View.VISIBLE
        userProfileFragment.quoteEditText.visibility = View.VISIBLE
    }

    /**
     * Runs for every user emission: it first decides whether the screen stays open, then rebinds
     * the fragment fields and click handlers to the given profile.
     */
    private fun showUser(userProfile: UserProfile) {
        val intent = intent
        // A missing intent and a missing profile extra both mark the default profile; nothing here
        // resets the flag to false.
        if (intent == null || intent.getParcelableExtra<UserProfile>(EXTRA_USER_PROFILE_TO_EDIT) == null) {
            mUsesDefaultProfile = true
        }
        // With an explicit profile extra, the follow-up intent, if any, is started and finish is
        // called; finish only schedules the close, so the binding below still runs.
        if (!mUsesDefaultProfile) {
            val launchIntentWhenDone = mIntentToLaunchWhenDone
            if (launchIntentWhenDone != null) {
                ActivityCompat.startActivity(this, launchIntentWhenDone, null)
            }
            finish()
        }
        mSettingsHelper = SettingsHelper(userProfile, this)
        // Each watcher is removed before it is added again, so repeated showUser calls leave one
        // watcher per field instead of stacking them.
        userProfileFragment.fullNameEditText.removeTextChangedListener(userProfileFragment.fullNameEditTextWatcher)
        userProfileFragment.quoteEditText.removeTextChangedListener(userProfileFragment.quoteEditTextWatcher)
        userProfileFragment.fullNameEditText.addTextChangedListener(userProfileFragment.fullNameEditTextWatcher)
        userProfileFragment.quoteEditText.addTextChangedListener(userProfileFragment.quoteEditTextWatcher)
        VersionPresenter.setVersion(findViewById(R.id.text_view_version) as TextView?);
        Asserts.assertNotNull("User profile cannot be null at this point!", userProfile);
        // toString turns a null field into the text "null", so that text is excluded along with
        // blank values; for example, firstName = null gives "null" and the field is left
        // untouched.
        if (userProfile.firstName.toString().trim().length > 0 && userProfile.firstName.toString() != "null") {
            userProfileFragment.fullNameEditText.setText(
                userProfile.firstName.toString())
        }
        if (userProfile.about.toString().trim().length > 0 && userProfile.about.toString() != "null") {
            userProfileFragment.quoteEditText.setText(userProfile.about.toString())
        }

        userProfileFragment.userIconImageView.setOnClickListener { onUserAvatarClick() }
        userProfileFragment.userBackgroundImageView.setOnClickListener{onUserBackgroundChangeClick()}
        // Done: without a session the screen simply closes; otherwise a profile picture is
        // required before any name is saved.
        mDoneActionView.setOnClickListener {
            if (SessionController.getDefaultSession() == null) {
                finish()
                return@setOnClickListener
            }

            if (userProfile.picture == null || userProfile.picture!!.trim().length == 0) {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.please_add_a_profile_picture))
                    .setPositiveButton(
                        com.tellalio.android.argus.core.R.string.action_ok
                    ) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            } else {
                // If both the fragment text and the full-name field are non-empty, updateUser is
                // called twice and the full-name value is written last.
                if (userProfileFragment.text != null && userProfileFragment.text!!.length > 0) {
                    mSettingsHelper.userProfile.name = userProfileFragment.text
                    TestProfileRepositoryImpl.updateUser(mSettingsHelper.userProfile)
                    finish()
                }
                if (userProfileFragment.fullNameEditText.text.length > 0) {
                    mSettingsHelper.userProfile.name = userProfileFragment.fullNameEditText.text.toString()
                    TestProfileRepositoryImpl.updateUser(mSettingsHelper.userProfile)
                    finish()
                } else if (userProfile.firstName == null || userProfile.firstName!!.trim().length == 0) {
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.please_add_a_name))
                        .setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok
                        ) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }
        }
        updateDoneButtonState()
    }


    /**
     * Two sources feed showUser: a one-off getUser result, skipped when the helper already holds
     * an equal profile, and the stream of later changes, which always rebinds.
     */
    private fun subscribeUserChanges() {
        TestProfileRepositoryImpl.getUser().subscribe { result, error ->
            if (error != null) {
                Log.e(LOG_TAG, "Failed to fetch user", error)
            } else if (result != null) {
                Log.d(LOG_TAG, "Show user from viewCreated")
                // The first emission always binds, because no helper exists yet to compare
                // against.
                if (!::mSettingsHelper.isInitialized) {
                    showUser(result)
                } else if (result != mSettingsHelper.userProfile) {
                    showUser(result)
                }
            }
        }.disposeOnDestroy()
        TestProfileRepositoryImpl.userProfileChanges().subscribe(
            {
                Log.d(LOG_TAG, "Show user from user changes!")
                showUser(it!!)
            },
            logOnError
        ).disposeOnDestroy()
    }

    /**
     * Results go to the fragment first, then, once a helper exists, to the helper's image-picker
     * handling with the callback below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        userProfileFragment.onActivityResult(requestCode, resultCode, data)
        if (::mSettingsHelper.isInitialized) {
            mSettingsHelper.onActivityResult(
                this,
                requestCode,
                resultCode,
                data,
                object : DefaultCallback() {
                    override fun onImagePickerError(e: Exception?, source: EasyImage.ImageSource?, type: Int) {
                        Log.e(LOG_TAG, e.toString())
                    }

                    override fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource?, type: Int) {
                        if (imageFile == null) {
                            return
                        }
                        // The picked file is stored on the profile as a file-scheme URI string.
                        val uriString = Uri.fromFile(imageFile).toString()
                        // type 1 is the avatar, type 2 the background
                        if (type == 1) {
                            mSettingsHelper.userProfile.picture = uriString
                        } else if (type == 2) {
                            mSettingsHelper.userProfile.background = uriString
                        }
                        // updateUser runs for any type; a value other than 1 or 2 leaves both
                        // picture fields unchanged but still saves.
                        TestProfileRepositoryImpl.updateUser(mSettingsHelper.userProfile)
                    }
                })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVED_INSTANCE_USES_DEFAULT_PROFILE, mUsesDefaultProfile)
        val launchIntentWhenDone = mIntentToLaunchWhenDone
        if (launchIntentWhenDone != null) {
            outState.putParcelable(EXTRA_INTENT_TO_LAUNCH_WHEN_DONE, launchIntentWhenDone)
        }
    }

    /**
     * Detaches this activity from the options fragment so it stops receiving option callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        setOnOptionValueChangeListenerToFragments(null)
    }

    /**
     * Nullable cast and let: an id with no fragment is silently skipped.
     */
    private fun setOnOptionValueChangeListenerToFragmentWithId(optionFragmentId: Int, listener: OptionsFragment.OnOptionValueChangeListener?) {
        val fragment = supportFragmentManager.findFragmentById(optionFragmentId) as OptionsFragment?
        fragment?.let {
            it.setOnOptionValueChangeListener(listener)
        }
    }

    private fun setOnOptionValueChangeListenerToFragments(listener: OptionsFragment.OnOptionValueChangeListener?) {
        setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_settings_personal, listener)

    }

    /**
     * Option edits that arrive before the first showUser are dropped, because there is no helper
     * to apply them to.
     */
    override fun onOptionValueChanged(fragment: OptionsFragment, optionId: Int, from: Any, to: Any) {
        if (::mSettingsHelper.isInitialized) {
        mSettingsHelper.onOptionValueChanged(fragment, optionId, from, to)
        updateDoneButtonState()
        }
    }

    /**
     * Requires showUser to have run; reading the uninitialized lateinit helper would throw.
     */
    override fun onOptionValueLaunchUri(fragment: OptionsFragment, optionId: Int, launchUri: Uri): Boolean {
        return mSettingsHelper.onOptionValueLaunchUri(fragment, optionId, launchUri)
    }

    private fun onUserAvatarClick() {
        val dialogText = getText(R.string.activity_settings_dialog_take_photo_title_add_avatar)
        // Request type 1 reaches the avatar branch of onImagePicked.
        mSettingsHelper.showTakePhotoDialog(this, dialogText, 1)
    }

    private fun onUserBackgroundChangeClick() {
        val dialogText = getText(R.string.activity_settings_dialog_take_photo_title_add_background)
        // Request type 2 reaches the background branch of onImagePicked.
        mSettingsHelper.showTakePhotoDialog(this, dialogText, 2)
    }

    /**
     * Shows the done action as soon as a helper exists.
     */
    protected fun updateDoneButtonState() {
        if (::mSettingsHelper.isInitialized) {
            mSettingsHelper.userProfile.isSocialSetupComplete
            mDoneActionView.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val LOG_TAG = "SocialSettingsActivity"

        /**
         * Extra key for the profile whose presence decides whether showUser keeps this screen
         * open.
         */
        const val EXTRA_USER_PROFILE_TO_EDIT = "SocialSettingsActivity:UserProfile"
        const val EXTRA_INTENT_TO_LAUNCH_WHEN_DONE = "LaunchIntentWhenDone"
        private const val SAVED_INSTANCE_USES_DEFAULT_PROFILE = "DefaultUserProfileUsed"

        /**
         * True while the profile's social setup is not yet complete.
         */
        fun shouldShowSocialSetupActivity(userProfile: UserProfile): Boolean {
            return !userProfile.isSocialSetupComplete
        }
        /**
         * An Activity context delegates to the three-argument start without options; any other
         * context needs FLAG_ACTIVITY_NEW_TASK, because it has no task to launch into.
         */
        @JvmOverloads
        fun start(context: Context, intentToStartWhenDone: Intent? = null) {
            if (context is Activity) {
                SocialSettingsActivity.start(context, intentToStartWhenDone, null)
            } else {
                val intent = Intent(context, SocialSettingsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (intentToStartWhenDone != null) {
                    intent.putExtra(EXTRA_INTENT_TO_LAUNCH_WHEN_DONE, intentToStartWhenDone)
                }
                context.startActivity(intent)
            }
        }

        /**
         * Passes the options through ContextUtils.startActivity; unlike the non-Activity branch
         * above, no task flag is set here.
         */
        fun start(context: Context, intentToStartWhenDone: Intent?, options: Bundle?) {
            val intent = Intent(context, SocialSettingsActivity::class.java)
            if (intentToStartWhenDone != null) {
                intent.putExtra(EXTRA_INTENT_TO_LAUNCH_WHEN_DONE, intentToStartWhenDone)
            }
            ContextUtils.startActivity(context, intent, options)
        }
    }
}
