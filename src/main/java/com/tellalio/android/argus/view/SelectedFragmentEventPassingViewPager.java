package com.tellalio.android.argus.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that leaves touches to the selected page when that page is the map, so dragging moves
 * the map instead of the pager, and that ignores touches while force-locked.
 */
public class SelectedFragmentEventPassingViewPager extends ViewPager {

    private boolean mapFragment;
    private boolean forceLocked;

    public SelectedFragmentEventPassingViewPager(Context context) {
        super(context);
    }

    public SelectedFragmentEventPassingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the selected page is the map page. */
    public void setIsMapFragment(boolean mapFragment) {
        this.mapFragment = mapFragment;
    }

    public void setForceLocked(boolean forceLocked) {
        this.forceLocked = forceLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mapFragment && !forceLocked && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mapFragment && !forceLocked && super.onTouchEvent(ev);
    }
}
