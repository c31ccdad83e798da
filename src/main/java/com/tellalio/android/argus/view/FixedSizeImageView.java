package com.tellalio.android.argus.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose size does not depend on its image: setting a new image redraws it without
 * a new layout pass, which keeps list rows from jumping while images load.
 */
public class FixedSizeImageView extends AppCompatImageView {

    private boolean settingImage;

    public FixedSizeImageView(Context context) {
        super(context);
    }

    public FixedSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        settingImage = true;
        super.setImageDrawable(drawable);
        settingImage = false;
    }

    @Override
    public void requestLayout() {
        if (!settingImage) {
            super.requestLayout();
        }
    }
}
