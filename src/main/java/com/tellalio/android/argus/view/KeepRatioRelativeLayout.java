/*
 * Makes the layout square from its width by passing the width's measure spec as the height spec,
 * so the relative layout measures its height under the same size and mode as its width.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A relative layout that is as tall as it is wide.
 */
public class KeepRatioRelativeLayout extends RelativeLayout {

    public KeepRatioRelativeLayout(Context context) {
        super(context);
    }

    public KeepRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeepRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
