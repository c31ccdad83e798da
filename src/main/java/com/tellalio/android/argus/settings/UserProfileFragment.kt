/*
 * Shows the signed-in user's profile screen: name, profile and background photos, community counts
 * and premium banners. Profile data comes from two TestProfileRepositoryImpl subscriptions, and
 * each one calls showUser. showUser builds a SettingsHelper, loads both photos, sets up the
 * community buttons with placeholders and sends a UserRequest; its answer comes back through
 * onAPIRequestSuccess to fill in the counts. While the fragment is resumed, premium changes arrive
 * through update and switch between banners and badge. Picked images return through
 * onActivityResult, get written into the helper's profile and are sent to the repository.
 */
package com.tellalio.android.argus.settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.User
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.UserRequest
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity
import com.tellalio.android.argus.common.getpremium.KFBPremiumPurchaseActivity
import com.tellalio.android.argus.community.UserPointerListActivity
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.view.ImageViewTarget
import com.tellalio.android.argus.view.XMLTypefaceButton
import com.facebook.appevents.AppEventsLogger

import java.io.File

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * Registered as the API callback for its own UserRequest and as a premium watcher; both callbacks
 * only touch views that initializeUI has already bound.
 */
class UserProfileFragment : DisposableFragment(), API.OnAPIAsyncResponseWeak<User>, PremiumStatusHandler.PremiumWatcher {
    /**
     * Stays empty until a profile with a non-null id is shown; a null id keeps the previous value.
     * The community buttons read it when clicked, so they use the latest id.
     */
    private var thisUserId: String = ""
    private lateinit var mEventsLogger: AppEventsLogger
    lateinit var userProfileCurve: ImageView
    lateinit var topHeaderLayout: RelativeLayout
    lateinit var backgroundContainer: RelativeLayout
    lateinit var premiumLayout: RelativeLayout
    lateinit var premiumBadge: ImageView
    lateinit var friendsFollowingView: LinearLayout
    /**
     * Null until the first showUser call and replaced on each later one; onActivityResult ignores
     * results while it is null.
     */
    var settingsHelper: SettingsHelper? = null
    private var linearLayout: LinearLayout? = null

    val photoLoader: UserPhotosLoader = UserPhotosLoaderImpl()

    lateinit var userIconImageView: ImageView
    lateinit var userIconImageViewTager: ImageViewTarget
    lateinit var userBackgroundImageView: ImageView
    lateinit var backgroundImageColor: ImageView
    lateinit var userBackgroundImageViewTager: ImageViewTarget
    lateinit var userQuote: TextView
    lateinit var userName: TextView
    lateinit var quoteEditText: EditText
    lateinit var fullNameEditText: EditText
    lateinit var editProfile: RelativeLayout
    lateinit var changeBackground: XMLTypefaceButton
    lateinit var viewProfile: TextView
    lateinit var friends: TextView
    lateinit var following: TextView
    lateinit var followers: TextView
    lateinit var basic: TextView
    lateinit var upgradeText: TextView
    lateinit var arrowIcon: ImageView
    /**
     * Shared by both text watchers: it holds the field content from just before the latest edit,
     * and whichever watcher fired last overwrites it.
     */
    var text: String? = null

    /**
     * Called by PremiumStatusHandler only between onResume and onPause, since the observer is
     * added and removed there.
     */
    override fun update(`object`: LooperAwareObservable<PremiumStatus>?, update: PremiumStatus?) {
        refreshViews(PremiumStatus.isPremium(update))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself.
        val view = inflater.inflate(R.layout.fragment_user_profile, container, false) as ViewGroup
        initializeUI(view)
        return view
    }

    private fun showUser(user: UserProfile) {
        // A fresh helper per profile means later image-picker results are written into the most
        // recently shown profile.
        settingsHelper = SettingsHelper(user, requireContext())
        photoLoader.loadProfilePicture(user, userIconImageViewTager)
        photoLoader.loadBackgroundPicture(user, userBackgroundImageView)
        userName.visibility = VISIBLE
        userName.text = user.name
        user.id?.let { thisUserId = it }
        initCommunityButtons(thisUserId)
        // Counts show "..." first and are replaced only when the UserRequest succeeds.
        startDownload(thisUserId)
    }

    private fun initializeUI(view: View) {
        linearLayout = view.findViewById<View>(R.id.list_slidermenu_left) as LinearLayout?
        userIconImageView = view.findViewById(R.id.image_view_user_picture)
        userQuote = view.findViewById(R.id.user_details_quote)
        userIconImageViewTager = ImageViewTarget(
                userIconImageView
        )
        userIconImageView.tag = userIconImageViewTager
        topHeaderLayout = view.findViewById(R.id.topHeaderLayout)
        backgroundContainer = view.findViewById(R.id.container_user_background_picture)
        userBackgroundImageView = view.findViewById(R.id.image_view_user_background)
        backgroundImageColor = view.findViewById(R.id.background_color)
        userBackgroundImageViewTager = ImageViewTarget(
                userIconImageView
        )
        userBackgroundImageView.tag = userBackgroundImageViewTager
        premiumBadge = view.findViewById(R.id.premiumBadge)
        userProfileCurve = view.findViewById(R.id.userprofile_curve)
        premiumLayout = view.findViewById(R.id.premiumLayout)
        basic = view.findViewById(R.id.basic)
        upgradeText = view.findViewById(R.id.premiumText)
        friends = view.findViewById(R.id.user_details_friends)
        following = view.findViewById(R.id.user_details_following)
        followers = view.findViewById(R.id.user_details_followers)
        friendsFollowingView = view.findViewById(R.id.friendfollowersView)
        userName = view.findViewById(R.id.text_view_user_name)
        fullNameEditText = view.findViewById(R.id.edit_text_user_full_name)
        quoteEditText = view.findViewById(R.id.edit_text_user_quote)
        editProfile = view.findViewById(R.id.edit_profile)
        viewProfile = view.findViewById(R.id.viewProfile)
        arrowIcon = view.findViewById(R.id.arrow)
        changeBackground = view.findViewById(R.id.button_change_background)
        val context = activity
        // Needs an attached activity: if activity is null, the !! throws a NullPointerException
        // while the view is being created.
        mEventsLogger = (if (context != null) {
            AppEventsLogger.newLogger(context)
        } else {
            null
        })!!
        // Runs before the listeners are set; besides text and visibility, it may change header
        // layout heights.
        updateViewsVisibility()

        // Both banners open the same purchase screen and differ only in the screen name logged
        // with the event.
        premiumLayout?.setOnClickListener { callPremiumPurchase("Premium Banner") }
        basic?.setOnClickListener { callPremiumPurchase("Basic Banner") }
        friendsFollowingView?.visibility = GONE
        viewProfile?.visibility = GONE
        arrowIcon?.visibility = GONE
        viewProfile?.setOnClickListener(openUserDetailsActivity)
        editProfile?.setOnClickListener(openUserDetailsActivity)
        setOnClickListeners()
        // Subscriptions come last, after every lateinit view field is bound, because showUser and
        // the callbacks it triggers read those fields.
        subscribeUserChanges()
    }

    /**
     * Compares fixed codes case-insensitively; each matching branch sets the basic label text and
     * which profile parts are visible. The branches are not exclusive, so later matches would
     * override earlier ones.
     */
    private fun updateViewsVisibility() {
        editProfile?.visibility = VISIBLE
        userName?.visibility = VISIBLE
        friendsFollowingView?.visibility = GONE
        if ("FB".equals("FB", ignoreCase = true) || "FB".equals("FB+", ignoreCase = true)) {
            basic?.text = getString(R.string.fitness_buddy_basic)
            editProfile?.visibility = VISIBLE
            userName?.visibility = VISIBLE
            friendsFollowingView?.visibility = GONE
            viewProfile?.visibility = GONE
            arrowIcon?.visibility = GONE
        }
        if ("FB".equals("GB", ignoreCase = true)) {
            basic?.text = getString(R.string.glucose_buddy_basic)
            editProfile?.visibility = GONE
        }
        if ("FB".equals("argus", ignoreCase = true)) {
            basic?.text = getString(R.string.argus_basic)
            friendsFollowingView?.visibility = VISIBLE
            // The heights are changed in place; this runs inside onCreateView before the first
            // layout pass, so the new values take effect without a separate layout request.
            topHeaderLayout.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.profile_background_height)
            backgroundContainer.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.profile_inner_cell_height)
            userBackgroundImageView.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.profile_inner_cell_height)
            backgroundImageColor.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.profile_inner_cell_height)
            // The cast assumes the basic label sits in a RelativeLayout; any other parent would
            // throw ClassCastException.
            val parms = basic?.layoutParams as RelativeLayout.LayoutParams
            parms.setMargins(0, resources.getDimensionPixelOffset(R.dimen.layout_dimen_top), 0, 0)
            basic?.layoutParams = parms
        }
        if ("FB".equals("CM", ignoreCase = true)) {
            basic?.text = getString(R.string.calorie_mama_basic)
            friendsFollowingView?.visibility = VISIBLE
        }
        if ("FB".equals("ihr", ignoreCase = true)) {
            basic?.text = getString(R.string.ihr_basic)
            editProfile?.visibility = GONE
        }
        if ("FB".equals("sleep", ignoreCase = true)) {
            basic?.text = getString(R.string.sleep_time_basic)
        }
    }

    override fun onResume() {
        super.onResume()
        // Watching only while resumed stops premium updates from changing views of a fragment the
        // user cannot see.
        PremiumStatusHandler.addPremiumObserver(this)
    }

    override fun onPause() {
        PremiumStatusHandler.removePremiumObserver(this)
        super.onPause()
    }

    private fun subscribeUserChanges() {
        // Errors are only logged, so a failed fetch leaves the previous profile, or empty fields,
        // on screen.
        val d1 = TestProfileRepositoryImpl.user.subscribe { user, error ->
            when {
                error != null -> Log.e(LOG_TAG, "Failed to fetch user", error)
                user != null -> {
                    Log.d(LOG_TAG, "Show user from viewCreated")
                    if (settingsHelper != null || user != settingsHelper?.userProfile) {
                        showUser(user)
                    }
                }
            }
        }
        // Disposed on detach so neither stream calls showUser on views that are gone.
        disposeOnDetach(d1)

        // Unlike the first stream, every emitted change is shown without comparing it to the
        // current profile.
        val d2 = TestProfileRepositoryImpl.userProfileChanges().subscribe(
                { user: UserProfile ->
                    Log.d(LOG_TAG, "Show user from user changes!")
                    showUser(user)
                }, logOnError
        )
        disposeOnDetach(d2)
    }

    // Create a listener for the user quote view changes
    val quoteEditTextWatcher: TextWatcher = object : TextWatcher {
        // Saves the content before each edit so afterTextChanged can restore it; the effect is
        // that the quote stays at no more than two lines.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            text = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (quoteEditText.lineCount > 2) {
                quoteEditText.setText(text)
            }
        }
    }
    val fullNameEditTextWatcher: TextWatcher = object : TextWatcher {
        // Same two-line limit for the full name, using the same shared text field.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            text = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (fullNameEditText.lineCount > 2) {
                fullNameEditText.setText(text)
            }
        }
    }

    /**
     * Returns without action if the activity is missing or finishing or the fragment is detached.
     * The view is non-null only when the host is an AppCompatActivity, so the details screen opens
     * only for such a host and only when a default session exists, using the session's user id.
     */
    private val openUserDetailsActivity = View.OnClickListener {
        val session = SessionController.getDefaultSession()
        val activity = activity?.takeIf { act -> !act.isFinishing && !isDetached } ?: return@OnClickListener
        val view = if (activity is AppCompatActivity) {
            userIconImageView.parent as View
        } else {
            null
        }
        session?.let { node ->
            if (view != null) {
                UserDetailsActivity.start(activity, node.userId)
            }
        }
    }

    private fun setOnClickListeners() {
        userIconImageView.setOnClickListener(openUserDetailsActivity)
        viewProfile?.setOnClickListener(openUserDetailsActivity)
        quoteEditText.addTextChangedListener(quoteEditTextWatcher)
        fullNameEditText.addTextChangedListener(fullNameEditTextWatcher)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a helper there is no profile to update, so the picker result is dropped.
        if (settingsHelper == null) return
        settingsHelper?.onActivityResult(activity, requestCode, resultCode, data, object : DefaultCallback() {
            override fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource?, type: Int) {
                // The picked file is stored as a file URI string in the field chosen by type;
                // other type values change nothing, but the profile is still sent to the
                // repository.
                imageFile?.let { file ->
                    val backgroundURI = Uri.fromFile(file).toString()
                    // 1: profile picture, 2: background picture
                    when (type) {
                        1 -> settingsHelper?.userProfile?.picture = backgroundURI
                        2 -> settingsHelper?.userProfile?.background = backgroundURI
                    }
                    // Sends the helper's profile, with its new image, to the repository.
                    settingsHelper?.let { TestProfileRepositoryImpl.updateUser(it.userProfile) }
                }
            }

            override fun onImagePickerError(e: Exception?, source: EasyImage.ImageSource?, type: Int) = Log.e(e)
        })
    }

    /**
     * Set placeholder counts and click listeners on the community buttons
     */
    private fun initCommunityButtons(userID: String) {
        // Sets the id again so the click handlers below and later downloads agree on it.
        thisUserId = userID
        friends?.text = createCommunityText("...", "FRIENDS")
        following?.text = createCommunityText("...", "FOLLOWING")
        followers?.text = createCommunityText("...", "FOLLOWERS")
        // Each handler reads thisUserId when clicked, not when the handler is created.
        friends?.setOnClickListener { button: View -> UserPointerListActivity.start(button.context, "friends", thisUserId, "Friends") }
        following?.setOnClickListener { button: View -> UserPointerListActivity.start(button.context, "following", thisUserId, "Following") }
        followers?.setOnClickListener { button: View -> UserPointerListActivity.start(button.context, "followers", thisUserId, "Followers") }
    }

    /**
     * Builds two-part text with the first part in black and the second in the gray resource color;
     * requireActivity throws if the fragment is not attached.
     */
    fun createCommunityText(firstLine: String, secondLine: String): CharSequence {
        return TextUtils.createSpannable(
                firstLine, Color.BLACK,
                secondLine, ContextCompat.getColor(requireActivity(), R.color.user_details_gray),
                1.0f,
                " ", null
        )
    }

    /**
     * Logs the purchase-selection event with the screen name under SELECTION_SCREEN, then starts
     * the purchase activity.
     */
    private fun callPremiumPurchase(screeen: String) {
        val params = Bundle()
        params.putString(SELECTION_SCREEN, screeen)
        mEventsLogger.logEvent("AA_Application Premium Select", params)
        KFBPremiumPurchaseActivity.start(requireActivity())
    }

    /**
     * The two sets are opposites: a premium user sees the badge and curve with both banners
     * hidden, and anyone else sees the reverse.
     */
    fun refreshViews(isPremiumUser: Boolean) {
        if (isPremiumUser) {
            basic?.visibility = GONE
            premiumLayout?.visibility = GONE
            premiumBadge?.visibility = VISIBLE
            userProfileCurve?.visibility = VISIBLE
        } else {
            basic?.visibility = VISIBLE
            premiumLayout?.visibility = VISIBLE
            premiumBadge?.visibility = GONE
            userProfileCurve?.visibility = GONE
        }
    }

    /**
     * Counts are written only while the activity exists and is not finishing. Any exception while
     * building the text is logged rather than rethrown. For example, a user with 3 friends shows
     * "3" above "FRIENDS".
     */
    override fun onAPIRequestSuccess(request: APIRequest<User>, response: User) {
        try {
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                val user = response
                friends?.text = createCommunityText(user.friends.count.toString(), "FRIENDS")
                following?.text = createCommunityText(user.following.count.toString(), "FOLLOWING")
                followers?.text = createCommunityText(user.followers.count.toString(), "FOLLOWERS")
            }
        } catch (ex: Throwable) {
            Log.w(LOG_TAG, "On API request success thrown exception!", ex)
        }
    }

    /**
     * Only logs; the count labels keep their "..." placeholders.
     */
    override fun onAPIRequestFailure(request: APIRequest<User>, exception: APIException) {
        Log.w(LOG_TAG, "On API request failure throw exception!", exception)
    }

    /**
     * Start data download from API
     */
    private fun startDownload(userID: String) {
        // Sends the request on the shared API instance with this fragment as the callback, so the
        // answer arrives in onAPIRequestSuccess or onAPIRequestFailure.
        thisUserId = userID
        API.getInstance().asyncCallRequest(UserRequest(thisUserId), this)
    }

    /**
     * Lets callers check that the edit fields are bound before using them, since reading an unset
     * lateinit throws.
     */
    fun isFullNameEditTextInitialized(): Boolean = this::fullNameEditText.isInitialized

    fun isQuoteEditTextInitialized(): Boolean = this::quoteEditText.isInitialized

    companion object {
        /**
         * Parameter key for the purchase-selection event and the tag for every log line in this
         * fragment.
         */
        private const val SELECTION_SCREEN = "Selection Screen"
        private const val LOG_TAG = "UserProfileFragment"
    }
}
