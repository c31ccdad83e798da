package com.tellalio.android.argus.mealplans;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The meal-plan layouts name the swipe-lockable pager in this package; it is
 * {@link com.tellalio.android.argus.ads.CustomViewPager}.
 */
public class CustomViewPager extends com.tellalio.android.argus.ads.CustomViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
