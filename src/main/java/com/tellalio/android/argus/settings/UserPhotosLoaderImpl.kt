/*
 * Loads user avatar and background images into views through the Picasso instance from
 * PicassoImageLoader.getInstance(). There is one overload per model type, User or UserProfile, and
 * the paired bodies match line for line. Each public method measures the target view with
 * extractViewSize, asks the model for an image URI sized from that width, and hands a request to
 * Picasso. Non-file images are resized and center-cropped to the view size, while file URIs load
 * as they are. A missing background falls back to a blurred avatar, and a missing avatar to a
 * bundled default drawable.
 */
package com.tellalio.android.argus.settings

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.tellalio.android.argus.api.model.User
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.utils.picasso.BlurTransformation
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.ImageViewTarget
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import hell.views.Size

class UserPhotosLoaderImpl : UserPhotosLoader {

    /**
     * Requests the avatar URI at the full view width and loads it at HIGH priority into the
     * ImageViewTarget. With no URI, the default avatar is set at once and Picasso is not called.
     */
    override fun loadProfilePicture(profile: User, source: ImageViewTarget) {

        val context = source.imageView.context
        val profileImageView = source.imageView
        val viewSize = extractViewSize(profileImageView)
        val uri = profile.getPictureUri(viewSize.width)

        if (uri != null) {
            val requestCreator = PicassoImageLoader.getInstance().load(uri)
                .priority(Picasso.Priority.HIGH)

            // Only the scheme "file", in any letter case, skips resizing; other schemes, and a
            // null scheme, are resized to the view size and center-cropped.
            if (!"file".equals(uri.scheme, ignoreCase = true)) {
                requestCreator.resize(viewSize.width, viewSize.height).centerCrop()
            }

            requestCreator.into(source)

        } else {
            source.imageView
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.avatar_default_85x98))
        }
    }



    private val TAG = "UserPhotosLoader"
    fun getTAG(): String {
        return TAG
    }

    override fun loadBackgroundPicture(profile: User, source: ImageView) {

        val context = source.context
        val ivBackground = source
        val viewSize = extractViewSize(ivBackground)
        // The background URI is requested at half the view width, rounded: 1080 px gives 540, and
        // 1081 gives 540.5, which rounds to 541.
        val uri = profile.getBackgroundUri(Math.round(viewSize.width / 2.0f))

        loadBackgroundPicture(uri, profile, viewSize, ivBackground, context)
    }

    /**
     * Tries the background URI, then the avatar URI at the same half width, then the default
     * background drawable. An avatar used this way is blurred, while a real background is not.
     * resize still uses the full view size, not the half width the URI was requested at.
     */
    private fun loadBackgroundPicture(
        uri: Uri?, userProfile: User, backgroundViewSize: Size,
        ivBackground: ImageView, context: Context
    ) {
        var uri: Uri? = uri
        var showAvatarAsBackground = false

        if (uri == null) {
            uri = userProfile.getPictureUri(Math.round(backgroundViewSize.width / 2.0f))
            showAvatarAsBackground = true
        }

        if (uri == null) { // user background = null, avatar = null
            ivBackground.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    com.tellalio.android.argus.R.drawable.profile_background_default
                )
            )
            return
        }

        val requestCreator = PicassoImageLoader.getInstance().load(uri)

        if (showAvatarAsBackground) {
            requestCreator.transform(BlurTransformation(context) as Transformation)
        }

        if (!"file".equals(uri.scheme, ignoreCase = true)) {
            requestCreator.resize(backgroundViewSize.width, backgroundViewSize.height)
                .centerCrop()
        }

        // Unlike the avatar loads, this request sets no priority.
        requestCreator.into(ivBackground)
    }

    /**
     * Same steps as the User overload, reading the URI from UserProfile instead.
     */
    override fun loadProfilePicture(userProfile: UserProfile, source: ImageViewTarget) {
        val context = source.imageView.context
        val profileImageView = source.imageView
        val viewSize = extractViewSize(profileImageView)
        val uri = userProfile.getPictureUri(viewSize.width)

        if (uri != null) {
            val requestCreator = PicassoImageLoader.getInstance().load(uri)
                .priority(Picasso.Priority.HIGH)

            if (!"file".equals(uri.scheme, ignoreCase = true)) {
                requestCreator.resize(viewSize.width, viewSize.height).centerCrop()
            }

            requestCreator.into(source)

        } else {
            source.imageView
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.avatar_default_85x98))
        }
    }

    override fun loadBackgroundPicture(userProfile: UserProfile, source: ImageView) {
        val context = source.context
        val ivBackground = source
        val viewSize = extractViewSize(ivBackground)
        val uri = userProfile.getBackgroundUri(Math.round(viewSize.width / 2.0f))

        loadBackgroundPicture(uri, userProfile, viewSize, ivBackground, context)
    }

    /**
     * Same fallback chain as the User overload: background, then blurred avatar, then the default
     * drawable.
     */
    private fun loadBackgroundPicture(
        uri: Uri?, userProfile: UserProfile, backgroundViewSize: Size,
        ivBackground: ImageView, context: Context
    ) {
        var uri: Uri? = uri
        var showAvatarAsBackground = false

        if (uri == null) {
            uri = userProfile.getPictureUri(Math.round(backgroundViewSize.width / 2.0f))
            showAvatarAsBackground = true
        }

        if (uri == null) { // user background = null, avatar = null
            ivBackground.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    com.tellalio.android.argus.R.drawable.profile_background_default
                )
            )
            return
        }

        val requestCreator = PicassoImageLoader.getInstance().load(uri)

        if (showAvatarAsBackground) {
            requestCreator.transform(BlurTransformation(context) as Transformation)
        }

        if (!"file".equals(uri.scheme, ignoreCase = true)) {
            requestCreator.resize(backgroundViewSize.width, backgroundViewSize.height)
                .centerCrop()
        }

        requestCreator.into(ivBackground)
    }

    /**
     * verticalSize starts from measuredWidth and is passed first to Size, and horizontalSize
     * starts from measuredHeight and is passed second. If either measured value is 0, each
     * positive layout-params value replaces its counterpart. Only verticalSize gets a further
     * fallback, so horizontalSize can stay 0. Example: measured 0 by 0 with layout width
     * MATCH_PARENT (-1) and height 200 gives horizontalSize 200 and verticalSize from
     * extractViewWidth.
     */
    private fun extractViewSize(view: View): Size {
        var horizontalSize = view.measuredHeight
        var verticalSize = view.measuredWidth

        if (verticalSize == 0 || horizontalSize == 0) {
            val layoutParams = view.layoutParams
            if (layoutParams.width > 0) {
                verticalSize = layoutParams.width
            }

            if (layoutParams.height > 0) {
                horizontalSize = layoutParams.height
            }
        }

        if (verticalSize == 0) {
            verticalSize = extractViewWidth(view)
        }

        return Size(verticalSize, horizontalSize)
    }

    /**
     * Falls back in order: measured width, a positive layout-params width, a measure pass bounded
     * AT_MOST by the display size, and finally the display width itself. The measure call updates
     * the view's measured dimensions as a side effect. Example: on a 1080 by 1920 display, a view
     * that still measures 0 gets 1080.
     */
    private fun extractViewWidth(view: View): Int {
        var width = view.measuredWidth

        if (width < 1) {
            val layoutParams = view.layoutParams
            if (layoutParams.width > 0) {
                width = layoutParams.width

            } else {
                val metrics = view.context.resources.displayMetrics
                val displayWidth = metrics.widthPixels
                val displayHeight = metrics.heightPixels
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        displayWidth,
                        View.MeasureSpec.AT_MOST
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        displayHeight,
                        View.MeasureSpec.AT_MOST
                    )
                )
                width = view.measuredWidth
                if (width < 1) {
                    width = displayWidth
                }
            }
        }

        return width
    }
}
