/*
 * Calls a listener from onScrollChanged whenever the visible bottom reaches the bottom of the
 * first child.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the reports screen: it tells a listener when it is scrolled to the bottom.
 */
public class EdgeDetectingScrollView extends ScrollView {

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    private OnBottomReachedListener onBottomReachedListener;

    public EdgeDetectingScrollView(Context context) {
        super(context);
    }

    public EdgeDetectingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdgeDetectingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        onBottomReachedListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Fires on every scroll change while at the bottom, not just once, so the listener must
        // cope with repeated calls. For example, a child ending at 1500 in a 600-tall view fires
        // from scroll position 900 onward.
        if (onBottomReachedListener != null && getChildCount() > 0
                && top + getHeight() >= getChildAt(0).getBottom()) {
            onBottomReachedListener.onBottomReached();
        }
    }
}
