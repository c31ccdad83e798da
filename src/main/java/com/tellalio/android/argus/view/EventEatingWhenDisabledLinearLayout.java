/*
 * Blocks touches to the children while disabled and otherwise leaves touch handling to
 * LinearLayout.
 */
package com.tellalio.android.argus.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A linear layout that, while disabled, takes every touch itself so none reaches its children.
 */
public class EventEatingWhenDisabledLinearLayout extends LinearLayout {

    public EventEatingWhenDisabledLinearLayout(Context context) {
        super(context);
    }

    public EventEatingWhenDisabledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEatingWhenDisabledLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the layout intercepts every event so no new gesture reaches the
        // children, and onTouchEvent below returns true to consume it. While enabled, both methods
        // defer to LinearLayout.
        return !isEnabled() || super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isEnabled() || super.onTouchEvent(event);
    }
}
