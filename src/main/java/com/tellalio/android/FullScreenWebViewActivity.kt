/*
 * Opens one web page full screen in a FullScreenWebViewFragment. The static start functions build
 * the intent through createIntent, which stores the address and the finish-on-JSON and sharable
 * flags under the fragment's own argument keys. Some also add a header background or the X-close
 * flag. onCreate reads these extras back and passes them to createContentFragment, which picks the
 * fragment factory. Subclasses can swap the layout and the fragment by overriding getContentView
 * and createContentFragment.
 */
package com.tellalio.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.core.R as CoreR
import com.tellalio.android.argus.fragments.FullScreenWebViewFragment
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.framework.DisposableActivity

/**
 * Shows one web page full screen in a FullScreenWebViewFragment. The page address and the
 * fragment options travel in the intent under the fragment's own argument keys.
 */
open class FullScreenWebViewActivity : DisposableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        // The fragment draws its own toolbar.
        findViewById<View>(CoreR.id.main_menu_toolbar)?.visibility = View.GONE
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and building a new one would replace it and lose its state.
        if (savedInstanceState == null) {
            // An intent without extras reads from an empty bundle, so the defaults apply: null
            // address, false flags and header -1.
            val extras = intent.extras ?: Bundle()
            val fragment = createContentFragment(
                extras.getParcelable(FullScreenWebViewFragment.ARGUMENT_URI_KEY),
                extras.getBoolean(FullScreenWebViewFragment.ARGUMENT_FINISH_ON_JSON_KEY, false),
                extras.getBoolean(FullScreenWebViewFragment.ARGUMENT_SHARABLE_KEY, false),
                extras.getInt(FullScreenWebViewFragment.ARGUMENT_HEADER_BACKGROUND, -1),
                extras.getBoolean(EXTRA_JUST_X_CLOSE_BUTTON, false)
            )
            supportFragmentManager.beginTransaction()
                .replace(CoreR.id.activity_with_fragment_container, fragment)
                .commit()
        }
    }

    /**
     * The layout must hold a container with the id activity_with_fragment_container.
     */
    open fun getContentView(): Int = CoreR.layout.activity_with_fragment

    /**
     * A positive header resource id or the X-close flag selects the long factory; otherwise the
     * short one is used. For example, header -1 (extra absent) with no X flag gives the short one,
     * and header 0 with the X flag gives the long one.
     */
    open fun createContentFragment(
        address: Uri?,
        finishOnJson: Boolean,
        isSharable: Boolean,
        headerResourceId: Int,
        justXCloseButton: Boolean
    ): FullScreenWebViewFragment =
        if (headerResourceId > 0 || justXCloseButton) {
            // The sharable flag goes before finish-on-JSON, matching the factory's parameter
            // order, and the fourth argument is false on both paths.
            FullScreenWebViewFragment.newInstance(address, isSharable, finishOnJson, false, headerResourceId, justXCloseButton)
        } else {
            FullScreenWebViewFragment.newInstance(address, isSharable, finishOnJson, false)
        }

    companion object {
        private const val EXTRA_JUST_X_CLOSE_BUTTON = "ARGUMENT_JUST_X_CLOSE_BUTTON"
        private const val EXTRA_LESSON_DETAILS = "LESSON_DETAILS"

        /**
         * On Android, starting an activity from a context that is not an Activity, such as the
         * application context, needs FLAG_ACTIVITY_NEW_TASK. That is why the flag is added only in
         * that case.
         */
        private fun createIntent(
            context: Context,
            address: Uri?,
            finishOnJson: Boolean = false,
            isSharable: Boolean = false
        ): Intent = Intent(context, FullScreenWebViewActivity::class.java).apply {
            putExtra(FullScreenWebViewFragment.ARGUMENT_URI_KEY, address)
            putExtra(FullScreenWebViewFragment.ARGUMENT_FINISH_ON_JSON_KEY, finishOnJson)
            putExtra(FullScreenWebViewFragment.ARGUMENT_SHARABLE_KEY, isSharable)
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        @JvmStatic
        fun start(context: Context, address: Uri?, options: Bundle?) {
            // The options bundle, which may be null, is passed to startActivity as activity
            // options, such as transition settings.
            context.startActivity(createIntent(context, address), options)
        }

        /**
         * Starts from the application context, in a new task.
         */
        @JvmStatic
        fun start(address: Uri?, isSharable: Boolean) {
            val context = AppContextProvider.getContext()
            context.startActivity(createIntent(context, address, isSharable = isSharable))
        }

        @JvmStatic
        fun start(address: String?, isSharable: Boolean) = start(address?.let { Uri.parse(it) }, isSharable)

        /**
         * Shows only a close (X) button instead of the back arrow.
         */
        @JvmStatic
        fun startWithXCloseButton(address: Uri?, isSharable: Boolean) {
            val context = AppContextProvider.getContext()
            context.startActivity(createIntent(context, address, isSharable = isSharable).putExtra(EXTRA_JUST_X_CLOSE_BUTTON, true))
        }

        @JvmStatic
        fun start(
            activity: Activity,
            requestCode: Int,
            address: Uri?,
            finishOnJson: Boolean,
            isSharable: Boolean,
            headerResourceId: Int,
            lessonDetails: HashMap<String, Any>?
        ) {
            // The header id is always stored here. onCreate uses the long factory only when it is
            // above 0.
            val intent = createIntent(activity, address, finishOnJson, isSharable)
                .putExtra(FullScreenWebViewFragment.ARGUMENT_HEADER_BACKGROUND, headerResourceId)
            if (lessonDetails != null) {
                intent.putExtra(EXTRA_LESSON_DETAILS, lessonDetails)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * The page's JSON answer comes back to the activity in onActivityResult, under
         * FullScreenWebViewFragment.RESPONSE_RAW_JSON.
         */
        @JvmStatic
        fun startForJsonResult(activity: Activity, requestCode: Int, address: Uri?, isSharable: Boolean) {
            // Passes true for finish-on-JSON, which the other start functions leave false.
            activity.startActivityForResult(createIntent(activity, address, true, isSharable), requestCode)
        }
    }
}
