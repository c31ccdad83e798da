/*
 * Shows another user's profile, loaded by the id in the launching intent, and lets the session
 * user friend, follow or act on a pending friend request with that user. onCreate wires the views
 * and toolbar and waits for the first layout pass before loading the avatar and background.
 * onResume fetches the User through API, with this activity as the callback, retrieves the session
 * user's UserProfile and registers for premium status; onPause detaches from the last two. When
 * the User arrives, setupUser fills the embedded UserProfileFragment and picks each button's
 * listener, text and icon from the user's flags. Each button click disables its button and sends
 * one request, whose response object is built with this activity.
 */
package com.tellalio.android.argus.check_ins.details

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.User
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.FriendRemoveRequest
import com.tellalio.android.argus.api.request.FriendRequestDecisionRequest
import com.tellalio.android.argus.api.request.FriendRequestPost
import com.tellalio.android.argus.api.request.StartFollowRequest
import com.tellalio.android.argus.api.request.StopFollowRequest
import com.tellalio.android.argus.api.request.UserRequest
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.community.UserPointerListActivity
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.settings.SocialSettingsActivity
import com.tellalio.android.argus.settings.UserProfileFragment
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.ViewUtils
import com.tellalio.android.argus.utils.exceptions.ExceptionHandlerResolver
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.picasso.BlurTransformation
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText
import com.tellalio.android.argus.view.HexagonDimension
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Gets three kinds of callbacks: the User result through onAPIRequestSuccess and
 * onAPIRequestFailure, the session user's profile through onRetrieved, and premium status changes
 * through update.
 */
class UserDetailsActivity : DisposableActivity(), API.OnAPIAsyncResponseWeak<User>, UserProfileRetriever.UserRetrieveListener, PremiumStatusHandler.PremiumWatcher {

    // ===== Members
    private  var user: User? = null
    /**
     * Assigned only in onRetrieved, and the follow and friend click listeners read it first, so it
     * must be set before any of them runs.
     */
    private lateinit var mUserProfile: UserProfile

    /**
     * Starts as the intent's USER_ID_KEY extra and is replaced by user.id in setupUser. Every
     * request sent from this screen uses it as the target, except the revoke request.
     */
    private var thisUserId: String? = null
    private var toolbarTextView: TextView? = null
    private lateinit var leftButton: CenteredCustomFontViewWithText
    private lateinit var rightButton: CenteredCustomFontViewWithText
    private lateinit var bcollectionViewuttonContainer: View
    /**
     * Holds both action buttons and is hidden when the viewed user is the session user, or when
     * the session check throws.
     */
    private lateinit var buttonContainer: View
    private var toolbar: Toolbar? = null
    private var toolbarBackground: View? = null
    private lateinit var root: View
    private lateinit var userProfileFragment: UserProfileFragment
    private var isPremium = false
    /**
     * Stays -1 until the first global layout. loadBackground only runs when it is above zero, and
     * updateToolbarColorSet divides scroll offsets by it.
     */
    private var avatarTopPositionInPixel = -1
    private var hexagonDimension: HexagonDimension? = null
    private lateinit var face: Typeface
    /**
     * A new instance is created on every onResume, and onPause clears its listener.
     */
    private var userProfileRetriever = UserProfileRetriever()
    /**
     * Add user as friend.
     */
    private val addFriend = View.OnClickListener { view ->
        if (SocialSettingsActivity.shouldShowSocialSetupActivity(mUserProfile)) {
            SocialSettingsActivity.start(view.context)
            return@OnClickListener
        }
        leftButton!!.isEnabled = false
        leftButton!!.text = "Requesting"

        val request = FriendRequestPost(thisUserId)
        API.getInstance().asyncCallRequest(request, AddFriendResponse(this))
    }
    /**
     * Remove user from friend list.
     */
    private val removeFriend = View.OnClickListener { view ->
        if (SocialSettingsActivity.shouldShowSocialSetupActivity(mUserProfile)) {
            leftButton!!.toggle()
            SocialSettingsActivity.start(view.context)
            return@OnClickListener
        }
        leftButton!!.isEnabled = false

        val request = FriendRemoveRequest(thisUserId)
        API.getInstance().asyncCallRequest(request, RemoveFriendResponse(this))
    }
    /**
     * Accept friend request.
     */
    private val acceptFriend: View.OnClickListener =
        View.OnClickListener { view ->
            if (SocialSettingsActivity.shouldShowSocialSetupActivity(mUserProfile)) {
                leftButton!!.toggle()
                SocialSettingsActivity.start(view.context)
                return@OnClickListener
            }
            leftButton!!.isEnabled = false

            val request = FriendRequestDecisionRequest(thisUserId,
                "accepted")
            API.getInstance().asyncCallRequest(request, AcceptFriendResponse(this))
        }
    /**
     * Holds the request id passed to setViewRevokeRequest, taken from user.outgoingFriendRequest.
     * It stays empty until that method runs.
     */
    private var incomingRequest = ""
    /**
     * Remove friend request.
     */
    private val revokeRequest = View.OnClickListener {
        leftButton!!.isEnabled = false

        val request = FriendRequestDecisionRequest(incomingRequest,
            "revoked")
        API.getInstance()
            .asyncCallRequest(request, RevokeRequestResponse(this))
    }
    /**
     * Put on the right button when the two users are already friends, so a click shows a toast
     * instead of changing follow state. It does nothing while user is null.
     */
    private var showAlreadyFriendToast = View.OnClickListener { view ->
        if (user != null) {
            ToastUtils.makeInfoToast(view.context, getString(R.string.activity_user_detail_already_friends, user!!.firstName),
                    Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Toggles first and then reads the new checked state to choose the request. For example, if
     * isFollowing was true the button starts checked, the toggle unchecks it, and a
     * StopFollowRequest is sent. The button stays disabled showing "Requesting" until setupUser
     * runs again.
     */
    private var startRemoveFollowing = View.OnClickListener { view ->
        if (SocialSettingsActivity.shouldShowSocialSetupActivity(mUserProfile)) {
            SocialSettingsActivity.start(view.context)
            return@OnClickListener
        }
        rightButton!!.toggle()
        rightButton!!.isEnabled = false
        rightButton!!.text = "Requesting"

        if (rightButton!!.isChecked) {
            API.getInstance().asyncCallRequest(StartFollowRequest(thisUserId), StartFollowResponse(this))
        } else {
            API.getInstance().asyncCallRequest(StopFollowRequest(thisUserId), StopFollowResponse(this))
        }
    }

    // ===== Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_details)

        // The cast requires the layout to hold a UserProfileFragment under this id; any other type
        // throws here.
        userProfileFragment = supportFragmentManager.findFragmentById(R.id.fragment_user_profile) as UserProfileFragment


        val intent = intent
        thisUserId = intent.getStringExtra(USER_ID_KEY)
        // Restores the User saved by onSaveInstanceState, so that afterLayout and loadBackground
        // can use its picture URIs before the new download returns.
        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable(USER_KEY)
        }

        face = Typeface.createFromAsset(
            assets, getString(
                com.tellalio.android.argus.core.R.string.font_path_roboto_medium
            )
        )
        // Removes any click listener from the fragment's avatar view, so tapping the avatar does
        // nothing on this screen.
        userProfileFragment.userIconImageView.setOnClickListener(null)
        // findViews must come before initActionButtons and initToolbar, which use the views it
        // assigns. afterLayout only registers a listener, so its work happens later.
        findViews()
        initActionButtons()
        initToolbar()
        afterLayout()

        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE)
        // The bundle is cleared only after the saved User has been read from it above.
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the social settings or list screens reloads
        // the user and rebuilds the buttons.
        startDownload()
        userProfileRetriever = UserProfileRetriever()
        userProfileRetriever.setRetrieveListener(this)
        // The value returned by retrieveCurrentProfile is handed to disposeOnDestroy from
        // DisposableActivity.
        disposeOnDestroy(userProfileRetriever.retrieveCurrentProfile())

        PremiumStatusHandler.addPremiumObserver(this)
    }


    override fun onPause() {
        super.onPause()
        // Detaches this activity from the two sources registered in onResume.
        PremiumStatusHandler.removePremiumObserver(this)
        userProfileRetriever.setRetrieveListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (user != null) {
            outState.putParcelable(USER_KEY, user)
        }
    }

    /**
     * Ends with updateViews, so the fragment's sections are adjusted as soon as the views are
     * found.
     */
    private fun findViews() {
        leftButton = findViewById(R.id.activity_user_details_left_button)
        rightButton = findViewById(R.id.activity_user_details_right_button)
        toolbar = findViewById(R.id.user_details_toolbar)
        toolbarBackground = findViewById(R.id.user_details_toolbar_background)
        toolbarTextView = findViewById(R.id.user_details_title)
        root = findViewById(R.id.user_details_root)
        buttonContainer = findViewById(R.id.activity_user_details_two_buttons)
        updateViews()
    }

    /**
     * Shows the friends and following area and hides the fragment's premium, view-profile, arrow,
     * basic and change-background views.
     */
    private fun updateViews() {

        userProfileFragment.friendsFollowingView.visibility = View.VISIBLE
        userProfileFragment.premiumLayout.visibility = View.GONE
        userProfileFragment.viewProfile.visibility = View.GONE
        userProfileFragment.arrowIcon.visibility = View.GONE
        userProfileFragment.basic.visibility = View.GONE
        userProfileFragment.changeBackground.visibility = View.GONE
    }

    /**
     * Sends the User request with this activity as the callback. If the intent had no user id
     * extra, the !! throws here.
     */
    internal fun startDownload() {
        val instance =  API.getInstance()
        instance.asyncCallRequest(UserRequest(thisUserId!!), this)
    }

    /**
     * Runs once, on the first global layout, when the avatar view has real bounds and width. It
     * records the avatar's top offset, makes the toolbar background and title fully transparent
     * with white icons, loads the avatar and calls loadBackground. Then it removes itself.
     */
    private fun afterLayout() {
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                avatarTopPositionInPixel = userProfileFragment.userIconImageView.top
                toolbarBackground!!.alpha = 0f
                toolbarTextView!!.alpha = 0f
                ColorUtils.setToolbarTextAndIconColors(toolbar!!, Color.WHITE)
                // Prefers the restored User's picture URI. Without one, it asks API for the
                // profile picture URL by id. Both are sized to the avatar's measured width in
                // pixels.
                val imageUri = if (user != null) user!!.getPictureUri(userProfileFragment.userIconImageView.width) else API.getUserProfilePictureUrl(thisUserId, userProfileFragment.userIconImageView.width)
                if (imageUri != null) {
                    PicassoImageLoader.buildAvatarRequest(imageUri, userProfileFragment.userIconImageView)
                }
                loadBackground()
                ViewUtils.removeOnGlobalLayoutListener(root!!.viewTreeObserver, this)
            }
        })
    }

    /**
     * Both buttons start disabled and show "Pending" until setupUser fills them from the loaded
     * user. The follow listener is installed here already.
     */
    private fun initActionButtons() {
        // Main button
        leftButton!!.isEnabled = false
        leftButton!!.iconText = ArgusIconMap.getInstance().get("ADD_FRIEND_ICON_NAME")
        leftButton!!.iconTextChecked = ArgusIconMap.getInstance().get("FRIENDS_ICON_NAME")
        leftButton!!.text = "Pending"
        leftButton!!.iconText = ""
        // Follow button
        rightButton!!.isEnabled = false
        rightButton!!.iconText = ArgusIconMap.getInstance().get("FOLLOW_ICON_NAME")
        rightButton!!.iconTextChecked = ArgusIconMap.getInstance().get("FOLLOWING_ICON_NAME")
        rightButton!!.text = "Pending"
        rightButton!!.iconText = ""
        rightButton!!.setOnClickListener(startRemoveFollowing)
    }

    /**
     * Called from both afterLayout and setupUser, and it only proceeds once the user is loaded and
     * the avatar top is known, so the later of the two does the load. The requested size is half
     * the view width, rounded: a width of 1080 gives 540. When the user has no background URI, the
     * profile picture is used instead, with a BlurTransformation.
     */
    private fun loadBackground() {
        if (user != null && avatarTopPositionInPixel > 0) {
            val side = (userProfileFragment.userBackgroundImageView.width / 2.0f).roundToInt()
            var imageUri = user!!.getBackgroundUri(side)
            val blur = imageUri == null
            if (blur) {
                imageUri = user!!.getPictureUri(side)
            }
            val creator = PicassoImageLoader.getInstance().load(imageUri)
            if (blur) {
                creator.transform(BlurTransformation(baseContext))
            }

            creator.fit()
                .centerCrop()
                .into(userProfileFragment.userBackgroundImageView)
        }
    }

    /**
     * Get user info.
     *
     * @param response This is the user.
     */
    override fun onAPIRequestSuccess(request: APIRequest<User>, response: User) {
        // Results that arrive while the activity is finishing are dropped. Any exception while
        // building the UI is logged, not rethrown.
        try {
            if (!isFinishing) {
                this.user = response
                // Counts are reset to "..." placeholders first; setupUser replaces them right away
                // through updateUserFriendsFollowers.
                initCommunityButtons()
                setupUser()
            }
        } catch (_e: Throwable) {
            Log.w(
                LOG_TAG,
                "On API request success thrown exception!",
                _e
            )
        }
    }

    /**
     * A null premium flag leaves the badge as it was. The badge is also written by refreshViews,
     * so whichever runs last decides it. Each count label opens UserPointerListActivity with a
     * list kind ("friends", "following" or "followers"), the user's id and a title.
     */
    private fun updateUserFriendsFollowers(response: User) {
        val isUserPremium = response.premium
        if (isUserPremium !=  null) {
            if(isUserPremium) {
                userProfileFragment.premiumBadge.visibility = View.VISIBLE
            } else {
                userProfileFragment.premiumBadge.visibility = View.GONE
            }
        }

        // Both pictures are loaded through the fragment's photoLoader only when the user has a
        // picture URI.
        if (response.pictureUri != null) {
            var photoLoader = userProfileFragment.photoLoader
            photoLoader.loadProfilePicture(response, userProfileFragment.userIconImageViewTager)
            photoLoader.loadBackgroundPicture(response, userProfileFragment.userBackgroundImageView)
        }
        userProfileFragment.friends.text = userProfileFragment.createCommunityText(
            response.friends.count.toString(),
            "FRIENDS"
        )
        userProfileFragment.following.text =  userProfileFragment.createCommunityText(
            response.following.count.toString(),
            "FOLLOWING"
        )
        userProfileFragment.followers.text =  userProfileFragment.createCommunityText(
            response.followers.count.toString(),
            "FOLLOWERS"
        )
        userProfileFragment.friends.setOnClickListener(
            View.OnClickListener { view ->
                UserPointerListActivity.start(
                    view.context,
                    "friends",
                    response.id,
                    "Friends"
                )
            }
        )
        userProfileFragment.following.setOnClickListener(
            View.OnClickListener { view ->
                UserPointerListActivity.start(
                    view.context,
                    "following",
                    response.id,
                    "Following"
                )
            }
        )
        userProfileFragment.followers.setOnClickListener(
            View.OnClickListener { view ->
                UserPointerListActivity.start(
                    view.context,
                    "followers",
                    response.id,
                    "Followers"
                )
            }
        )
    }

    /**
     * Does nothing while user is null. It fills the name, counts and quote, then checks whether
     * the viewed user is the session user. Only for other users does it go on to configure the two
     * buttons.
     */
    private fun setupUser() {
        //Set user name  and title name
        if (user != null) {
            thisUserId = user!!.id
            toolbarTextView!!.text = user!!.name
            userProfileFragment.userName.text = user!!.name
            updateUserFriendsFollowers(user!!)
            // Set user information.
            if (!TextUtils.isEmpty(user!!.about)) {
                userProfileFragment.userQuote.visibility = View.VISIBLE
                userProfileFragment.userQuote.text = user!!.about.toString()
            }
            userProfileFragment.userQuote.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val observer = userProfileFragment.userQuote.viewTreeObserver
                    observer.removeOnGlobalLayoutListener(this)
                    ViewUtils.removeOnGlobalLayoutListener(userProfileFragment.userQuote.viewTreeObserver, this)
                }
            })
            loadBackground()
            // Ids are compared ignoring case. A null session makes the !! throw, and that
            // exception is caught below, which also hides the buttons and stops.
            try {
                val session = SessionController.getDefaultSession()
                if (session!!.userId.equals(user!!.id, ignoreCase = true)) {
                    buttonContainer.visibility = View.GONE
                    return
                }
            } catch (t: Throwable) {
                buttonContainer.visibility = View.GONE
                return
            }

            // Set buttons based on state
            rightButton!!.isChecked = user!!.isFollowing
            rightButton!!.isEnabled = true
            rightButton!!.text = "Follow"
            rightButton!!.setIconText(ArgusIconMap.getInstance().get("FOLLOW_ICON_NAME"))
            rightButton!!.setTextChecked("Following")
            rightButton!!.setIconTextChecked(ArgusIconMap.getInstance().get("FOLLOWING_ICON_NAME"))
            leftButton!!.isEnabled = true
            // For friends, the follow button only shows the already-friends toast and uses the
            // disabled color, and the left button removes the friendship. For non-friends, the
            // follow button's color reflects whether the user is already followed.
            if (user!!.isFriend) {
                rightButton!!.setOnClickListener(showAlreadyFriendToast)
                rightButton!!.setIconColor(ContextCompat.getColor(this, R.color.user_details_button_disabled))
                rightButton!!.setTextColor(ContextCompat.getColor(this, R.color.user_details_button_disabled))

                setViewFriends(leftButton)
            } else {
                rightButton!!.setOnClickListener(startRemoveFollowing)
                if (user!!.isFollowing) {
                    rightButton!!.setIconColor(ContextCompat.getColor(this, R.color.user_details_button_selected))
                    rightButton!!.setTextColor(ContextCompat.getColor(this, R.color.user_details_button_selected))
                } else {
                    rightButton!!.setIconColor(ContextCompat.getColor(this, R.color.user_details_button_active))
                    rightButton!!.setTextColor(ContextCompat.getColor(this, R.color.user_details_button_active))
                }
                // An incoming request wins over an outgoing one. For example, with
                // isIncomingFriendRequest true, the left button offers Accept even if
                // isOutgoingFriendRequest is also true. With neither flag set, it offers Add
                // Friend.
                if (user!!.isIncomingFriendRequest) {
                    //Accept
                    setViewAcceptRequest(leftButton)
                } else if (user!!.isOutgoingFriendRequest) {
                    //Revoke
                    setViewRevokeRequest(leftButton, user!!.outgoingFriendRequest)
                } else {
                    setViewAddFriend(leftButton)
                }
            }
        }
    }

    /**
     * Handle failure.
     *
     * @param exception An object of the exception class.
     */
    override fun onAPIRequestFailure(request: APIRequest<User>, exception: APIException) {
        // Skipped while finishing. The Runnable resends the same request to this activity, and
        // ExceptionHandlerResolver decides whether and when it runs. Exceptions raised while
        // handling the failure are only logged.
        try {
            if (!isFinishing) {
                val call = Runnable { API.getInstance().asyncCallRequest(request, this) }
                ExceptionHandlerResolver.resolveApiFailure(this, request, exception, call)
            }
        } catch (_e: Throwable) {
            Log.w(
                LOG_TAG,
                "On API request failure throw exception!",
                _e
            )
        }
    }

    /**
     * Converts 10dp to pixels with the display density and truncates the result. At density 2.625
     * that is 26.25, so 26 is returned.
     */
    private val collectionViewPadding: Int
        private get() {
            val padding = 10f
            val metrics = resources.displayMetrics
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, metrics)
            return px.toInt()
        }

    /**
     * Sets the add-friend listener, text and icon and marks the button unchecked. It is the only
     * state setter that does not mark the view checked.
     */
    private fun setViewAddFriend(view: CenteredCustomFontViewWithText?) {
        leftButton!!.setOnClickListener(addFriend)
        view!!.text = "Add Friend"
        view.iconText = ArgusIconMap.getInstance().get("ADD_FRIEND_ICON_NAME")
        leftButton!!.isChecked = false
    }

    /**
     * Stores the request id for revokeRequest, then gives the view the revoke listener, checked
     * text and icon, and marks it checked.
     */
    private fun setViewRevokeRequest(view: CenteredCustomFontViewWithText?, incomingRequest: String) {
        this.incomingRequest = incomingRequest
        view!!.setOnClickListener(revokeRequest)
        view.setTextChecked("Revoke")
        view.setIconTextChecked(ArgusIconMap.getInstance().get("close"))
        view.isChecked = true
    }

    /**
     * Gives the view the accept listener, checked text and icon, and marks it checked.
     */
    private fun setViewAcceptRequest(view: CenteredCustomFontViewWithText?) {
        view!!.setOnClickListener(acceptFriend)
        view.setTextChecked("Accept")
        view.setIconTextChecked(ArgusIconMap.getInstance().get("add-activity"))
        view.isChecked = true
    }

    /**
     * Gives the view the remove-friend listener with "Friend" as its checked text and icon, and
     * marks it checked.
     */
    private fun setViewFriends(view: CenteredCustomFontViewWithText?) {
        view!!.setOnClickListener(removeFriend)
        view.setTextChecked("Friend")
        view.setIconTextChecked(ArgusIconMap.getInstance().get("FRIENDS_ICON_NAME"))
        view.isChecked = true
    }

    /**
     * Uses string resources for the labels, while updateUserFriendsFollowers later writes fixed
     * upper-case labels.
     */
    private fun initCommunityButtons() {
        userProfileFragment.friends.text = userProfileFragment.createCommunityText(
            "...",
            getString(R.string.common_friends)
        )
        userProfileFragment.following.text = userProfileFragment.createCommunityText(
            "...",
            getString(R.string.common_following)
        )
        userProfileFragment.followers.text = userProfileFragment.createCommunityText(
            "...",
            getString(R.string.common_followers)
        )
    }

    /**
     * Both the navigation icon and the title text act as back buttons.
     */
    private fun initToolbar() {
        setSupportActionBar(toolbar)
        // Set navigation icon and click listener.
        toolbar!!.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar!!.setNavigationOnClickListener { onBackPressed() }
        toolbarTextView!!.setOnClickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Opacity is the non-negative scroll offset divided by the avatar top, capped at 1. With an
     * avatar top of 300, a scroll of 150 gives 0.5, a scroll of -20 gives 0 and a scroll of 600
     * gives 1. The same opacity drives the blend from white to the toolbar text color.
     */
    private fun updateToolbarColorSet(aScrollY: Int) {
        val opacity = min(
            1f,
            max(aScrollY, 0).toFloat() / avatarTopPositionInPixel
        )
        toolbarBackground!!.alpha = opacity
        toolbarTextView!!.alpha = opacity
        val toolbarTextColor = ContextCompat.getColor(this, R.color.settings_activity_toolbar_text_color)
        val blendedTextIconColor = ColorUtils.blendColors(toolbarTextColor, Color.WHITE, opacity)
        ColorUtils.setToolbarTextAndIconColors(toolbar!!, blendedTextIconColor)
    }

    /**
     * Stores the session user's profile for the click guards. Unlike setupUser, it compares ids
     * case-sensitively, and it hides the basic and premium sections and shows the curve only for a
     * different user.
     */
    override fun onRetrieved(userProfile: UserProfile) {
        mUserProfile = userProfile
        val session = SessionController.getDefaultSession()
        if (session != null) {
            // Only for a user other than the one of the session.
            if(thisUserId != session.userId) {
                userProfileFragment.basic.visibility = View.GONE
                userProfileFragment.premiumLayout.visibility = View.GONE
                userProfileFragment.userProfileCurve.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Premium observer callback, active between onResume and onPause. It reduces the status to a
     * boolean with PremiumStatus.isPremium.
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>, data: PremiumStatus) {
        refreshViews(PremiumStatus.isPremium(data))
    }

    /**
     * Always hides the basic and premium sections, then shows or hides the badge. This can
     * overwrite the badge state set from the loaded user.
     */
    private fun refreshViews(premium: Boolean) {
        isPremium = premium
        userProfileFragment.basic.visibility = View.GONE
        userProfileFragment.premiumLayout.visibility = View.GONE

        if(premium) {
            userProfileFragment.premiumBadge.visibility = View.VISIBLE
        } else {
            userProfileFragment.premiumBadge.visibility = View.GONE
        }
    }

    companion object {
        private const val BACKGROUND_COLOR_TILE = -1578516

        /**
         * Bundle key under which onSaveInstanceState stores the loaded User and onCreate reads it
         * back.
         */
        private const val USER_KEY = "USER_KEY"
        private const val INSTANCE_STATE_API_CURSOR_KEY = "API CURSOR"
        /**
         * Intent extra that onCreate reads as the id of the user to show. Both start functions set
         * it.
         */
        const val USER_ID_KEY = "USER_ID_KEY"
        internal const val LOG_TAG = "UserDetailsActivity"

        /**
         * @param activity This is the activity where we send the user details.
         * @param userID This is the user ID.
         */
        fun start(activity: Activity, userID: String) {
            val lActivityIntent = Intent(activity, UserDetailsActivity::class.java)
            lActivityIntent.putExtra(USER_ID_KEY, userID)
            activity.startActivity(lActivityIntent)
        }

        /**
         * Start activity without activity started.
         */
        fun start(userId: String) {
            val context = AppContextProvider.context
            val activityIntent = Intent(context, UserDetailsActivity::class.java)
            activityIntent.putExtra(USER_ID_KEY, userId)
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(activityIntent)
        }
    }
}
