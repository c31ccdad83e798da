/*
 * Builds the left-drawer settings menu. It inflates a layout, fills a vertical list with one row
 * per element from getElements() followed by a settings element, and shows the current user's
 * name, avatar and background. Profile data arrives through two subscriptions to
 * TestProfileRepositoryImpl, and each delivered profile goes through showUser, which rebuilds
 * settingsHelper and remembers the profile. Premium status is observed only between onResume and
 * onPause and toggles views of the child UserProfileFragment. Row clicks run the element's
 * executeOnClick and then notify the host activity if it implements
 * OnPostMenuElementClickListener, while picked images come back through onActivityResult and are
 * pushed to the repository.
 */
package com.tellalio.android.argus.main_menu.drawer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.main_menu.elements.MenuElement
import com.tellalio.android.argus.main_menu.elements.SettingsMenuElement
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.settings.UserPhotosLoader
import com.tellalio.android.argus.settings.UserPhotosLoaderImpl
import com.tellalio.android.argus.settings.UserProfileFragment
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.ImageViewTarget

import java.io.File

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * Base Fragment to manage Menu in Left Drawer
 */
open class ApplicationSettingFragment : DisposableFragment(), PremiumStatusHandler.PremiumWatcher {
    /**
     * Container for menu rows; it stays null until onCreateView runs, so setSelectedUri does
     * nothing before then.
     */
    private var linearLayout: LinearLayout? = null

    /**
     * Root layout to inflate; subclasses may override it, but the layout must still contain every
     * view id looked up in initializeUI.
     */
    protected open fun getMainView(): Int {
        return R.layout.fragment_left_drawer
    }
    /**
     * Assigned only when a child fragment with id fragment_user_profile exists, so
     * onActivityResult checks isInitialized before using it.
     */
    protected lateinit var userProfileFragment:UserProfileFragment
    /**
     * Created anew by each showUser call, so being initialized means a profile has been drawn at
     * least once.
     */
    protected lateinit var settingsHelper: SettingsHelper
    protected lateinit var userIconImageView: ImageView
    protected lateinit var userBackgroundImageView: ImageView
    private lateinit var userNameTextView: TextView
    private lateinit var userIconImageViewTager: ImageViewTarget
    private lateinit var userBackgroundImageViewTager: ImageViewTarget
    /**
     * Profile taken from settingsHelper in showUser; fresh fetches are compared against it to skip
     * redraws, and picked images are written into it.
     */
    private lateinit var userProfileValue: UserProfile
    private var menuElements: MutableList<MenuElement> = mutableListOf()

    /**
     * Hook for subclasses to supply drawer entries. setupMenuElements appends the settings element
     * to the returned list, so it must be mutable, and a fresh list on each call keeps that entry
     * from repeating.
     */
    protected open fun getElements(): MutableList<MenuElement> {
        return mutableListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so fields such as
        // menuElements and settingsHelper survive activity recreation.
        retainInstance = true
    }

    override fun onPause() {
        // Pairs with the registration in onResume, so update is not called while the fragment is
        // out of the foreground.
        PremiumStatusHandler.removePremiumObserver(this)
        super.onPause()
    }

    override fun update(observable: LooperAwareObservable<PremiumStatus>?, data: PremiumStatus?) {
        // Converts the status pushed by PremiumStatusHandler into a flag and redraws the
        // premium-dependent views.
        refreshViews(PremiumStatus.isPremium(data))
    }

    /**
     * Premium users see the badge and curve, and other users see the premium layout instead;
     * nothing happens when the profile child fragment is absent.
     */
    private fun refreshViews(isPremium: Boolean) {
        if(childFragmentManager.findFragmentById(R.id.fragment_user_profile) !=null) {
            userProfileFragment = childFragmentManager.findFragmentById(R.id.fragment_user_profile) as UserProfileFragment
            userProfileFragment.premiumLayout.isVisible = !isPremium
            userProfileFragment.premiumBadge.isVisible = isPremium
            userProfileFragment.userProfileCurve.isVisible = isPremium
        }
    }

    private val photoLoader: UserPhotosLoader = UserPhotosLoaderImpl()
    /**
     * Replaces settingsHelper with one built from the new profile and loads both pictures through
     * photoLoader. It then records settingsHelper.userProfile as the value later compared and
     * edited.
     */
    private fun showUser(profile: UserProfile) {
        val context = requireContext()
        settingsHelper = SettingsHelper(profile, context)

        photoLoader.loadProfilePicture(profile, userIconImageViewTager)
        photoLoader.loadBackgroundPicture(profile, userBackgroundImageView)

        userNameTextView.text = profile.name
        userProfileValue = settingsHelper.userProfile
    }

    /**
     * Selects only the rows whose MenuElement deep-link URI equals the given one and clears all
     * others. Rows are matched through the tag set in setupMenuElements, and views without a
     * MenuElement tag are left untouched.
     */
    fun setSelectedUri(uri: Uri) {
        linearLayout?.let {
            for (i in 0 until it.childCount) {
                val childView = it.getChildAt(i)
                (childView.tag as? MenuElement)?.apply {
                    val elementUri = deepLinkUri()
                    childView.isSelected = elementUri == uri
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the container attaches the returned view itself.
        val rootView = inflater.inflate(getMainView(), container, false)

        initializeUI(rootView)

        return rootView
    }

    /**
     * Order matters here. Views are looked up before setupMenuElements and setOnClickListeners use
     * them, and subscribeUserChanges runs last because its callbacks call showUser, which writes
     * to the name view and the image targets.
     */
    private fun initializeUI(rootView: View) {
        val inflater = LayoutInflater.from(activity)

        if(childFragmentManager.findFragmentById(R.id.fragment_user_profile)!=null){
            userProfileFragment=
                childFragmentManager.findFragmentById(R.id.fragment_user_profile) as UserProfileFragment
        }

        linearLayout = rootView.findViewById(R.id.list_slidermenu_left)

        userIconImageView = rootView.findViewById(R.id.image_view_user_picture)
        // The target is stored in the view's tag, which keeps it referenced by the view.
        userIconImageViewTager = ImageViewTarget(userIconImageView).also {
            userIconImageView.tag = it
        }

        userNameTextView = rootView.findViewById(R.id.text_view_user_name)

        userBackgroundImageView = rootView.findViewById(R.id.image_view_user_background)
        userBackgroundImageViewTager = ImageViewTarget(userIconImageView).also {
            userBackgroundImageView.tag = it
        }

        updateViewVisibility()
        setupMenuElements(inflater)

        setOnClickListeners()

        subscribeUserChanges()
    }

    /**
     * In the drawer the profile header shows the basic info and user name but hides the
     * change-background control.
     */
    private fun updateViewVisibility(){
        if(childFragmentManager.findFragmentById(R.id.fragment_user_profile)!=null){
            userProfileFragment =
                childFragmentManager.findFragmentById(R.id.fragment_user_profile) as UserProfileFragment
            userProfileFragment.basic.isVisible = true
            userProfileFragment.userName.isVisible = true
            userProfileFragment.changeBackground.isVisible = false
        }
    }

    /**
     * getUser gives a single fetch on open, and userProfileChanges then redraws on every later
     * change. Both subscriptions are handed to disposeOnDetach, so they end when the fragment
     * detaches.
     */
    private fun subscribeUserChanges() {
        // On open settings fetch user data.
        TestProfileRepositoryImpl.getUser()
            .subscribe { profile, error ->
                if (error != null) {
                    Log.e(LOG_TAG, "Failed to fetch user", error)
                } else if (profile != null) {
                    Log.d(LOG_TAG, "Show user from viewCreated")
                    // Draws when nothing has been shown yet, or when the fetched profile differs
                    // from the stored one, and otherwise skips a redundant redraw.
                    if (!this::settingsHelper.isInitialized) {
                        showUser(profile)
                    } else if (profile != userProfileValue) {
                        // Update user when user changed from another screen
                        showUser(profile)
                    }
                }
            }
            .also(::disposeOnDetach)

        TestProfileRepositoryImpl.userProfileChanges()
            .subscribe(
                { profile ->
                    Log.d(LOG_TAG, "Show user from user changes!")
                    showUser(profile)
                },
                logOnError
            )
            .also(::disposeOnDetach)
    }

    /**
     * Each element gets its own inflated row that holds the element in its tag, so one shared
     * listener can recover which element was clicked. Disabled elements are still shown, at 0.3
     * alpha, but they are not clickable. The settings element always comes after the subclass's
     * elements.
     */
    private fun setupMenuElements(inflater: LayoutInflater) {
        val listener = MenuElementClickListener()

        menuElements = getElements()
        menuElements.add(settingsMenuElement)

        for (menuElement in menuElements) {
            val view = inflater.inflate(
                R.layout.listview_menu_element,
                linearLayout, false
            )
            val textViewCaption =
                view.findViewById<TextView>(R.id.list_view_menu_element_textview)
            val centeredCustomFontView =
                view.findViewById<CenteredCustomFontView>(R.id.list_view_menu_element_icon)
            val textViewIconImage =
                view.findViewById<ImageView>(R.id.list_view_menu_element_icon_image)

            // The icon glyph comes from ArgusIconMap, keyed by the element's drawableName. When
            // useImageIcon is true, the glyph view is hidden and a drawable is shown instead.
            centeredCustomFontView.text = ArgusIconMap.getInstance().get(menuElement.drawableName)
            textViewCaption.text = menuElement.getCaption(inflater.context)
            view.setOnClickListener(listener)
            view.isEnabled = menuElement.isEnabled()
            view.isClickable = menuElement.isEnabled()
            view.alpha = if (menuElement.isEnabled()) 1.0f else 0.3f
            // A value of -1 means no custom color, which leaves the layout's default text colors
            // in place.
            if (menuElement.textColor() != -1) {
                textViewCaption.setTextColor(menuElement.textColor())
                centeredCustomFontView.setTextColor(menuElement.textColor())
            }
            if (menuElement.useImageIcon()) {
                centeredCustomFontView.visibility = View.GONE
                textViewIconImage.visibility = View.VISIBLE
                textViewIconImage.setImageDrawable(menuElement.iconImage(inflater.context))
            }
            view.tag = menuElement
            linearLayout!!.addView(view)
        }
    }

    override fun onResume() {
        super.onResume()
        //Update premium views
        PremiumStatusHandler.addPremiumObserver(this)
    }

    /**
     * Tapping the user name runs the settings element directly, the same way a menu row click
     * does, including the host callback.
     */
    private val openSettings: (View)->Unit = { view: View ->
        activity?.let { context ->
            settingsMenuElement.executeOnClick(context, view)
            if (context is OnPostMenuElementClickListener) {
                (context as OnPostMenuElementClickListener).onPostLeftDrawerMenuElementClick(this,
                    settingsMenuElement)
            }
        }
    }

    /**
     * A single settings element is shared by the menu list and the name click, so both paths run
     * the same executeOnClick.
     */
    private val settingsMenuElement = SettingsMenuElement()

    /**
     * Subclasses may override this to rewire the header taps; it runs after the views have been
     * looked up.
     */
    protected open fun setOnClickListeners() {
        userIconImageView.setOnClickListener(openUserDetailsActivity)
        userNameTextView.setOnClickListener(openSettings)
    }

    /**
     * Opens the details screen for the default session's user. It does nothing when there is no
     * session or attached activity, when the activity is finishing, or when the fragment is
     * detached.
     */
    private val openUserDetailsActivity = View.OnClickListener {

        val defaultSession = SessionController.getDefaultSession()
        defaultSession?.let {
            val activity = activity
            activity?.let {
                if(!it.isFinishing && !isDetached) {
                    val appCompatActivity = (activity as? AppCompatActivity)?.also {
                        userIconImageView.parent as View
                    }
                    UserDetailsActivity.start(appCompatActivity!!, defaultSession.userId)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The child fragment gets the result first, then the base class, then settingsHelper,
        // which hands picked image files to the callback below.
        if (this::userProfileFragment.isInitialized) {
            userProfileFragment.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)

        if (this::settingsHelper.isInitialized) {
            settingsHelper.onActivityResult(
                activity,
                requestCode,
                resultCode,
                data,
                object : DefaultCallback() {
                    override fun onImagePicked(file: File?, source: EasyImage.ImageSource?, type: Int) {
                        file?.let {
                            val stringUri: String = Uri.fromFile(file).toString()
                            when(type){
                                1-> userProfileValue.picture = stringUri
                                2-> userProfileValue.background = stringUri
                            }
                            // userProfileValue is set in showUser right after settingsHelper, and
                            // this callback is reached only when settingsHelper is initialized.
                            TestProfileRepositoryImpl.updateUser(userProfileValue)
                        }
                    }

                    override fun onImagePickerError(
                        e: Exception?,
                        source: EasyImage.ImageSource?,
                        type: Int
                    ) {
                        Log.e(LOG_TAG, e.toString())
                    }
                })
        }
    }

    /**
     * Shared by all menu rows and relies on the tag set in setupMenuElements, logging an error
     * when a clicked view carries none. Nothing happens when the fragment has no activity.
     */
    private inner class MenuElementClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            activity?.let {context ->
                if ( view.tag is MenuElement) {
                    val menuElement = view.tag as MenuElement
                    menuElement.executeOnClick(context, view)
                    if (context is OnPostMenuElementClickListener) {
                        (context as OnPostMenuElementClickListener).onPostLeftDrawerMenuElementClick(this@ApplicationSettingFragment, menuElement)
                    }
                } else {
                    Log.e(
                        LOG_TAG,
                        "View.getTag() does not contain MenuElement! Action could not be performed!"
                    )
                }
            }
        }

    }

    /**
     * Lets the host activity react after a drawer element's own click action has run, for both
     * menu rows and the name tap.
     */
    interface OnPostMenuElementClickListener {
        fun onPostLeftDrawerMenuElementClick(
            fragment: ApplicationSettingFragment,
            menuElement: MenuElement
        )
    }

    companion object {
        /**
         * Tag used by every log call in this class.
         */
        protected val LOG_TAG = "ApplicationSettingFragment"
    }
}
