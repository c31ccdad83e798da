package com.tellalio.android.argus.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A Picasso target that shows the loaded bitmap in an image view. The placeholder and the error
 * drawable of the request are shown only when their flag is set (both by default). Picasso holds
 * targets weakly, so callers keep a reference, e.g. as the image view's tag.
 */
public class ImageViewTarget implements Target {

    private final ImageView imageView;
    private final boolean showPlaceholder;
    private final boolean showErrorDrawable;

    public ImageViewTarget(ImageView imageView) {
        this(imageView, true, true);
    }

    public ImageViewTarget(ImageView imageView, boolean showPlaceholder, boolean showErrorDrawable) {
        this.imageView = imageView;
        this.showPlaceholder = showPlaceholder;
        this.showErrorDrawable = showErrorDrawable;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Context getContext() {
        return imageView.getContext();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        if (showErrorDrawable && errorDrawable != null) {
            imageView.setImageDrawable(errorDrawable);
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        if (showPlaceholder && placeHolderDrawable != null) {
            imageView.setImageDrawable(placeHolderDrawable);
        }
    }
}
