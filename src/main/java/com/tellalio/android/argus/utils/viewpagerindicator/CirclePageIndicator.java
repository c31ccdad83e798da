package com.tellalio.android.argus.utils.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Place of the page dots under the in-house ad banner in its layout. The banner shows one ad page
 * at a time and attaches no pager to it, so the view draws nothing.
 */
public class CirclePageIndicator extends View {
    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
