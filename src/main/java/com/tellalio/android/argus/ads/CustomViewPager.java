/*
 * A ViewPager whose swiping can be switched off: while disabled it neither intercepts nor handles
 * touch events, so pages change only when code sets them.
 */
package com.tellalio.android.argus.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tellalio.android.argus.view.ViewPager;

public class CustomViewPager extends ViewPager {

    private Boolean disable = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the gesture to child views and ignores it here.
        return disable ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return disable ? false : super.onTouchEvent(event);
    }

    /**
     * Takes a boxed Boolean; passing null would throw when the touch methods unbox it.
     */
    public void disableScroll(Boolean disable) {
        this.disable = disable;
    }
}
