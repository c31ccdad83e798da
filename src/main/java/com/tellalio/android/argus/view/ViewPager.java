package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's base pager, which its other pagers extend.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
