package com.tellalio.android.argus.utils.picasso

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.utils.AppContextProvider
import java.io.File

/**
 * The app's image loading, on one Picasso instance that sends the app's headers to its servers.
 * Methods named "cancelCurrentLoad…" first cancel any load still pending for the same view, so a
 * recycled view never shows the image of its previous item.
 */
object PicassoImageLoader {
    private const val ROUNDED_CORNER_RADIUS_DP = 8f

    /** Installs the shared Picasso instance; later calls keep the first one. */
    @JvmStatic
    fun init(context: Context) {
        try {
            Picasso.setSingletonInstance(Picasso.Builder(context).downloader(TellalioDownloader(context)).build())
        } catch (alreadySet: IllegalStateException) {
            // Another component created the instance first; it is used as it is.
        }
    }

    @JvmStatic
    fun getInstance(): Picasso = Picasso.with(AppContextProvider.getContext())

    /** A user picture, with the default avatar until it is loaded or when it fails. */
    @JvmStatic
    fun buildAvatarRequest(uri: Uri?, imageView: ImageView) {
        avatar(getInstance().load(uri)).into(imageView)
    }

    @JvmStatic
    fun buildAvatarRequest(url: String?, imageView: ImageView) {
        avatar(getInstance().load(url)).into(imageView)
    }

    private fun avatar(request: RequestCreator): RequestCreator =
        request.placeholder(R.drawable.avatar_default_85x98).error(R.drawable.avatar_default_85x98).fit().centerCrop()

    @JvmStatic
    fun loadRoundedImage(@DrawableRes drawableRes: Int, imageView: ImageView) {
        rounded(getInstance().load(drawableRes), imageView).into(imageView)
    }

    @JvmStatic
    fun loadRoundedImage(url: String?, imageView: ImageView) {
        rounded(getInstance().load(url), imageView).into(imageView)
    }

    @JvmStatic
    fun loadRoundedImage(url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        rounded(getInstance().load(url).placeholder(placeholder), imageView).into(imageView)
    }

    private fun rounded(request: RequestCreator, imageView: ImageView, radiusDp: Float = ROUNDED_CORNER_RADIUS_DP): RequestCreator =
        request.fit().centerCrop()
            .transform(BitmapBorderTransformation((radiusDp * imageView.resources.displayMetrics.density).toInt(), 0))

    @JvmStatic
    fun cancelCurrentLoadNewImage(url: String?, imageView: ImageView) {
        getInstance().cancelRequest(imageView)
        getInstance().load(url).fit().centerCrop().into(imageView)
    }

    @JvmStatic
    fun cancelCurrentLoadNewImage(uri: Uri?, imageView: ImageView) {
        getInstance().cancelRequest(imageView)
        getInstance().load(uri).fit().centerCrop().into(imageView)
    }

    /** As [cancelCurrentLoadNewImage], with corners rounded by [cornerRadiusDp]. */
    @JvmStatic
    fun cancelCurrentLoadNewImage(url: String?, imageView: ImageView, cornerRadiusDp: Int) {
        getInstance().cancelRequest(imageView)
        rounded(getInstance().load(url), imageView, cornerRadiusDp.toFloat()).into(imageView)
    }

    /** The image at its own size, for views that size themselves to it. */
    @JvmStatic
    fun cancelCurrentLoadNewImageWithoutFit(url: String?, imageView: ImageView) {
        getInstance().cancelRequest(imageView)
        getInstance().load(url).into(imageView)
    }

    @JvmStatic
    fun cancelCurrentLoadInto(url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        getInstance().cancelRequest(imageView)
        getInstance().load(url).placeholder(placeholder).fit().centerCrop().into(imageView)
    }

    @JvmStatic
    fun loadInto(@DrawableRes drawableRes: Int, targetImageView: ImageView) {
        getInstance().load(drawableRes).into(targetImageView)
    }

    /**
     * Loads [link] into the view, showing [placeholderResource] meanwhile; [callback] runs once
     * the image is shown.
     */
    @JvmStatic
    fun loadInto(
        link: String?,
        targetImageView: ImageView,
        @DrawableRes placeholderResource: Int? = null,
        callback: (() -> Unit)? = null
    ) {
        var request = getInstance().load(link)
        if (placeholderResource != null) request = request.placeholder(placeholderResource)
        request.into(targetImageView, object : Callback {
            override fun onSuccess() {
                callback?.invoke()
            }

            override fun onError() = Unit
        })
    }

    /** The image resized to the view's current size, or fitted once the view is laid out. */
    @JvmStatic
    fun loadMeassuredImage(url: String?, imageView: ImageView) {
        measured(getInstance().load(url), imageView).into(imageView)
    }

    @JvmStatic
    fun loadMeassuredImage(uri: Uri?, imageView: ImageView) {
        measured(getInstance().load(uri), imageView).into(imageView)
    }

    private fun measured(request: RequestCreator, imageView: ImageView): RequestCreator =
        if (imageView.width > 0 && imageView.height > 0) request.resize(imageView.width, imageView.height).centerCrop()
        else request.fit().centerCrop()

    /** A meal photo filling the view. */
    @JvmStatic
    fun loadFoodBackground(photo: File, imageView: ImageView) {
        getInstance().load(photo).fit().centerCrop().into(imageView)
    }

    @JvmStatic
    fun loadFoodBackground(photo: Uri?, imageView: ImageView) {
        getInstance().load(photo).fit().centerCrop().into(imageView)
    }
}
